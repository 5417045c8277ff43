// Stand-in for a Google DataTransport internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

public class CctBackend {
    public int readTimeout;
    public EncoderHolder dataEncoder;
}
