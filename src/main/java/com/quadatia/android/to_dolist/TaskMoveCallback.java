/*
 * Drag support for a TasksFragment's pending list. While the fragment uses manual sort (8), a drag
 * reorders pendingItems and rewrites every item's stored position. Starting a drag in any other
 * order shows a Snackbar whose action, SortUndoClickListener, switches to manual.
 */
package com.quadatia.android.to_dolist;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.Collections;

public final class TaskMoveCallback extends ItemTouchHelper.SimpleCallback
{

    public final TasksFragment fragment;

    @Override
    public final void onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target)
    {
        // items can only be dragged while the manual sort order (8) is active
        if (fragment.sortBy == 8)
        {
            final int fromPos = holder.getAdapterPosition();
            final int toPos = target.getAdapterPosition();
            // The list and the adapter are swapped together, so the shown order stays equal to
            // pendingItems.
            Collections.swap(fragment.pendingItems, fromPos, toPos);
            recyclerView.getAdapter().notifyItemMoved(fromPos, toPos);

            // Every index is written, not just the two swapped ones, so stored positions stay 0 to
            // size-1 in list order.
            for (int i = 0; i < fragment.pendingItems.size(); i++)
            {
                fragment.database.setItemPosition(i, String.valueOf(fragment.pendingItems.get(i).id));
                fragment.pendingItems.get(i).position = i;
            }
        }
    }

    @Override
    public final void onSwiped() { }

    public TaskMoveCallback(TasksFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState)
    {
        // 2 is ItemTouchHelper.ACTION_STATE_DRAG; viewHolder is null when the drag ends.
        if (actionState == 2 && viewHolder != null && fragment.sortBy != 8)
        {
            Snackbar snackbar = Snackbar.make(fragment.rootView.findViewById(R.id.nested_scroll_view));
            snackbar.setAction(new SortUndoClickListener(this));
            snackbar.show();
        }
    }
}
