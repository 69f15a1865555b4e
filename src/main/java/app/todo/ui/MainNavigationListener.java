package app.todo.ui;

import com.google.android.material.navigation.NavigationView;
import com.quadatia.android.to_dolist.MainActivity;

public final class MainNavigationListener implements NavigationView.a_2 {
    public final MainActivity activity;

    /**
     * Keeps the activity this listener was created for.
     */
    public MainNavigationListener(MainActivity activity) {
        this.activity = activity;
    }
}
