/*
 * Handles drag-to-reorder on the pending list for CreateToDoListActivity. Drags reorder only in
 * manual sort mode (sortBy 8), and each move rewrites every item's stored position. In any other
 * mode, starting a drag shows a Snackbar whose action switches to manual order. Swipes do nothing.
 */
package com.quadatia.android.to_dolist;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.google.android.material.snackbar.Snackbar;

import java.util.Collections;

public final class DragSwipeCallback extends ItemTouchHelper.SimpleCallback {
    public final CreateToDoListActivity activity;

    public DragSwipeCallback(CreateToDoListActivity createToDoListActivity) {
        super();
        this.activity = createToDoListActivity;
    }

    @Override
    public final void onMove(RecyclerView recyclerView,
                        RecyclerView.ViewHolder viewHolder,
                        RecyclerView.ViewHolder target) {
        // items can only be moved when sorted manually
        if (this.activity.sortBy == 8) {
            // The list and adapter are swapped first, then every index from 0 to size-1 is written
            // to the database and to the Task, so stored order matches the list after each move.
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            Collections.swap(this.activity.tasks, fromPosition, toPosition);
            recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
            for (int i = 0; i < this.activity.tasks.size(); ++i) {
                this.activity.database.setItemPosition(i, String.valueOf(this.activity.tasks.get(i).id));
                this.activity.tasks.get(i).position = i;
            }
        }
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 2 is the drag state
        if (actionState != 2 || viewHolder == null) {
            return;
        }
        CreateToDoListActivity createToDoListActivity = this.activity;
        // Outside manual order the drag does nothing except offer the switch through
        // SortManualClickListener.
        if (createToDoListActivity.sortBy != 8) {
            Snackbar snackbar = Snackbar.make(this.activity.findViewById(R.id.nested_scroll_view));
            SortManualClickListener sortManualClickListener = new SortManualClickListener(this);
            snackbar.setAction(sortManualClickListener);
            snackbar.show();
        }
    }

    @Override
    public final void onSwiped() {
    }
}
