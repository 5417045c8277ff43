// Stand-in for an AndroidX DataBinding internal that DispatchRunnable names (unnamed): plain.
package unnamed;

import android.view.View;
import java.lang.ref.ReferenceQueue;

public class ViewDataBinding {
    public static final ReferenceQueue<Object> REFERENCE_QUEUE = new ReferenceQueue<>();
    public static final View.OnAttachStateChangeListener ROOT_REATTACHED_LISTENER = null;
    public boolean pendingRebind;
    public boolean executingPendingBindings;
    public View root;

    /**
     * Empty here; AndroidX's requestRebind schedules pending bindings to run.
     */
    public void requestRebind() {
    }

    public boolean hasPendingBindings() {
        return false;
    }

    public void executeBindings() {
    }
}
