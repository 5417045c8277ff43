// Stand-in for an ExoPlayer internal (ProgressiveMediaPeriod) that SwitchRunnable names (unnamed): plain.
package unnamed;

public class SeekableMediaPeriod {
    public SeekMapping seekMapping;
    public Object metadataHeaders;
    public long durationUs;
    public long length = -1;
    public boolean isLive;
    public int dataType;
    public Listener listener;
    public boolean prepared;

    public void maybeFinishPrepare() {
    }

    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
    }
}
