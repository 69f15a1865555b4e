/*
 * Builds and shows the card popup menu anchored on image_more, labels its third item as hide or
 * show completed tasks to match the stored SHOW_COMPLETED value, and hands clicks to a
 * CardMenuItemClickListener holding this menu.
 */
package app.todo.ui;

import android.os.Build;
import android.view.View;
import android.widget.PopupMenu;

import com.quadatia.android.to_dolist.R;
import com.quadatia.android.to_dolist.TasksFragment;

public final class CardMenuOpenListener implements View.OnClickListener {
    public final TasksFragment activity;

    public CardMenuOpenListener(TasksFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PopupMenu menu = new PopupMenu(activity.requireContext(), activity.rootView.findViewById(R.id.image_more));
        menu.getMenuInflater().inflate(R.menu.card_activity_menu, menu.getMenu());
        // setForceShowIcon exists only from API 29, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            menu.setForceShowIcon(true);
        }
        if (activity.prefs.getInt("SHOW_COMPLETED", 1) == 1) {
            // Index 2 must be the completed-tasks entry in card_activity_menu.
            menu.getMenu().getItem(2).setIcon(R.drawable.hide);
            menu.getMenu().getItem(2).setTitle("Hide completed tasks");
        } else {
            menu.getMenu().getItem(2).setIcon(R.drawable.circle_unchecked);
            menu.getMenu().getItem(2).setTitle("Show completed tasks");
        }
        menu.setOnMenuItemClickListener(new CardMenuItemClickListener(activity, menu));
        menu.show();
    }
}
