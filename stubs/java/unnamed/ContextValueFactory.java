// Stand-in for a Firebase components internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

public class ContextValueFactory {
    public ContextValueFactory(int kind, String name, ValueExtractor extractor) {
    }
}
