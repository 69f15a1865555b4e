/*
 * Reacts to a saved task by adding it to the fragment's pending list and removing it from the
 * completed list. It then re-sorts pending by fragment.sortBy and refreshes both adapters and the
 * completed section's visibility.
 */
package com.quadatia.android.to_dolist;

import app.todo.ui.Task;
import app.todo.ui.ToDoSorter;

import java.util.List;

public final class ItemSavedHandler implements ToDoAdapter.ItemSavedListener {
    public final TasksFragment fragment;

    @Override public final void onItemChanged(Task item) {
        fragment.pendingItems.add(item);
        fragment.completedItems.remove(item);
        List<Task> pendingItems = fragment.pendingItems;
        ToDoSorter.sortItems(fragment.sortBy, pendingItems);
        fragment.pendingItems = pendingItems;
        fragment.adapter.refresh();
        fragment.completedAdapter.refresh();
        fragment.updateCompletedVisibility();
    }

    public ItemSavedHandler(TasksFragment fragment) {
        this.fragment = fragment;
    }
}
