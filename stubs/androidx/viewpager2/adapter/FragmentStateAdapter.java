// androidx.viewpager2.adapter.FragmentStateAdapter: working replacement; it hands its pager the page fragments and their host activity.
package androidx.viewpager2.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.q_2;

public abstract class FragmentStateAdapter {
    public final q_2 activity;

    public FragmentStateAdapter(q_2 activity) {
        this.activity = activity;
    }

    /** getItemCount. */
    public abstract int c();

    public abstract Fragment createFragment(int position);
}
