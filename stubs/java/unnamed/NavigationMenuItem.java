// Stand-in for androidx.appcompat's ActionMenuItem (named under `unnamed`): the toolbar's home item
// (id android.R.id.home) handed to onMenuItemSelected when the navigation icon is clicked.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public class NavigationMenuItem implements MenuItem {
    private static final int CHECKABLE = 1, CHECKED = 2, HIDDEN = 8, ENABLED = 16;

    public int itemId = android.R.id.home;
    public int numericModifiers = 4096;
    public int alphabeticModifiers = 4096;
    public ColorStateList iconTintList;
    public PorterDuff.Mode iconTintMode;
    public boolean hasIconTint;
    public boolean hasIconTintMode;
    public int flags = ENABLED;
    public Context context;
    public CharSequence title;
    private CharSequence titleCondensed;
    private Drawable icon;
    private Intent intent;
    private char numericShortcut;
    private char alphabeticShortcut;

    private MenuItem flag(int bit, boolean on) {
        flags = on ? flags | bit : flags & ~bit;
        return this;
    }

    @Override public int getItemId() { return itemId; }
    @Override public int getGroupId() { return 0; }
    @Override public int getOrder() { return 0; }
    @Override public MenuItem setTitle(CharSequence title) { this.title = title; return this; }
    @Override public MenuItem setTitle(int title) { return setTitle(context.getText(title)); }
    @Override public CharSequence getTitle() { return title; }
    @Override public MenuItem setTitleCondensed(CharSequence title) { titleCondensed = title; return this; }
    @Override public CharSequence getTitleCondensed() { return titleCondensed != null ? titleCondensed : title; }
    @Override public MenuItem setIcon(Drawable icon) { this.icon = icon; return this; }
    @Override public MenuItem setIcon(int iconRes) { return setIcon(context.getDrawable(iconRes)); }
    @Override public Drawable getIcon() { return icon; }
    @Override public MenuItem setIntent(Intent intent) { this.intent = intent; return this; }
    @Override public Intent getIntent() { return intent; }
    @Override public MenuItem setShortcut(char numeric, char alpha) { numericShortcut = numeric; alphabeticShortcut = alpha; return this; }
    @Override public MenuItem setNumericShortcut(char numeric) { numericShortcut = numeric; return this; }
    @Override public char getNumericShortcut() { return numericShortcut; }
    @Override public MenuItem setAlphabeticShortcut(char alpha) { alphabeticShortcut = alpha; return this; }
    @Override public char getAlphabeticShortcut() { return alphabeticShortcut; }
    @Override public MenuItem setCheckable(boolean checkable) { return flag(CHECKABLE, checkable); }
    @Override public boolean isCheckable() { return (flags & CHECKABLE) != 0; }
    @Override public MenuItem setChecked(boolean checked) { return flag(CHECKED, checked); }
    @Override public boolean isChecked() { return (flags & CHECKED) != 0; }
    @Override public MenuItem setVisible(boolean visible) { return flag(HIDDEN, !visible); }
    @Override public boolean isVisible() { return (flags & HIDDEN) == 0; }
    @Override public MenuItem setEnabled(boolean enabled) { return flag(ENABLED, enabled); }
    @Override public boolean isEnabled() { return (flags & ENABLED) != 0; }
    @Override public boolean hasSubMenu() { return false; }
    @Override public SubMenu getSubMenu() { return null; }
    /**
     * The listener is dropped here; AppCompat's ActionMenuItem keeps it for its invoke method to
     * call.
     */
    @Override public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) { return this; }
    @Override public ContextMenu.ContextMenuInfo getMenuInfo() { return null; }
    @Override public void setShowAsAction(int actionEnum) { }
    @Override public MenuItem setShowAsActionFlags(int actionEnum) { return this; }
    /**
     * Both setActionView forms return the item unchanged, where ActionMenuItem throws
     * UnsupportedOperationException.
     */
    @Override public MenuItem setActionView(View view) { return this; }
    @Override public MenuItem setActionView(int resId) { return this; }
    @Override public View getActionView() { return null; }
    /**
     * Ignores the provider, where ActionMenuItem throws UnsupportedOperationException.
     */
    @Override public MenuItem setActionProvider(ActionProvider actionProvider) { return this; }
    @Override public ActionProvider getActionProvider() { return null; }
    @Override public boolean expandActionView() { return false; }
    @Override public boolean collapseActionView() { return false; }
    @Override public boolean isActionViewExpanded() { return false; }
    @Override public MenuItem setOnActionExpandListener(OnActionExpandListener listener) { return this; }
}
