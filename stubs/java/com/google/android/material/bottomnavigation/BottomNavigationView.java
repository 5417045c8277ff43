// Stand-in for Material Components (bottomnavigation.BottomNavigationView): a row of clickable items made from
// its menu (app:menu or inflateMenu); a click selects the item if the listener accepts it.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomNavigationView extends LinearLayout {
    public interface OnItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private OnItemSelectedListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        menu = new PopupMenu(context, this).getMenu();
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                inflateMenu(attrs.getAttributeResourceValue(i, 0));
            }
        }
    }

    /**
     * Unlike Material Components, which throws when a bottom navigation menu holds more than five
     * items, this stub accepts any count and gives each item an equal-width text view with its
     * icon above the title.
     */
    public void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, menu);
        removeAllViews();
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setCheckable(true);
            TextView itemView = new TextView(getContext());
            itemView.setId(item.getItemId());
            itemView.setText(item.getTitle());
            itemView.setGravity(Gravity.CENTER);
            itemView.setPadding(pad, pad, pad, pad);
            itemView.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            itemView.setOnClickListener(v -> setSelectedItemId(item.getItemId()));
            addView(itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        if (menu.size() > 0) {
            check(menu.getItem(0).getItemId());
        }
    }

    public Menu getMenu() {
        return menu;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null && (listener == null || listener.onNavigationItemSelected(item))) {
            check(itemId);
        }
    }

    /**
     * Unchecked items are only dimmed to 0.6 alpha here, where Material Components tints them by
     * their checked state.
     */
    private void check(int itemId) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setChecked(item.getItemId() == itemId);
            getChildAt(i).setSelected(item.isChecked());
            getChildAt(i).setAlpha(item.isChecked() ? 1f : 0.6f);
        }
    }
}
