package unnamed;

/**
 * A position listener: a timeline's scrubbing (the cover screen overrides both callbacks) or a player's
 * progress (the cut screen adds kind 0, which does nothing with it).
 */
public class ProgressListener {
    public final int kind;

    public ProgressListener() {
        this(0);
    }

    public ProgressListener(int kind) {
        this.kind = kind;
    }

    public void onProgressChanged(long frameIndex, long position, long time, boolean fromUser) {
    }

    public void onStartTrackingTouch(long frameIndex, long position, long time) {
    }
}
