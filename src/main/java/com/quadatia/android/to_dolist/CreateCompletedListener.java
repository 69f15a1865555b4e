/*
 * Moves a task from a CreateToDoListActivity's pending list to its completed list. It then
 * re-sorts that list by the activity's sortBy and refreshes both adapters and the completed
 * section's visibility.
 */
package com.quadatia.android.to_dolist;

import app.todo.ui.ToDoSorter;
import app.todo.ui.Task;

import java.util.List;

public final class CreateCompletedListener implements ToDoAdapter.ItemSavedListener
{
    public final CreateToDoListActivity activity;

    @Override
    public final void onItemChanged(Task item)
    {
        // Index 0 is only a starting place; sortItems then positions the task by the current
        // order.
        activity.completedTasks.add(0, item);
        activity.tasks.remove(item);
        List<Task> list = activity.completedTasks;
        ToDoSorter.sortItems(activity.sortBy, list);
        activity.completedTasks = list;
        activity.adapter.notifyDataSetChanged();
        activity.completedAdapter.notifyDataSetChanged();
        activity.updateCompletedVisibility();
    }

    public CreateCompletedListener(CreateToDoListActivity activity)
    {
        this.activity = activity;
    }
}
