/*
 * Lets CardActivity's pending list be reordered by dragging, but only under the manual order (8).
 * onMove swaps the two rows the framework reports and saves every task's position.
 * onSelectedChanged offers to switch to manual order when a drag starts under any other sort.
 */
package com.quadatia.android.to_dolist;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.Collections;

/**
 * CardActivity's drag callback for the pending list, as TaskMoveCallback is the Tasks tab's: a drag
 * reorders tasks only under the manual sort order (8).
 */
public final class SwipeCallback extends ItemTouchHelper.SimpleCallback {
    public final CardActivity activity;

    public SwipeCallback(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
        if (activity.sortBy == 8) {
            // Adapter positions at the moment of this move step.
            final int fromPos = holder.getAdapterPosition();
            final int toPos = target.getAdapterPosition();
            // Swaps the pair in the backing list and tells the adapter to animate the same move,
            // so list and rows stay aligned.
            Collections.swap(activity.tasks, fromPos, toPos);
            recyclerView.getAdapter().notifyItemMoved(fromPos, toPos);
            // Every task's stored position is rewritten to its index.
            for (int i = 0; i < activity.tasks.size(); i++) {
                // Rewriting every row keeps positions dense from 0 to n−1. Tasks A, B, C with 0
                // and 1 swapped become B, A, C stored as 0, 1, 2, which the next load reads back
                // in that order.
                activity.dataHelper.setItemPosition(i, String.valueOf(activity.tasks.get(i).id));
                activity.tasks.get(i).position = i;
            }
        }
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 2 is the drag state. Starting a drag under another sort offers the manual order.
        if (actionState == 2 && viewHolder != null && activity.sortBy != 8) {
            // viewHolder is null when the selection ends, so only the start of a drag shows the
            // snackbar.
            Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.nested_scroll_view));
            // The listener gets this callback so it can reach the activity.
            snackbar.setAction(new CardSortManualClickListener(this));
            snackbar.show();
        }
    }

    /**
     * Does nothing.
     */
    @Override
    public final void onSwiped() {
    }
}
