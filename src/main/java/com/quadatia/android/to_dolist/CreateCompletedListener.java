package com.quadatia.android.to_dolist;

import ui.ItemSorter;
import ui.Task;

import java.util.List;

public final class CreateCompletedListener implements ToDoAdapter.ItemSavedListener
{
    public final CreateToDoListActivity activity;

    @Override
    public final void onItemChanged(Task item)
    {
        // The task is inserted at the head before sorting. The sort by sortBy may still move it.
        activity.completedTasks.add(0, item);
        activity.tasks.remove(item);
        List<Task> list = activity.completedTasks;
        ItemSorter.sort(activity.sortBy, list);
        activity.completedTasks = list;
        activity.adapter.f();
        activity.completedAdapter.f();
        activity.updateCompletedVisibility();
    }

    public CreateCompletedListener(CreateToDoListActivity activity)
    {
        this.activity = activity;
    }
}
