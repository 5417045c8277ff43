// Stand-in for a Google DataTransport internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

import java.util.Map;

public class EncoderConfig {
    public Map<Object, Object> objectEncoders;
    public Map<Object, Object> valueEncoders;
    public Object fallbackEncoder;
    public boolean ignoreNullValues;
}
