package app.todo.ui;

import android.content.Intent;
import android.view.View;

import com.quadatia.android.to_dolist.CreateToDoListActivity;

public final class OpenListClickListener implements View.OnClickListener {
    public final TodoListAdapter adapter;
    public final ToDoItem item;

    public OpenListClickListener(TodoListAdapter adapter, ToDoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * Tapping the row opens the list editor directly, with the list id under "list_id", the same
     * as the menu's edit action.
     */
    @Override
    public final void onClick(View view) {
        Intent editList = new Intent(
                adapter.context,
                CreateToDoListActivity.class
        );
        editList.putExtra(
                "list_id",
                item.id
        );

        adapter.context.startActivity(editList);
    }
}
