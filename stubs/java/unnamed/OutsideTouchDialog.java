// Stand-in for a Material internal that ViewClickDispatcher names (unnamed): plain.
package unnamed;

import android.app.Dialog;
import android.content.Context;

public class OutsideTouchDialog extends Dialog {
    public boolean active;
    public boolean attributeLoaded;
    public boolean closeOnTouchOutside;

    public OutsideTouchDialog(Context context) {
        super(context);
    }
}
