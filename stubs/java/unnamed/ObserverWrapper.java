// Stand-in for a Room internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

public class ObserverWrapper {
}
