// Stand-in for an SDK internal that DispatchRunnable names (unnamed): plain.
package unnamed;

public interface ItemSelector {
    void selectItem(int position);
}
