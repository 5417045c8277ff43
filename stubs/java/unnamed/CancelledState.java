// Stand-in for a WorkManager internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

public class CancelledState {
}
