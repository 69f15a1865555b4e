package com.quadatia.android.to_dolist;

import android.content.res.ColorStateList;
import android.view.MenuItem;
import android.widget.PopupMenu;

/**
 * Maps the chosen repeat menu entry to the repeat string stored on the item.
 */
public final class RepeatMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final RepeatClickListener repeatClickListener;

    public RepeatMenuListener(RepeatClickListener repeatClickListener) {
        this.repeatClickListener = repeatClickListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();

        // These lowercase strings are what repeat holds and what is passed to scheduleAlarm.
        if (id == R.id.hourly)
            repeatClickListener.item.repeat = "hourly";
        else if (id == R.id.daily)
            repeatClickListener.item.repeat = "daily";
        else if (id == R.id.weekly)
            repeatClickListener.item.repeat = "weekly";
        else if (id == R.id.monthly)
            repeatClickListener.item.repeat = "monthly";
        else if (id == R.id.yearly)
            repeatClickListener.item.repeat = "yearly";
        else {
            // For an unknown id, repeat goes back to "Repeat" and hasRepeat and the chip stay
            // as they were. Returning false leaves the click unhandled.
            repeatClickListener.item.repeat = "Repeat";
            return false;
        }

        repeatClickListener.item.hasRepeat = 1;
        repeatClickListener.repeatText.setText(repeatClickListener.item.repeat);
        repeatClickListener.repeatText.setTextColor(repeatClickListener.adapter.context.getResources().getColor(R.color.colorContainer));
        repeatClickListener.repeatImage.setImageTintList(ColorStateList.valueOf(repeatClickListener.adapter.context.getResources().getColor(R.color.colorContainer)));
        repeatClickListener.repeat.setBackgroundColor(repeatClickListener.adapter.context.getResources().getColor(R.color.colorPrimary));
        return true;
    }
}
