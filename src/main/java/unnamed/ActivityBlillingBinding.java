package unnamed;

import android.view.View;

/** Binding of activity_blilling under the mapper's name. */
public class ActivityBlillingBinding extends ActivityBillingBinding {
    public ActivityBlillingBinding(View root) {
        super(root);
    }
}
