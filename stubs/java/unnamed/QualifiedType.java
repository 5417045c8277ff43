// Stand-in for a Firebase components internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

public class QualifiedType {
    public static QualifiedType of(Class<?> type) {
        return new QualifiedType();
    }
}
