/*
 * Handles clicks on the repeat row of a task card by toggling task.hasRepeat and task.repeat. A
 * click while repeat is on switches it off at once and greys the row. A click while it is off
 * shows a popup built from repeat_menu, and only the chosen item sets the interval word, the flag
 * and the highlighted styling. Only the in-memory task and the row views change.
 */
package app.todo.ui;

import android.content.res.ColorStateList;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.quadatia.android.to_dolist.CardActivity;
import com.quadatia.android.to_dolist.R;

// Toggles a task's repeat setting, chosen from a popup menu
public final class CardRepeatClickListener implements View.OnClickListener {
    /**
     * Serves as the popup's context and as the source of the colour resources.
     */
    public final CardActivity activity;
    public final Task task;
    public final TextView repeatText;
    public final ImageView repeatIcon;
    public final LinearLayout container;

    public CardRepeatClickListener(CardActivity activity, Task task, TextView repeatText, ImageView repeatIcon, LinearLayout container) {
        this.activity = activity;
        this.task = task;
        this.repeatText = repeatText;
        this.repeatIcon = repeatIcon;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // An active repeat is cleared on click, not edited; picking a new type takes a second
        // click.
        if (task.hasRepeat == 1) {
            task.hasRepeat = 0;
            // "Repeat" serves as both the unset repeat and the placeholder label.
            task.repeat = "Repeat";
            repeatText.setText("Repeat");
            repeatText.setTextColor(activity.getResources().getColor(R.color.greyText));
            repeatIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorPrimary)));
            container.setBackgroundColor(activity.getResources().getColor(R.color.colorContainer));
        } else {
            // The popup is anchored to the whole container row.
            PopupMenu popupMenu = new PopupMenu(activity, container);
            // A fresh PopupMenu is built and inflated on every click made while repeat is off.
            popupMenu.getMenuInflater().inflate(R.menu.repeat_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Each item maps to a lowercase type string that is also shown as the label.
                    if (item.getItemId() == R.id.hourly) {
                        task.repeat = "hourly";
                    } else if (item.getItemId() == R.id.daily) {
                        task.repeat = "daily";
                    } else if(item.getItemId() == R.id.weekly) {
                        task.repeat = "weekly";
                    } else if (item.getItemId() == R.id.monthly) {
                        task.repeat = "monthly";
                    } else if (item.getItemId() == R.id.yearly) {
                        task.repeat = "yearly";
                    } else {
                        // An unknown item resets the type and returns false without setting the
                        // flag.
                        task.repeat = "Repeat";
                        return false;
                    }
                    // The flag is set only after a known type matched.
                    task.hasRepeat = 1;
                    // Example: choosing the weekly item stores "weekly", and the label shows that
                    // same lowercase word in place of "Repeat".
                    repeatText.setText(task.repeat);
                    repeatText.setTextColor(activity.getResources().getColor(R.color.colorContainer));
                    repeatIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorContainer)));
                    // Set styling swaps the two colours used when cleared: text and icon take
                    // colorContainer and the row takes colorPrimary.
                    container.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                    return true;
                }
            });
            // Dismissing the popup without a choice calls no handler, so the task keeps hasRepeat
            // 0.
            popupMenu.show();
        }
    }
}
