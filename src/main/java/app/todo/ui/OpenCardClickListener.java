/*
 * Starts CardActivity from the fragment's activity with the int extra "card" set to 4;
 * requireActivity throws IllegalStateException if the fragment is not attached at click time.
 */
package app.todo.ui;

import android.content.Intent;
import android.view.View;

import com.quadatia.android.to_dolist.CardActivity;

public final class OpenCardClickListener implements View.OnClickListener {

    public final ListsFragment fragment;

    public OpenCardClickListener(ListsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent toCardActivity = new Intent(fragment.requireActivity(), CardActivity.class);
        toCardActivity.putExtra("card", 4);
        fragment.startActivity(toCardActivity);
    }
}
