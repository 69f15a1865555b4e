/*
 * Mirrors CardCompletedListener in the other direction. It moves a task from a CardActivity's
 * completed list back to its pending list, re-sorts the pending list by sortBy, and refreshes both
 * adapters and the completed section's visibility.
 */
package com.quadatia.android.to_dolist;

import app.todo.ui.ToDoSorter;
import app.todo.ui.Task;

import java.util.List;

public final class CardPendingListener implements ToDoAdapter.ItemSavedListener
{
    public final CardActivity activity;

    @Override
    public final void onItemChanged(Task t)
    {
        activity.tasks.add(t);
        activity.completedTasks.remove(t);
        List<Task> list = activity.tasks;
        ToDoSorter.sortItems(activity.sortBy, list);
        activity.tasks = list;
        activity.adapter.notifyDataSetChanged();
        activity.completedAdapter.notifyDataSetChanged();
        activity.updateCompletedVisibility();
    }

    public CardPendingListener(CardActivity cardActivity)
    {
        activity = cardActivity;
    }
}
