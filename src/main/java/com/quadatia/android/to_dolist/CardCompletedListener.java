package com.quadatia.android.to_dolist;

import ui.ItemSorter;
import ui.Task;

import java.util.List;

/**
 * Moves a task from pending to completed on CardActivity, re-sorts completed, then refreshes both
 * adapters and the completed section.
 */
public final class CardCompletedListener implements ToDoAdapter.ItemSavedListener
{

    public final CardActivity activity;

    @Override
    public final void onItemChanged(Task item)
    {
        activity.completedTasks.add(item);
        activity.tasks.remove(item);
        List<Task> list = activity.completedTasks;
        ItemSorter.sort(activity.sortBy, list);
        activity.completedTasks = list;
        activity.adapter.f();
        activity.completedAdapter.f();
        activity.updateCompletedVisibility();
    }

    public CardCompletedListener(CardActivity activity)
    {
        this.activity = activity;
    }
}
