/*
 * Finds the twelve home-screen entries by id and exposes each one as a field. The static table
 * gives the ids slots 1 to 12 in array order. The private constructor reads those same slots back
 * in the same order, so the two lists must be changed together.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import video.watermaker.remover.logo.videowatermark.R;

/** Binding of fragment_home, as HomeFragment names it (the mapper creates FragmentHomeBinding). */
public class HomeFragmentBinding extends BaseDataBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Array index i maps to slot i + 1, which the constructor reads into the field of the same
        // name. Reordering this array without reordering the constructor would swap views between
        // fields.
        int[] ids = {R.id.removeView, R.id.addView, R.id.cutView, R.id.speedView, R.id.backgroundView,
                R.id.compressView, R.id.cropView, R.id.slowmoLayout, R.id.proView, R.id.formatView,
                R.id.flipLayout, R.id.downloaderView};
        for (int i = 0; i < ids.length; i++) {
            viewsWithIds.put(ids[i], i + 1);
        }
    }

    public final View removeView;
    public final View addView;
    public final View cutView;
    public final View speedView;
    public final View backgroundView;
    public final View compressView;
    public final View cropView;
    public final View slowmoLayout;
    public final View proView;
    public final View formatView;
    public final View flipLayout;
    public final View downloaderView;

    protected HomeFragmentBinding(View root) {
        // 13 is the twelve slots plus slot 0, which is not read.
        this(root, mapBindings(root, 13, viewsWithIds));
    }

    /**
     * Every slot is cast to a plain View, so any view type in the layout fits.
     */
    private HomeFragmentBinding(View root, Object[] v) {
        super(root);
        removeView = (View) v[1];
        addView = (View) v[2];
        cutView = (View) v[3];
        speedView = (View) v[4];
        backgroundView = (View) v[5];
        compressView = (View) v[6];
        cropView = (View) v[7];
        slowmoLayout = (View) v[8];
        proView = (View) v[9];
        formatView = (View) v[10];
        flipLayout = (View) v[11];
        downloaderView = (View) v[12];
    }
}
