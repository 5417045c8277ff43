package unnamed;

import com.jalbenex.watermaker.ad.topon.AdOpenManager;

/**
 * Posted when an open ad's show is called: if that show attempt is still only reserved 10 s later
 * (the SDK never reported onAdShow), it is reported as skipped, which releases the screen and lets
 * the splash move on.
 */
public final class ShowTimeoutTask implements Runnable {
    private final AdOpenManager manager;
    private final int showAttemptId;
    private final String source;
    public final int kind;

    public ShowTimeoutTask(AdOpenManager manager, int showAttemptId, String source, int kind) {
        this.manager = manager;
        this.showAttemptId = showAttemptId;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (manager.mAdReservedForShow && manager.mShowAttemptId == showAttemptId) {
            manager.reportSkipReason(source + "_show_start_timeout");
            manager.requestAdFetch();
        }
    }
}
