// Stand-in for a kotlinx.serialization internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class DescriptorUtils {
    public static List<Object> toList(ElementDescriptor[] descriptors) {
        return new ArrayList<>();
    }
}
