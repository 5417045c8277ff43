package unnamed;

import android.view.View;

/**
 * Pads a screen's root by the system bars, so content drawn edge to edge (API 35) stays clear of
 * them. The kind tells which screen installed it.
 */
public final class InsetsPadding implements InsetsListener {
    public final int kind;

    public InsetsPadding(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View v, WindowInsetsWrapper insets) {
        InsetValues bars = insets.getInsets(WindowInsetsWrapper.Type.systemBars());
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
