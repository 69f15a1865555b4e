// androidx.drawerlayout.widget.DrawerLayout: working replacement, a FrameLayout whose child with a start or end layout_gravity is a drawer, hidden until opened.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drawers start closed. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        c();
    }

    /** findDrawerWithGravity: the drawer child on that side, or null. */
    public View e(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childGravity = ((LayoutParams) child.getLayoutParams()).gravity;
            if (childGravity != -1 && (Gravity.getAbsoluteGravity(childGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == side)
                return child;
        }
        return null;
    }

    /** isDrawerOpen. */
    public static boolean m(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    /** Opens the start drawer over the content (the user's edge swipe; this replacement has no swipe). */
    public void open() {
        View drawer = e(Gravity.START);
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
    }

    /** closeDrawers. */
    public void c() {
        for (int gravity : new int[]{Gravity.START, Gravity.END}) {
            View drawer = e(gravity);
            if (drawer != null) drawer.setVisibility(GONE);
        }
    }
}
