package unnamed;

import com.jalbenex.watermaker.ui.FormatActivity;

/** The format screen whose export ShowProgressTask prepares. */
public final class ProgressOwner {
    public final FormatActivity activity;

    public ProgressOwner(FormatActivity activity) {
        this.activity = activity;
    }
}
