/*
 * Moves a task from a CardActivity's pending list to its completed list when the adapter reports a
 * change. It then re-sorts the completed list by the activity's sortBy and refreshes both adapters
 * and the completed section's visibility.
 */
package com.quadatia.android.to_dolist;

import app.todo.ui.ToDoSorter;
import app.todo.ui.Task;

import java.util.List;

public final class CardCompletedListener implements ToDoAdapter.ItemSavedListener
{

    public final CardActivity activity;

    @Override
    public final void onItemChanged(Task item)
    {
        activity.completedTasks.add(item);
        activity.tasks.remove(item);
        List<Task> list = activity.completedTasks;
        ToDoSorter.sortItems(activity.sortBy, list);
        activity.completedTasks = list;
        activity.adapter.notifyDataSetChanged();
        activity.completedAdapter.notifyDataSetChanged();
        activity.updateCompletedVisibility();
    }

    public CardCompletedListener(CardActivity activity)
    {
        this.activity = activity;
    }
}
