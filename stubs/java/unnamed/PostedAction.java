// Stand-in for an SDK internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

public interface PostedAction {
    void perform();
}
