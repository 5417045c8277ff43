// Stand-in for a kotlinx.serialization internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ClassSerialDescriptorBuilder {
    public final List<String> elementNames = new ArrayList<>();

    public ClassSerialDescriptorBuilder(String serialName) {
    }
}
