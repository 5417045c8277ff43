// Stand-in for an AndroidX Lifecycle internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

public enum LifecycleEventType {
    ON_PAUSE,
    ON_STOP
}
