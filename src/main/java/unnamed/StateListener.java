package unnamed;

/**
 * Hears state changes: a numeric state (the ad SDK's resource holder) or a player state (the merged
 * adapter). Both do nothing unless overridden.
 */
public interface StateListener {
    default void onStateChange(int state) {
    }

    default void onStateChanged(PlayerState state) {
    }
}
