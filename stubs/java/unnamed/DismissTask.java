// Stand-in for an SDK internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

import android.app.Dialog;

public class DismissTask {
    public Owner owner;

    public static class Owner {
        public Dialog dialog;
    }
}
