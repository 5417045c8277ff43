// Stand-in for a Guava internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

public class Ref {
}
