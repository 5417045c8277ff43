// Stand-in for a kotlinx.serialization internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

public class StructureKinds {
    public static final Object CLASS = new Object();
}
