/*
 * Snackbar action that TaskMoveCallback offers when a drag starts outside manual order. It
 * switches the fragment to manual sort, re-sorts only the pending items, saves the choice under
 * SORT_BY, redraws the list and confirms with a toast.
 */
package com.quadatia.android.to_dolist;

import android.view.View;
import android.widget.Toast;

import app.todo.ui.ToDoSorter;

public final class SortUndoClickListener implements View.OnClickListener
{
    public final TaskMoveCallback taskMoveCallback;

    @Override
    public final void onClick(View v)
    {
        // 8 is the manual sort order
        taskMoveCallback.fragment.sortBy = 8;
        ToDoSorter.sortItems(8, taskMoveCallback.fragment.pendingItems);
        taskMoveCallback.fragment.prefsEditor.putInt("SORT_BY", taskMoveCallback.fragment.sortBy);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        taskMoveCallback.fragment.prefsEditor.apply();
        taskMoveCallback.fragment.adapter.notifyDataSetChanged();
        Toast.makeText(taskMoveCallback.fragment.requireContext(), "'Sort by' changed to 'Manual'", Toast.LENGTH_SHORT).show();
    }

    public SortUndoClickListener(TaskMoveCallback taskMoveCallback)
    {
        this.taskMoveCallback = taskMoveCallback;
    }
}
