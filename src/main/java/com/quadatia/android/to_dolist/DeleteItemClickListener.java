/*
 * Deletes a task on tap. It cancels the task's alarm and removes its TO_DO_ITEMS_TABLE row by
 * ITEM_ID. It then removes the task from adapter.items at the position captured when the listener
 * was built, and notifies the adapter.
 */
package com.quadatia.android.to_dolist;

import android.view.View;

import app.todo.ui.Task;

public final class DeleteItemClickListener implements View.OnClickListener {
    public final ToDoAdapter adapter;
    public final Task item;
    public final int position;

    @Override
    public final void onClick(View view) {
        CreateToDoListActivity.cancelAlarm(adapter.context, item.id);
        adapter.dbHelper.getWritableDatabase().delete("TO_DO_ITEMS_TABLE", "ITEM_ID = ?", new String[]{String.valueOf(item.id)});
        adapter.items.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.refresh();
    }

    public DeleteItemClickListener(ToDoAdapter adapter, Task item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }
}
