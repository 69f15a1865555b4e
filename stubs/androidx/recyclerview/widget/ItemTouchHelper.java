// androidx.recyclerview.widget.ItemTouchHelper (also written n_2): working replacement; a long press on a row starts a drag, each row the finger crosses is a move.
package androidx.recyclerview.widget;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class ItemTouchHelper {
    public final SimpleCallback callback;
    public RecyclerView view;
    public RecyclerView.ViewHolder pressed;
    public RecyclerView.ViewHolder dragged;
    public float downX;
    public float downY;
    public final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            start(pressed);
        }
    };

    public ItemTouchHelper(SimpleCallback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView view) {
        this.view = view;
        view.touchHelper = this;
    }

    void start(RecyclerView.ViewHolder holder) {
        dragged = holder;
        callback.onSelectedChanged(holder, 2);
    }

    /** Takes the dragged row over each row on the way to position to, one move per row crossed. */
    void over(int to) {
        // Every row between is passed to onMove within one touch event, whereas androidx picks a
        // single drop target per move and needs the dragged row to overlap it.
        for (int i = dragged.getAdapterPosition(); i != to; ) {
            i += to > i ? 1 : -1;
            callback.onMove(view, dragged, view.holders.get(i));
        }
    }

    void drop() {
        if (dragged != null) {
            dragged = null;
            // Ends at once, with no animation back into place; androidx animates the row back and
            // then calls clearView.
            callback.onSelectedChanged(null, 0);
        }
    }

    /** Returns true while this helper takes the touch for a drag. */
    boolean onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                pressed = view.holderAt(downX, downY);
                view.removeCallbacks(longPress);
                if (pressed != null) view.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    RecyclerView.ViewHolder target = view.holderAt(event.getX(), event.getY());
                    if (target != null) over(target.getAdapterPosition());
                    return true;
                }
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop())
                    view.removeCallbacks(longPress);
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.removeCallbacks(longPress);
                boolean dragging = dragged != null;
                drop();
                return dragging;
        }
        return dragged != null;
    }

    /** With its drag and swipe directions folded in. */
    public abstract static class SimpleCallback {
        /** The callback moves its data and tells the adapter itself. */
        public abstract void onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        /** 2 when a drag starts, 0 with no holder when it ends. */
        public abstract void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);

        /** With its parameters folded; this helper never swipes. */
        public abstract void onSwiped();
    }
}
