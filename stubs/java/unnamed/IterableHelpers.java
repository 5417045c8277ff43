// Stand-in for a Kotlin runtime internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

public class IterableHelpers {
    public static Object last(Object items) {
        return null;
    }
}
