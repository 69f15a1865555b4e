// com.google.android.material.navigation.NavigationView: working replacement, a column with its app:headerLayout on top of its app:menu items, which call its listener.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends LinearLayout {
    public final Menu menu;
    public OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClickable(true);
        if (getBackground() == null) {
            TypedValue background = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
            setBackgroundColor(background.data);
        }
        menu = new PopupMenu(context, this).getMenu();
        // A null attrs throws here, while the Material view accepts one.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeName(i).equals("headerLayout"))
                LayoutInflater.from(context).inflate(attrs.getAttributeResourceValue(i, 0), this, true);
            else if (attrs.getAttributeName(i).equals("menu"))
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
        }
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(padding);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener's result is dropped and no row is ever checked here; in the
                    // Material view a true result checks a checkable item.
                    if (listener != null) listener.onNavigationItemSelected(item);
                }
            });
            addView(row);
        }
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
