// Stand-in for an ExoPlayer internal (SeekMap) that SwitchRunnable names (unnamed): plain.
package unnamed;

public interface SeekMapping {
    long getDurationUs();

    boolean isSeekable();
}
