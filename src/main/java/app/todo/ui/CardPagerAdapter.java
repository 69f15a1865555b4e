/*
 * Serves ViewPager2 pages from the public fragments list. The count is its size, and position p
 * returns element p cast to Fragment, so callers must fill it with Fragments only.
 */
package app.todo.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class CardPagerAdapter extends FragmentStateAdapter {
    public final ArrayList fragments = new ArrayList<>();

    public CardPagerAdapter(androidx.fragment.app.FragmentActivity fa) {
        super(fa);
    }

    @Override
    public final int getItemCount() {
        return fragments.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        return (Fragment) fragments.get(position);
    }
}
