// Stand-in for a Firebase components internal (LazySet) that MultiplexRunnable names (unnamed): plain.
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class LazySet {
    public Set<Object> values;
    public final Set<Object> providers = new HashSet<>();
}
