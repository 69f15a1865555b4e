/*
 * Moves a task from a CreateToDoListActivity's completed list back to its pending list by
 * appending it. The pending list is then re-sorted by sortBy, and both adapters and the completed
 * section's visibility are refreshed.
 */
package com.quadatia.android.to_dolist;

import app.todo.ui.ToDoSorter;
import app.todo.ui.Task;

import java.util.List;

public final class CreatePendingListener implements ToDoAdapter.ItemSavedListener
{
    public final CreateToDoListActivity activity;

    @Override
    public final void onItemChanged(Task item)
    {
        activity.tasks.add(item);
        activity.completedTasks.remove(item);
        List<Task> list = activity.tasks;
        ToDoSorter.sortItems(activity.sortBy, list);
        activity.tasks = list;
        activity.adapter.notifyDataSetChanged();
        activity.completedAdapter.notifyDataSetChanged();
        activity.updateCompletedVisibility();
    }

    public CreatePendingListener(CreateToDoListActivity activity)
    {
        this.activity = activity;
    }

}
