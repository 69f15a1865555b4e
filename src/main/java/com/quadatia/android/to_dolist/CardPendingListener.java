package com.quadatia.android.to_dolist;

import ui.ItemSorter;
import ui.Task;

import java.util.List;

/**
 * Moves a task from completed back to pending on CardActivity, re-sorts pending, then refreshes
 * both adapters and the completed section.
 */
public final class CardPendingListener implements ToDoAdapter.ItemSavedListener
{
    public final CardActivity activity;

    @Override
    public final void onItemChanged(Task t)
    {
        activity.tasks.add(t);
        activity.completedTasks.remove(t);
        List<Task> list = activity.tasks;
        ItemSorter.sort(activity.sortBy, list);
        activity.tasks = list;
        activity.adapter.f();
        activity.completedAdapter.f();
        activity.updateCompletedVisibility();
    }

    public CardPendingListener(CardActivity cardActivity)
    {
        activity = cardActivity;
    }
}
