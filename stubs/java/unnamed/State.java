// Stand-in for a Guava AbstractFuture internal that AdAnalyticsUtils' atomic helper names (unnamed): plain.
package unnamed;

public class State {
}
