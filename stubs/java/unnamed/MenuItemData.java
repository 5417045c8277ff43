// Stand-in for an AndroidX AppCompat internal that ViewClickDispatcher names (unnamed): plain.
package unnamed;

public class MenuItemData {
    public void setChecked(boolean checked) {
    }

    public boolean collapseActionView() {
        return false;
    }
}
