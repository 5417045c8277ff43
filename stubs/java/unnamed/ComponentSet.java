// Stand-in for a Firebase components internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class ComponentSet {
    public final Set<Object> direct = new HashSet<>();
    public final Set<Object> aliases = new HashSet<>();
}
