/*
 * Finds the splash layout's progress bar from the root. viewsWithIds puts its id in slot 1, and
 * mapBindings is asked for two slots, 0 and 1.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import video.watermaker.remover.logo.videowatermark.R;

/** Binding of activity_splash. */
public class ActivitySplashBinding extends BaseDataBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.progressBar, 1);
    }

    public final ProgressBar progressBar;

    public ActivitySplashBinding(View root) {
        // Slot 0 is not mapped and is never read.
        this(root, mapBindings(root, 2, viewsWithIds));
    }

    private ActivitySplashBinding(View root, Object[] views) {
        super(root);
        progressBar = (ProgressBar) views[1];
    }
}
