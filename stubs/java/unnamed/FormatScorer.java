// Stand-in for an ExoPlayer internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

public interface FormatScorer {
    int supportsFormat(Object format);
}
