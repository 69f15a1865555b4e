// androidx.recyclerview.widget.RecyclerView: working replacement, a LinearLayout that shows one created and bound view holder per adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RecyclerView extends LinearLayout {
    public static final int VERTICAL = 1;
    public Adapter adapter;
    public LayoutManager layout;
    /** The holders in adapter order, one per item. */
    public final ArrayList<ViewHolder> holders = new ArrayList<>();
    public ItemTouchHelper touchHelper;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Rows here always take the size they need. */
    public void setHasFixedSize(boolean fixed) {
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        setOrientation(layout.orientation);
        placeRows();
    }

    public void setAdapter(final Adapter adapter) {
        if (this.adapter != null) this.adapter.mObservable.view = null;
        this.adapter = adapter;
        holders.clear();
        adapter.mObservable.view = this;
        bindAll();
        // a real RecyclerView binds at its next layout pass, so data changed right after setAdapter shows then
        post(() -> { if (this.adapter == adapter) bindAll(); });
    }

    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // a drag takes the touch over from the row; its moves then come to onTouchEvent
        return touchHelper != null && (touchHelper.dragged != null && event.getActionMasked() == MotionEvent.ACTION_MOVE || touchHelper.onTouch(event));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchHelper != null && (touchHelper.onTouch(event) || event.getActionMasked() == MotionEvent.ACTION_DOWN);
    }

    ViewHolder holderAt(float x, float y) {
        for (ViewHolder holder : holders) {
            View v = holder.itemView;
            if (x >= v.getLeft() && x < v.getRight() && y >= v.getTop() && y < v.getBottom()) return holder;
        }
        return null;
    }

    void bindAll() {
        // Every item gets its own holder, made with viewType 0; the real RecyclerView asks
        // getItemViewType and makes holders only for visible rows, then recycles them.
        int count = adapter.getItemCount();
        while (holders.size() > count) holders.remove(holders.size() - 1).position = -1;
        while (holders.size() < count) holders.add(adapter.onCreateViewHolder(this, 0));
        for (int i = 0; i < count; i++) bind(i);
        placeRows();
    }

    void bind(int position) {
        holders.get(position).position = position;
        adapter.onBindViewHolder(holders.get(position), position);
    }

    /** Numbers the holders by their place and shows their views in that order (last first for a reverse layout). */
    void placeRows() {
        // The rows sit in a plain LinearLayout that never scrolls, unlike the real RecyclerView.
        removeAllViews();
        int count = holders.size();
        boolean reverse = layout != null && layout.reverse;
        for (int i = 0; i < count; i++) {
            holders.get(i).position = i;
            addView(holders.get(reverse ? count - 1 - i : i).itemView);
        }
    }

    public abstract static class Adapter {
        /** The data observer (mObservable): it tells the RecyclerView showing this adapter what changed. */
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        /** Binds every row again; before setAdapter there is nothing to bind yet. */
        public final void notifyDataSetChanged() {
            // This rebinds at once; the real RecyclerView rebinds on its next layout pass.
            if (mObservable.view != null) mObservable.view.bindAll();
        }

        public final void notifyItemRemoved(int position) {
            if (mObservable.view != null) {
                mObservable.view.holders.remove(position).position = -1;
                mObservable.view.placeRows();
            }
        }

        public final void notifyItemMoved(int from, int to) {
            if (mObservable.view != null) {
                mObservable.view.holders.add(to, mObservable.view.holders.remove(from));
                mObservable.view.placeRows();
            }
        }

        /** The row binds again on the next layout pass (a posted bind), as in a real RecyclerView; a position with no row is left alone. */
        public final void notifyItemChanged(final int position) {
            final RecyclerView v = mObservable.view;
            if (v != null) v.post(() -> { if (position >= 0 && position < v.holders.size()) v.bind(position); });
        }
    }

    public static final class AdapterDataObservable {
        public RecyclerView view;
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        public int orientation;
        public boolean reverse;

        public LayoutManager(int orientation) {
            this.orientation = orientation;
        }
    }
}
