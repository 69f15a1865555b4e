/*
 * Commits the sort dialog's choice by copying pendingSortMode into sortMode and saving it. It then
 * re-sorts items in place and refreshes the adapter before closing the dialog.
 */
package app.todo.ui;

import android.app.Dialog;
import android.view.View;

public final class SortApplyListener implements View.OnClickListener {
    private final SortClickListener sortClickListener;
    private final Dialog dialog;

    @Override
    public void onClick(View v) {
        sortClickListener.listsFragment.sortMode = sortClickListener.listsFragment.pendingSortMode;
        // ItemsUpdater reads this same key, so the choice is kept after the next resume.
        sortClickListener.listsFragment.editor.putInt("SORT_LIST_BY", sortClickListener.listsFragment.sortMode);
        sortClickListener.listsFragment.editor.apply();
        ToDoSorter.sort(sortClickListener.listsFragment.sortMode, sortClickListener.listsFragment.items);
        sortClickListener.listsFragment.itemAdapter.refresh();
        dialog.cancel();
    }

    SortApplyListener(SortClickListener sortClickListener, Dialog dialog) {
        this.sortClickListener = sortClickListener;
        this.dialog = dialog;
    }
}
