/*
 * Handles a tap on the repeat chip in the task edit dialog. When the task already repeats, the tap
 * clears it. Otherwise it shows a popup menu of repeat choices anchored to the chip, and the
 * RepeatMenuListener given this object stores the chosen interval on item and restyles the chip as
 * set.
 */
package com.quadatia.android.to_dolist;

import android.content.res.ColorStateList;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.todo.ui.Task;

/**
 * The fields are public because RepeatMenuListener reads item, adapter.context and the chip views
 * through this object.
 */
public final class RepeatClickListener implements View.OnClickListener {
    public final ToDoAdapter adapter;
    public final Task item;
    public final TextView repeatText;
    public final ImageView repeatImage;
    public final LinearLayout repeat;

    public RepeatClickListener(ToDoAdapter adapter, Task item, TextView repeatText, ImageView repeatImage, LinearLayout repeat) {
        this.adapter = adapter;
        this.item = item;
        this.repeatText = repeatText;
        this.repeatImage = repeatImage;
        this.repeat = repeat;
    }

    @Override
    public final void onClick(View view) {
        // Tapping an active repeat clears it at once, with no menu. repeat goes back to
        // "Repeat", which is also the chip's placeholder text.
        if (item.hasRepeat==1) {
            item.hasRepeat = 0;
            item.repeat = "Repeat";
            repeatText.setText(item.repeat);
            repeatText.setTextColor(adapter.context.getResources().getColor(R.color.greyText));
            repeatImage.setImageTintList(ColorStateList.valueOf(adapter.context.getResources().getColor(R.color.colorPrimary)));
            repeat.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorContainer));
        }
        else {
            // The menu is anchored to the chip layout, so it opens at the chip.
            PopupMenu repeatMenu = new PopupMenu(adapter.context, repeat);
            MenuInflater inflater = repeatMenu.getMenuInflater();
            inflater.inflate(R.menu.repeat_menu, repeatMenu.getMenu());
            // A new menu and listener are built on each tap. item does not change until an entry
            // is chosen.
            repeatMenu.setOnMenuItemClickListener(new RepeatMenuListener(this));
            repeatMenu.show();
        }
    }
}
