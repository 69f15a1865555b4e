/*
 * Click handler that flips a ListsFragment between grid and list display. It updates the
 * fragment's isGridView flag, icon and label, toasts the new mode, saves it under "is_grid_view"
 * and re-runs the fragment's onResume.
 */
package app.todo.ui;

import android.view.View;
import android.widget.Toast;

import com.quadatia.android.to_dolist.R;

public final class ViewToggleClickListener implements android.view.View.OnClickListener {

    public final ListsFragment fragment;

    public ViewToggleClickListener(ListsFragment listsFragment) {
        this.fragment = listsFragment;
    }

    @Override
    public final void onClick(View view) {
        String text;
        if (fragment.isGridView) {
            fragment.isGridView = false;
            text = "List View";
            Toast.makeText(fragment.requireActivity(), text, Toast.LENGTH_SHORT).show();
            fragment.viewTypeView.setImageDrawable(fragment.requireContext().getDrawable(R.drawable.list_view));
        } else {
            fragment.isGridView = true;
            text = "Grid View";
            Toast.makeText(fragment.requireActivity(), text, Toast.LENGTH_SHORT).show();
            fragment.viewTypeView.setImageDrawable(fragment.requireContext().getDrawable(R.drawable.grid_view));
        }

        fragment.viewTypeText.setText(text);

        // apply updates the in-memory preferences at once and writes to disk later. onResume is
        // then called by hand, so it runs with the new flag already in place.
        fragment.editor.putBoolean("is_grid_view", fragment.isGridView);
        fragment.editor.apply();
        fragment.onResume();
    }
}
