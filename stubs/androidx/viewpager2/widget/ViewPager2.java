// androidx.viewpager2.widget.ViewPager2: working replacement, a FrameLayout that shows its adapter's fragment pages, one at a time, with no swiping.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class ViewPager2 extends FrameLayout {
    public FragmentStateAdapter adapter;
    public int current;
    /** The page shown now, -1 before the first. */
    public int shown = -1;
    public final SparseArray<Fragment> fragments = new SparseArray<>();
    public final SparseArray<View> pages = new SparseArray<>();

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** This pager has no swiping, so user input has nothing to turn off. */
    public void setUserInputEnabled(boolean enabled) {
    }

    public void setAdapter(FragmentStateAdapter adapter) {
        this.adapter = adapter;
        showCurrent();
    }

    public void setCurrentItem(int item) {
        // The page switches at once; the real ViewPager2 scrolls smoothly to it.
        current = item;
        showCurrent();
    }

    /** Pages are made once the pager is in a window, as after its first layout. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showCurrent();
    }

    /** Makes the current page on first show (view, start, resume) and resumes it on a later show; hides the others. */
    void showCurrent() {
        // An item past the item count is not shown here; the real ViewPager2 clamps it to the last
        // page.
        if (adapter == null || !isAttachedToWindow() || current == shown || current >= adapter.getItemCount()) return;
        shown = current;
        for (int i = 0; i < pages.size(); i++) pages.valueAt(i).setVisibility(GONE);
        Fragment fragment = fragments.get(current);
        if (fragment == null) {
            fragment = adapter.createFragment(current);
            fragment.attach(adapter.activity);
            View page = fragment.onCreateView(LayoutInflater.from(getContext()), this);
            addView(page);
            fragments.put(current, fragment);
            pages.put(current, page);
            fragment.onStart();
        } else {
            pages.get(current).setVisibility(VISIBLE);
        }
        fragment.onResume();
    }
}
