// Stand-in for a WorkManager internal that DispatchRunnable names (unnamed): plain.
package unnamed;

public class WorkResult {
}
