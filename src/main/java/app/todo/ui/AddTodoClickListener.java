/*
 * Click handler held by a ListsFragment that opens CreateToDoListActivity with no extras.
 */
package app.todo.ui;

import android.content.Intent;
import android.view.View;

import com.quadatia.android.to_dolist.CreateToDoListActivity;

public final class AddTodoClickListener implements android.view.View.OnClickListener {
    public final ListsFragment fragment;

    public AddTodoClickListener(ListsFragment listsFragment) {
        this.fragment = listsFragment;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached to an
        // activity when the click arrives.
        Intent intent = new Intent(fragment.requireActivity(), CreateToDoListActivity.class);
        fragment.startActivity(intent);
    }
}
