// Stand-in for an IronSource Ad Quality reflection internal that ResourceHolder names (unnamed): plain.
package unnamed;

import java.util.List;

public class ClassFilter {
    public static boolean accepts(Class cls, List filter) {
        return false;
    }
}
