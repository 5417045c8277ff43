package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.jalbenex.watermaker.ui.VideoCutActivity;

/** Back on the cut screen (kind 8): asks before a changed range is thrown away. */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final Object activity;
    public final int kind;

    public BackPressedCallback(Object activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        if (kind == 8) {
            ((VideoCutActivity) activity).confirmExit();
        }
    }
}
