// Stand-in for a Firebase components internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

public class InstanceFactory {
    public InstanceFactory(Object instance) {
    }
}
