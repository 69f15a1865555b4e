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
public final class RepeatClickListener implements View.OnClickListener {
    public final CardActivity activity;
    public final Task task;
    public final TextView repeatText;
    public final ImageView repeatIcon;
    public final LinearLayout container;

    public RepeatClickListener(CardActivity activity, Task task, TextView repeatText, ImageView repeatIcon, LinearLayout container) {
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
        if (task.repeatSet == 1) {
            task.repeatSet = 0;
            // "Repeat" serves as both the unset repeatType and the placeholder label.
            task.repeatType = "Repeat";
            repeatText.setText("Repeat");
            repeatText.setTextColor(activity.getResources().getColor(R.color.greyText));
            repeatIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorPrimary)));
            container.setBackgroundColor(activity.getResources().getColor(R.color.colorContainer));
        } else {
            // The popup is anchored to the whole container row.
            PopupMenu popupMenu = new PopupMenu(activity, container);
            popupMenu.getMenuInflater().inflate(R.menu.repeat_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Each item maps to a lowercase type string that is also shown as the label.
                    if (item.getItemId() == R.id.hourly) {
                        task.repeatType = "hourly";
                    } else if (item.getItemId() == R.id.daily) {
                        task.repeatType = "daily";
                    } else if(item.getItemId() == R.id.weekly) {
                        task.repeatType = "weekly";
                    } else if (item.getItemId() == R.id.monthly) {
                        task.repeatType = "monthly";
                    } else if (item.getItemId() == R.id.yearly) {
                        task.repeatType = "yearly";
                    } else {
                        // An unknown item resets the type and returns false without setting the
                        // flag.
                        task.repeatType = "Repeat";
                        return false;
                    }
                    // The flag is set only after a known type matched.
                    task.repeatSet = 1;
                    repeatText.setText(task.repeatType);
                    repeatText.setTextColor(activity.getResources().getColor(R.color.colorContainer));
                    repeatIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorContainer)));
                    container.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                    return true;
                }
            });
            popupMenu.show();
        }
    }
}
