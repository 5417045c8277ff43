// Stand-in for an AndroidX AppCompat internal that DispatchRunnable and ViewClickDispatcher names (unnamed): plain.
package unnamed;

public class PanelMenuBuilder {
    public void stopDispatchingItemsChanged() {
    }

    public void startDispatchingItemsChanged() {
    }

    public boolean performItemAction(MenuItemData item, Object presenter, int flags) {
        return false;
    }
}
