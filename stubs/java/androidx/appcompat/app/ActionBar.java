// Stand-in for androidx.appcompat (ActionBar): over the layout's Toolbar (title, home-as-up as navigation icon
// whose click reaches onOptionsItemSelected with android.R.id.home) or over the window's framework action bar.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

import unnamed.ActionBarController;
import unnamed.NavigationMenuItem;

/**
 * A concrete bar that drives either a layout Toolbar or the window's framework action bar.
 * androidx's ActionBar is abstract. Over a Toolbar, the navigation click goes to
 * onMenuItemSelected with a NavigationMenuItem.
 */
public class ActionBar extends ActionBarController {
    private final Toolbar toolbar;
    private final android.app.ActionBar windowBar;
    private final CharSequence title;

    ActionBar(Activity activity, Toolbar toolbar) {
        this.toolbar = toolbar;
        this.windowBar = null;
        this.title = activity.getTitle();
        toolbar.setTitle(title);
        NavigationMenuItem homeItem = new NavigationMenuItem();
        homeItem.context = toolbar.getContext();
        homeItem.title = title;
        toolbar.setNavigationOnClickListener(v -> activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, homeItem));
    }

    ActionBar(android.app.ActionBar windowBar) {
        this.toolbar = null;
        this.windowBar = windowBar;
        this.title = null;
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        if (windowBar != null) {
            windowBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        } else {
            toolbar.setNavigationIcon(showHomeAsUp ? upIndicator() : null);
        }
    }

    @Override
    public void setHomeButtonEnabled(boolean enabled) {
        if (windowBar != null) {
            windowBar.setHomeButtonEnabled(enabled);
        }
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        if (windowBar != null) {
            windowBar.setDisplayShowHomeEnabled(showHome);
        }
    }

    @Override
    public void setDisplayShowTitleEnabled(boolean showTitle) {
        if (windowBar != null) {
            windowBar.setDisplayShowTitleEnabled(showTitle);
        } else {
            toolbar.setTitle(showTitle ? title : null);
        }
    }

    private Drawable upIndicator() {
        TypedArray a = toolbar.getContext().obtainStyledAttributes(new int[] {android.R.attr.homeAsUpIndicator});
        Drawable indicator = a.getDrawable(0);
        a.recycle();
        return indicator != null ? indicator.mutate() : new ColorDrawable(Color.DKGRAY);
    }
}
