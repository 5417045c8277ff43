/*
 * Finds the billing layout's two views that have ids from the root view. The ids get slots 1 and 2
 * in viewsWithIds, mapBindings builds the array, and the private constructor casts each slot into
 * its field.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import video.watermaker.remover.logo.videowatermark.R;

/** Binding of activity_blilling, as BillingActivity names it (the mapper creates ActivityBlillingBinding). */
public class ActivityBillingBinding extends BaseDataBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.iv_arrow, 1);
        viewsWithIds.put(R.id.iv_close, 2);
    }

    public final ImageView ivArrow;
    public final View ivClose;

    protected ActivityBillingBinding(View root) {
        // Three slots cover indices 0 to 2. Slot 0 is not in viewsWithIds and is not read here.
        this(root, mapBindings(root, 3, viewsWithIds));
    }

    private ActivityBillingBinding(View root, Object[] v) {
        super(root);
        ivArrow = (ImageView) v[1];
        ivClose = (View) v[2];
    }
}
