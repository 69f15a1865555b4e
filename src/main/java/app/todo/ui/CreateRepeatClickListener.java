/*
 * Handles clicks on the draft's repeat row, writing item.hasRepeat and item.repeat for the add
 * button. That button gives a repeating draft without a reminder an automatic one, then passes
 * repeat to the database and the alarm. Turning repeat off is immediate. Turning it on waits for
 * the popup choice, so hasRepeat stays 0 until a known item is picked.
 */
package app.todo.ui;

import android.content.res.ColorStateList;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.quadatia.android.to_dolist.CreateToDoListActivity;
import com.quadatia.android.to_dolist.R;

/**
 * Toggles repeat on the drafted task. A tap while repeat is on turns it off. Otherwise a popup
 * menu anchored to the repeat row offers the intervals.
 */
public final class CreateRepeatClickListener implements View.OnClickListener {
    public final CreateToDoListActivity activity;
    /**
     * The shared draft: hasRepeat is kept at 0 or 1, and repeat holds either "Repeat" or one
     * interval word.
     */
    public final Task item;
    public final TextView repeatText;
    public final ImageView repeatIcon;
    public final LinearLayout repeatLayout;

    public CreateRepeatClickListener(CreateToDoListActivity activity, Task item, TextView repeatText, ImageView repeatIcon, LinearLayout repeatLayout) {
        this.activity = activity;
        this.item = item;
        this.repeatText = repeatText;
        this.repeatIcon = repeatIcon;
        this.repeatLayout = repeatLayout;
    }

    @Override
    public final void onClick(View view) {
        // "Repeat" is both the label and the stored repeat whenever repeat is off.
        if (item.hasRepeat == 1) {
            item.hasRepeat = 0;
            item.repeat = "Repeat";
            repeatText.setText("Repeat");
            repeatText.setTextColor(activity.getResources().getColor(R.color.greyText));
            ColorStateList colorStateList = ColorStateList.valueOf(activity.getResources().getColor(R.color.colorPrimary));
            repeatIcon.setImageTintList(colorStateList);
            repeatLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorContainer));
            return;
        }
        final PopupMenu popupMenu = new PopupMenu(activity, repeatLayout);
        // CardRepeatClickListener inflates the same repeat_menu and matches the same five ids, so
        // a change to the menu affects both.
        popupMenu.getMenuInflater().inflate(R.menu.repeat_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                // Each menu id maps to a lowercase interval word. That word is stored in
                // repeat and also shown as the label.
                if (menuItem.getItemId() == R.id.hourly) {
                    item.repeat = "hourly";
                } else if (menuItem.getItemId() == R.id.daily) {
                    item.repeat = "daily";
                } else if (menuItem.getItemId() == R.id.weekly) {
                    item.repeat = "weekly";
                } else if (menuItem.getItemId() == R.id.monthly) {
                    item.repeat = "monthly";
                } else if (menuItem.getItemId() == R.id.yearly) {
                    item.repeat = "yearly";
                } else {
                    // An unrecognised id leaves repeat off and returns false, so the click is
                    // reported as not handled.
                    item.repeat = "Repeat";
                    return false;
                }
                // hasRepeat becomes 1 only after a known interval has been chosen.
                item.hasRepeat = 1;
                // Example: picking the monthly item stores "monthly" and shows that word in place
                // of "Repeat".
                repeatText.setText(item.repeat);
                repeatText.setTextColor(activity.getResources().getColor(R.color.colorContainer));
                repeatIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorContainer)));
                // Set styling inverts the off state: text and icon take colorContainer and the row
                // takes colorPrimary.
                repeatLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                return true;
            }
        });
        // Dismissing the popup without a choice calls no handler, so repeat stays off.
        popupMenu.show();
    }
}
