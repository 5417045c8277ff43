// Stand-in for an SDK internal that DispatchRunnable names (unnamed): plain.
package unnamed;

import android.view.View;

public class ProgressHider {
    public Owner owner;

    public static class Owner {
        public Binding viewBinding;
    }

    public static class Binding {
        public View loadingView;
    }
}
