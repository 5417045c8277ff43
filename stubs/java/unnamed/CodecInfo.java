// Stand-in for an ExoPlayer internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

public class CodecInfo {
    public boolean isFormatSupported(Object format) throws CodecQueryException {
        return false;
    }
}
