// Stand-in for ExoPlayer 2's Timeline under another name the app gives it (unnamed).
package unnamed;

public class MediaTimeline extends Timeline {
    public MediaTimeline() {
    }

    public MediaTimeline(long durationMs) {
        super(durationMs);
    }

    // Fills the period with the given uid; this single-window timeline has only one, starting at the window.
    public PeriodInfo getPeriodByUid(Object periodUid, PeriodInfo period) {
        return period;
    }
}
