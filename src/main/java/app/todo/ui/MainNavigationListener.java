/*
 * Routes clicks in the main navigation drawer. Each known menu id selects an activity class, the
 * drawer is closed on every click, and the chosen screen is started from MainActivity.
 */
package app.todo.ui;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.quadatia.android.to_dolist.BackupRestoreActivity;
import com.quadatia.android.to_dolist.MainActivity;
import com.quadatia.android.to_dolist.R;
import com.quadatia.android.to_dolist.RecentlyDeletedActivity;
import com.quadatia.android.to_dolist.SettingsActivity;

public final class MainNavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Supplies both the drawerLayout that gets closed and the context used to start the next
     * screen.
     */
    public final MainActivity activity;

    public MainNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the drawer item's screen and closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Class<?> screen = null;
        if (item.getItemId() == R.id.nav_settings) {
            screen = SettingsActivity.class;
        } else if (item.getItemId() == R.id.nav_backup_restore) {
            screen = BackupRestoreActivity.class;
        } else if (item.getItemId() == R.id.nav_recently_deleted) {
            screen = RecentlyDeletedActivity.class;
        }
        // Closed before the null check, so even an unrecognised item dismisses the drawer.
        activity.drawerLayout.closeDrawers();
        if (screen == null) {
            // Returning false tells NavigationView not to show the item as selected.
            return false;
        }
        activity.startActivity(new Intent(activity, screen));
        return true;
    }
}
