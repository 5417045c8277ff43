package unnamed;

import com.jalbenex.watermaker.ad.topon.AdOpenManager;

/**
 * Runs 150.5 s after an open ad showed: if the showing flag of that request was never cleared by a
 * dismiss, isAdShowing() has just expired it, and a new ad is loaded.
 */
public final class AdShowRefreshTask implements Runnable {
    private final AdOpenManager manager;
    private final int requestId;
    public final int kind;

    public AdShowRefreshTask(AdOpenManager manager, int requestId, int kind) {
        this.manager = manager;
        this.requestId = requestId;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (AdOpenManager.sShowingRequestId == requestId && !AdOpenManager.isAdShowing()) {
            manager.requestAdFetch();
        }
    }
}
