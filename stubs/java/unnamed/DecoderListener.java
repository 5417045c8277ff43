// Stand-in for an ExoPlayer internal that ResourceHolder names (unnamed): plain.
package unnamed;

public interface DecoderListener {
    void onDecoderInitialized(EventTiming timing, String decoderName, String detail);
}
