// com.google.android.material.bottomnavigation.BottomNavigationView: working replacement, a row of tabs from its app:menu that checks the selected item and calls its listener.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomNavigationView extends LinearLayout {
    public final Menu menu;
    public OnNavigationItemSelectedListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // a framework menu, filled from app:menu
        menu = new PopupMenu(context, this).getMenu();
        // A null attrs throws here, while the Material view accepts one and shows an empty bar.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeName(i).equals("menu"))
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
        }
        // There is no limit on the item count here; the Material view throws when its menu holds
        // more than five items.
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView tab = new TextView(context);
            tab.setText(item.getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(item);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (menu.size() > 0) check(menu.getItem(0));
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Selects the item as a tap on it would. */
    public void setSelectedItemId(int id) {
        // An id that is not in the menu gives null here, which goes to the listener or unchecks
        // every tab; the Material view ignores such an id.
        select(menu.findItem(id));
    }

    /** The item is checked unless a listener turns it down. */
    void select(MenuItem item) {
        if (listener == null || listener.onNavigationItemSelected(item)) check(item);
    }

    void check(MenuItem item) {
        for (int i = 0; i < menu.size(); i++) {
            boolean checked = menu.getItem(i) == item;
            menu.getItem(i).setChecked(checked);
            getChildAt(i).setSelected(checked);
            getChildAt(i).setAlpha(checked ? 1f : 0.6f);
        }
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
