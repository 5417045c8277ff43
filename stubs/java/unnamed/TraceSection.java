// Stand-in for an AndroidX core internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

public class TraceSection {
    public static void begin(String name) {
    }

    public static void end() {
    }
}
