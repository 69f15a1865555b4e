/*
 * Click handler on a ListsFragment that starts CardActivity with the int extra "card" set to 2,
 * while its two siblings send 1 and 3. requireActivity throws if the fragment is already detached.
 */
package app.todo.ui;

import android.content.Intent;
import android.view.View;

import com.quadatia.android.to_dolist.CardActivity;

public final class CardTwoClickListener implements android.view.View.OnClickListener {

    public final ListsFragment fragment;

    public CardTwoClickListener(ListsFragment listsFragment) {
        this.fragment = listsFragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.requireActivity(), CardActivity.class);
        intent.putExtra("card", 2);
        fragment.startActivity(intent);
    }
}
