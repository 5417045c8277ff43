package unnamed;

import androidx.activity.OnBackPressedCallback;

/** Back handling by mode; mode 2 is the splash, which swallows Back until it navigates. */
public final class BackCallback extends OnBackPressedCallback {
    public final int mode;

    public BackCallback(int mode, boolean enabled) {
        super(enabled);
        this.mode = mode;
    }

    @Override
    public void handleOnBackPressed() {
    }
}
