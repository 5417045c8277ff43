// Stand-in for an AndroidX AppCompat internal that ViewClickDispatcher names (unnamed): plain.
package unnamed;

public class MenuPresenter {
    public PanelMenuBuilder menu;
    public Object itemId;
}
