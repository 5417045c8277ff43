// Stand-in for a VerbAnr SDK internal (monitor config) that TaskRunnable names (unnamed): plain.
package unnamed;

public class AnrConfig {
}
