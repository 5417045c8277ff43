// Stand-in for a kotlinx.serialization internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

public interface ElementDescriptor {
}
