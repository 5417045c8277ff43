/*
 * Maps the text-edit panel's nine views from its layout into typed fields. A static table gives
 * each view id a slot number. mapBindings fills a 10-slot array from the root view, and the
 * private constructor casts slots 1 to 9 into the fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalbenex.watermaker.ui.widget.ColorPickView;

import video.watermaker.remover.logo.videowatermark.R;

/** Binding of fragment_text_edit, as TextEditFragment names it (the mapper creates FragmentTextEditBinding). */
public class TextEditFragmentBinding extends BaseDataBinding {
    /**
     * View id to slot number, filled once when the class loads and shared by all bindings.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        int[] ids = {R.id.tv_text, R.id.tv_color, R.id.tv_shadow, R.id.iv_close, R.id.colorPickView,
                R.id.switchBackground, R.id.backgroundOptions, R.id.alphaSeekBar, R.id.colorPanel};
        for (int i = 0; i < ids.length; i++) {
            // Slots start at 1, so tv_text is 1 and colorPanel is 9; slot 0 is not read by any
            // field.
            viewsWithIds.put(ids[i], i + 1);
        }
    }

    public final TextView tvText;
    public final TextView tvColor;
    public final TextView tvShadow;
    public final ImageView ivClose;
    public final ColorPickView colorPickView;
    public final CompoundButton switchBackground;
    public final View backgroundOptions;
    public final SeekBar alphaSeekBar;
    public final View colorPanel;

    protected TextEditFragmentBinding(View root) {
        // The size 10 leaves room for slots 0 to 9, the highest slot in the table.
        this(root, mapBindings(root, 10, viewsWithIds));
    }

    private TextEditFragmentBinding(View root, Object[] v) {
        super(root);
        // Each cast relies on the layout view having that type; a different type throws
        // ClassCastException on binding.
        tvText = (TextView) v[1];
        tvColor = (TextView) v[2];
        tvShadow = (TextView) v[3];
        ivClose = (ImageView) v[4];
        colorPickView = (ColorPickView) v[5];
        switchBackground = (CompoundButton) v[6];
        backgroundOptions = (View) v[7];
        alphaSeekBar = (SeekBar) v[8];
        colorPanel = (View) v[9];
    }
}
