// Stand-in for a kotlinx.serialization internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

import java.util.List;

public class SerialDescriptorImpl {
    public SerialDescriptorImpl(String serialName, Object kind, int elementsCount, List typeParameters, ClassSerialDescriptorBuilder builder) {
    }
}
