/*
 * Handles a tap on the snackbar that SwipeCallback shows when a drag starts under a non-manual
 * sort. It reaches CardActivity through the callback's activity field and updates the sort field,
 * the pending list, the saved preference and the adapter, in that order.
 */
package com.quadatia.android.to_dolist;

import android.view.View;
import android.widget.Toast;

import app.todo.ui.ToDoSorter;

/**
 * CardActivity's snackbar action, as SortManualClickListener is the list editor's: switches to
 * manual order, re-sorts the pending tasks and saves the choice so the next load uses it.
 */
public final class CardSortManualClickListener implements View.OnClickListener {
    public final SwipeCallback owner;

    public CardSortManualClickListener(SwipeCallback swipeCallback) {
        this.owner = swipeCallback;
    }

    @Override
    public final void onClick(View view) {
        // 8 is the manual order
        this.owner.activity.sortBy = 8;
        // Only the pending tasks are sorted again; completedTasks keep their order until the next
        // load sorts both with the saved choice.
        ToDoSorter.sortItems(8, this.owner.activity.tasks);
        this.owner.activity.prefsEditor.putInt("SORT_BY", this.owner.activity.sortBy);
        // apply saves in the background; the new value is already in the activity's field.
        this.owner.activity.prefsEditor.apply();
        // Comes after the sort so the rows redraw in the new order.
        this.owner.activity.adapter.notifyDataSetChanged();
        Toast.makeText(this.owner.activity, "'Sort by' changed to 'Manual'", Toast.LENGTH_SHORT).show();
    }
}
