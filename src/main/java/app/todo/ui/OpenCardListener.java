package app.todo.ui;

import android.content.Intent;
import android.view.View;

import com.quadatia.android.to_dolist.CardActivity;

public final class OpenCardListener implements View.OnClickListener {
    public final ListsFragment fragment;

    public OpenCardListener(ListsFragment listsFragment) {
        this.fragment = listsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ListsFragment listsFragment = this.fragment;
        // The Intent's context comes from the fragment's requireActivity() at click time, and the "card" extra
        // is always 5.
        Intent intent = new Intent(listsFragment.requireActivity(), CardActivity.class);
        intent.putExtra("card", 5);
        listsFragment.startActivity(intent);
    }
}
