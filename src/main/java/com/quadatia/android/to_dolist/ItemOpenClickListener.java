/*
 * Forwards a tap to adapter.showEditDialog with the holder, task and list position captured at
 * construction. It keeps no state of its own and makes the same call as ItemActionClickListener.
 */
package com.quadatia.android.to_dolist;

import android.view.View;

import app.todo.ui.Task;

public final class ItemOpenClickListener implements View.OnClickListener {
    public final ToDoAdapter adapter;
    public final ToDoAdapter.ToDoViewHolder holder;
    public final Task item;
    public final int position;

    public ItemOpenClickListener(int position, ToDoAdapter.ToDoViewHolder holder, ToDoAdapter adapter, Task item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.showEditDialog(holder, item, position);
    }
}
