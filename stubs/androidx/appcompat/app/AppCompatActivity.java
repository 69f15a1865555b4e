// androidx.appcompat.app.AppCompatActivity (also written f.h_2): working replacement on android.app.Activity; the toolbar becomes the framework action bar.
package androidx.appcompat.app;

public class AppCompatActivity extends androidx.fragment.app.FragmentActivity {
    /** The toolbar hosts the options menu through Activity.setActionBar (the theme must have no window action bar). */
    public void setSupportActionBar(android.widget.Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        // Never null here, unlike appcompat, which returns null when there is no action bar.
        return new ActionBar(getActionBar());
    }
}
