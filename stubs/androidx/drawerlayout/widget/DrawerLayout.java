// androidx.drawerlayout.widget.DrawerLayout: working replacement, a FrameLayout whose child with a start or end layout_gravity is a drawer, hidden until opened; a touch from the start edge that moves inwards opens the start drawer.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    private float downX = -1;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drawers start closed. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        closeDrawers();
    }

    /** The drawer child on that side, or null. */
    public View findDrawerWithGravity(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childGravity = ((LayoutParams) child.getLayoutParams()).gravity;
            if (childGravity != -1 && (Gravity.getAbsoluteGravity(childGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == side)
                return child;
        }
        return null;
    }

    public boolean isDrawerOpen(View drawer) {
        // Open here just means visible; DrawerLayout keeps an opened state in the drawer's layout
        // params instead.
        return drawer.getVisibility() == VISIBLE;
    }

    /** The edge swipe: a touch that starts within 20 dp of the start edge and moves inwards past the touch slop opens the start drawer. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float fromStart = getLayoutDirection() == LAYOUT_DIRECTION_RTL ? getWidth() - event.getX() : event.getX();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
            downX = fromStart < 20 * getResources().getDisplayMetrics().density ? fromStart : -1;
        else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && downX >= 0 && fromStart - downX > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            downX = -1;
            View drawer = findDrawerWithGravity(Gravity.START);
            drawer.setVisibility(VISIBLE);
            drawer.bringToFront();
            return true;
        }
        return false;
    }

    /** Keeps an edge touch that no child took, so that its moves come here too. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return onInterceptTouchEvent(event) || downX >= 0;
    }

    public void closeDrawers() {
        for (int gravity : new int[]{Gravity.START, Gravity.END}) {
            View drawer = findDrawerWithGravity(gravity);
            // Hidden at once with GONE, where DrawerLayout slides the drawer shut.
            if (drawer != null) drawer.setVisibility(GONE);
        }
    }
}
