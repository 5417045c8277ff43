// Stand-in for an SDK internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

public interface ToggleController {
    void applyState(boolean enabled);
}
