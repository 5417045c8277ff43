/*
 * Finds the download screen's six views that have ids from the root view. viewsWithIds gives each
 * id a slot from 1 to 6, mapBindings builds the array, and the private constructor casts each slot
 * into its field.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalbenex.watermaker.ad.topon.view.NativeRenderView;

import video.watermaker.remover.logo.videowatermark.R;

/** Binding of activity_download. */
public class ActivityDownloadBinding extends BaseDataBinding {
    /**
     * The static block fills this map before any constructor runs. Each number is the slot that
     * the constructor casts for that view, so changing one means changing both.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.tutorialButton, 2);
        viewsWithIds.put(R.id.urlInput, 3);
        viewsWithIds.put(R.id.downloadButton, 4);
        viewsWithIds.put(R.id.statusText, 5);
        viewsWithIds.put(R.id.adContainer, 6);
    }

    public final Toolbar toolbar;
    public final View tutorialButton;
    public final EditText urlInput;
    public final View downloadButton;
    public final TextView statusText;
    public final NativeRenderView adContainer;

    public ActivityDownloadBinding(View root) {
        // Seven slots cover indices 0 to 6. Slot 0 is not in viewsWithIds and is not read.
        this(root, mapBindings(root, 7, viewsWithIds));
    }

    private ActivityDownloadBinding(View root, Object[] v) {
        super(root);
        toolbar = (Toolbar) v[1];
        tutorialButton = (View) v[2];
        urlInput = (EditText) v[3];
        downloadButton = (View) v[4];
        statusText = (TextView) v[5];
        adContainer = (NativeRenderView) v[6];
    }
}
