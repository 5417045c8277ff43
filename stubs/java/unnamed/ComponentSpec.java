// Stand-in for a Firebase components internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

import java.util.Set;

public class ComponentSpec {
    public ComponentSpec(String name, Set provided, Set dependencies, int instantiation, int type, Object factory, Set publishedEvents) {
    }
}
