// Stand-in for an AndroidX AppCompat internal that DispatchRunnable names (unnamed): plain.
package unnamed;

import android.view.Menu;
import android.view.Window;

public class ToolbarMenuHost {
    public Window.Callback windowCallback;

    public Menu getMenu() {
        return null;
    }
}
