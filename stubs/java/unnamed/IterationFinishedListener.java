// Stand-in for an ExoPlayer internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

public interface IterationFinishedListener {
    void remapSparseEntries(Object map, FlagCollection flags);
}
