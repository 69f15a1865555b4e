/*
 * Moves a task from a TasksFragment's pending items to its completed items. It then re-sorts the
 * completed list by the fragment's sortBy and refreshes both adapters and the completed header's
 * visibility.
 */
package com.quadatia.android.to_dolist;

import app.todo.ui.ToDoSorter;
import app.todo.ui.Task;

import java.util.List;

public final class CompletedListListener implements ToDoAdapter.ItemSavedListener
{
    public final TasksFragment fragment;

    @Override
    public final void onItemChanged(Task item)
    {
        // The task is inserted at the front, but the sort below decides where it finally sits.
        fragment.completedItems.add(0, item);
        fragment.pendingItems.remove(item);
        List<Task> list = fragment.completedItems;
        ToDoSorter.sortItems(fragment.sortBy, list);
        fragment.completedItems = list;
        fragment.adapter.notifyDataSetChanged();
        fragment.completedAdapter.notifyDataSetChanged();
        fragment.updateCompletedVisibility();
    }

    public CompletedListListener(TasksFragment fragment)
    {
        this.fragment = fragment;
    }
}
