// androidx.viewpager2.adapter.FragmentStateAdapter: working replacement; it hands its pager the page fragments and their host activity.
package androidx.viewpager2.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Unlike the real class, this is not a RecyclerView.Adapter.
 */
public abstract class FragmentStateAdapter {
    public final FragmentActivity activity;

    public FragmentStateAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public abstract int getItemCount();

    public abstract Fragment createFragment(int position);
}
