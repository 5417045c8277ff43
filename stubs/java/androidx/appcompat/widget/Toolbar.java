// Stand-in for androidx.appcompat (widget.Toolbar): the framework Toolbar; the extra field is what a dead SDK
// branch of ViewClickDispatcher reads.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ToolbarWrapper;

public class Toolbar extends android.widget.Toolbar {
    public ToolbarWrapper mExpandedMenuPresenter;

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
