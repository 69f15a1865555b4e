/*
 * Turns a color chosen in a popup menu into a numeric color index and hands it, with the owning
 * activity, to CreateToDoListActivity.applyListColor. Each known menu id maps to one fixed index
 * from 0 to 9. The mapping here and the index handling in applyListColor must change together.
 */
package app.todo.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.quadatia.android.to_dolist.CreateToDoListActivity;
import com.quadatia.android.to_dolist.R;

// Applies the list color picked from the popup menu
public final class ColorMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final CreateToDoListActivity activity;

    public ColorMenuListener(CreateToDoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Known items return true right after applying their index, which tells the popup the
        // click was consumed.
        switch (item.getItemId()) {
            case R.id.default_color:
                CreateToDoListActivity.applyListColor(activity, 0);
                return true;
            case R.id.red:
                CreateToDoListActivity.applyListColor(activity, 1);
                return true;
            case R.id.orange:
                CreateToDoListActivity.applyListColor(activity, 2);
                return true;
            case R.id.yellow:
                CreateToDoListActivity.applyListColor(activity, 3);
                return true;
            case R.id.green:
                CreateToDoListActivity.applyListColor(activity, 4);
                return true;
            case R.id.blue:
                CreateToDoListActivity.applyListColor(activity, 5);
                return true;
            case R.id.grey:
                CreateToDoListActivity.applyListColor(activity, 6);
                return true;
            case R.id.pink:
                CreateToDoListActivity.applyListColor(activity, 7);
                return true;
            case R.id.purple:
                CreateToDoListActivity.applyListColor(activity, 8);
                return true;
            case R.id.brown:
                CreateToDoListActivity.applyListColor(activity, 9);
                return true;
            // An unknown item id still resets the color to index 0, then falls through to return
            // false, so the menu treats the click as not handled.
            default:
                CreateToDoListActivity.applyListColor(activity, 0);
        }
        return false;
    }
}
