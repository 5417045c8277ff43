// Stand-in for an AndroidX AppCompat internal that ViewClickDispatcher names (unnamed): plain.
package unnamed;

public interface MenuItemView {
    MenuItemData getItemData();
}
