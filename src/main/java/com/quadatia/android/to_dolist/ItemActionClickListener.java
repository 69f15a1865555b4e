/*
 * Opens the edit dialog for one task on tap, passing along the holder, task and position it was
 * built with. It is a thin bridge from a view click to adapter.showEditDialog.
 */
package com.quadatia.android.to_dolist;

import android.view.View;

import app.todo.ui.Task;

public final class ItemActionClickListener implements View.OnClickListener {
    public final ToDoAdapter adapter;
    public final ToDoAdapter.ToDoViewHolder holder;
    public final Task item;
    public final int position;

    public ItemActionClickListener(int position, ToDoAdapter.ToDoViewHolder holder, ToDoAdapter adapter, Task item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.showEditDialog(holder, item, position);
    }
}
