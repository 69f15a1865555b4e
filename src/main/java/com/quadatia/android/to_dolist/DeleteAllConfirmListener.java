/*
 * Carries out the delete-all confirmation: it removes every list row whose column 6 is 1 together
 * with that list's items, then empties the activity's in-memory list and hides the recycler.
 */
package com.quadatia.android.to_dolist;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

public final class DeleteAllConfirmListener implements DialogInterface.OnClickListener {
    public final DeleteAllClickListener clickListener;

    public DeleteAllConfirmListener(DeleteAllClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // A fresh cursor is needed because RecentlyDeletedActivity closed the one it read in
        // onCreate.
        clickListener.activity.cursor = clickListener.activity.taskDatabase.getAllLists();

        while (clickListener.activity.cursor.moveToNext()) {
            if (clickListener.activity.cursor.getInt(6) == 1) {
                int result = clickListener.activity.taskDatabase.deleteList(String.valueOf(clickListener.activity.cursor.getInt(0)));
                // Items are removed only when deleteList reports exactly one deleted row, so a
                // list id that matched nothing leaves its items in place.
                if (result == 1) {
                    clickListener.activity.taskDatabase.deleteItemsByListId(String.valueOf(clickListener.activity.cursor.getInt(0)));
                }
            }
        }

        // Clearing the shared list before notifying keeps the adapter in step with the database,
        // which no longer holds these rows.
        clickListener.activity.deletedLists.clear();

        clickListener.activity.deletedAdapter.notifyDataSetChanged();

        clickListener.activity.deletedRecycler.setVisibility(View.GONE);

        Toast.makeText(clickListener.activity, "deleted", Toast.LENGTH_SHORT).show();

    }
}
