// Stand-in for an ExoPlayer internal (SeekMap.Unseekable) that SwitchRunnable names (unnamed): plain.
package unnamed;

public class UnseekableMapping implements SeekMapping {
    private final long durationUs;

    public UnseekableMapping(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }
}
