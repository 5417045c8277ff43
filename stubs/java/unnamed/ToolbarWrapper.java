// Stand-in for androidx.appcompat internals (ToolbarWidgetWrapper and the toolbar's expanded-item holder, merged
// under `unnamed`) that dead SDK branches of ClickDispatcher and ViewClickDispatcher read: plain fields.
package unnamed;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class ToolbarWrapper {
    public Toolbar toolbar;
    public CharSequence title;
    public Window.Callback windowCallback;
    public boolean menuPrepared;
    public MenuItemData menuHolder;
}
