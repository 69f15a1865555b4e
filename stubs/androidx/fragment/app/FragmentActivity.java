// androidx.fragment.app.FragmentActivity: working replacement; it starts and resumes its attached fragments again each time it comes back.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentActivity extends androidx.activity.ComponentActivity {
    /** Fragments attached by Fragment.attach, in attach order. */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    /** True after the first onResume; the first start and resume of a fragment are its pager's. */
    public boolean resumedOnce;

    @Override
    protected void onStart() {
        super.onStart();
        if (resumedOnce) {
            for (Fragment fragment : new ArrayList<>(fragments)) fragment.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumedOnce) {
            for (Fragment fragment : new ArrayList<>(fragments)) fragment.onResume();
        }
        resumedOnce = true;
    }
}
