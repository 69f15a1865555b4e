/*
 * Toggle for a task draft's repeat rule. A click on a set rule clears it back to the "Repeat"
 * placeholder with idle colors. Otherwise a popup menu anchored on the row offers hourly through
 * yearly, and a choice stores that word on the draft, shows it and highlights the row. Dismissing
 * the popup without a choice leaves everything as it was.
 */
package app.todo.ui;

import android.content.res.ColorStateList;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.quadatia.android.to_dolist.R;
import com.quadatia.android.to_dolist.TasksFragment;

public final class RepeatClickListener implements android.view.View.OnClickListener {

    public final TasksFragment fragment;
    public final Task draft;
    public final TextView repeatView;
    public final ImageView icon;
    public final LinearLayout layout;

    @Override
    public final void onClick(View view) {

        // i is the value that marks a repeat as set, so any other hasRepeat value, including 0,
        // opens the menu.
        int i = 1;

        if (draft.hasRepeat == i) {
            draft.hasRepeat = 0;
            // Clearing stores the placeholder label itself rather than an empty string, the same
            // value an unknown menu item stores.
            draft.repeat = "Repeat";
            repeatView.setText("Repeat");
            repeatView.setTextColor(fragment.getResources().getColor(R.color.greyText));

            ColorStateList colorStateList = ColorStateList.valueOf(
                    fragment.getResources().getColor(R.color.colorPrimary));
            icon.setImageTintList(colorStateList);
            layout.setBackgroundColor(fragment.getResources().getColor(R.color.colorContainer));
        } else {
            PopupMenu popupMenu = new PopupMenu(fragment.requireContext(), layout);
            popupMenu.getMenuInflater().inflate(R.menu.repeat_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public final boolean onMenuItemClick(MenuItem menuItem) {

                    // This i is the chosen item's id and shadows the outer flag value.
                    int i = menuItem.getItemId();

                    // The label shown is also the value kept in repeat.
                    if (i == R.id.hourly) {
                        draft.repeat = "hourly";
                    } else if (i == R.id.daily) {
                        draft.repeat = "daily";
                    } else if (i == R.id.weekly) {
                        draft.repeat = "weekly";
                    } else if (i == R.id.monthly) {
                        draft.repeat = "monthly";
                    } else if (i == R.id.yearly) {
                        draft.repeat = "yearly";
                    } else {
                        // An unknown item id resets the text, leaves hasRepeat at 0 and returns
                        // false so the click is not consumed.
                        draft.repeat = "Repeat";
                        return false;
                    }
                    // Reached only for the five known items. For example, picking weekly leaves
                    // repeat as "weekly", hasRepeat as 1 and the label reading weekly.
                    draft.hasRepeat = 1;
                    repeatView.setText(draft.repeat);
                    repeatView.setTextColor(fragment.getResources().getColor(R.color.colorContainer));

                    ColorStateList colorStateList = ColorStateList.valueOf(
                            fragment.getResources().getColor(R.color.colorContainer));
                    icon.setImageTintList(colorStateList);
                    int color = fragment.getResources().getColor(R.color.colorPrimary);
                    layout.setBackgroundColor(color);

                    // Returning true marks the click as consumed.
                    return true;
                }
            });
            popupMenu.show();
        }
    }

    public RepeatClickListener(TasksFragment tasksFragment, Task draft, TextView textView, ImageView imageView, LinearLayout linearLayout) {
        this.fragment = tasksFragment;
        this.draft = draft;
        this.repeatView = textView;
        this.icon = imageView;
        this.layout = linearLayout;
    }
}
