package app.todo.ui;

import android.content.ContentValues;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;

import com.quadatia.android.to_dolist.R;

public final class RecentlyDeletedMenuListener implements View.OnClickListener {
    public final ToDoListAdapter host;
    public final ToDoListAdapter.ToDoViewHolder holder;
    public final TodoDatabaseHelper dataSource;
    public final ToDoItem adapter;
    public final int position;

    public RecentlyDeletedMenuListener(ToDoListAdapter toDoListAdapter, ToDoListAdapter.ToDoViewHolder toDoViewHolder, TodoDatabaseHelper todoDatabaseHelper, ToDoItem toDoItem, int position) {
        this.host = toDoListAdapter;
        this.holder = toDoViewHolder;
        this.dataSource = todoDatabaseHelper;
        this.adapter = toDoItem;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The host adapter's context serves both the popup and its menu inflater.
        Context context = this.host.context;
        PopupMenu popupMenu = new PopupMenu(context, this.holder.moreView);
        new SupportMenuInflater(context).inflate(R.menu.recently_deleted_list_menu, popupMenu.mMenu);
        popupMenu.mMenuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
            // Restore brings back the list and its items; Delete forever deletes both for good.
            // Either way the row leaves this screen.
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                String listId = String.valueOf(adapter.id);
                if (item.getItemId() == R.id.restore_list) {
                    dataSource.setListDeleted(listId, 0, "");
                    ContentValues values = new ContentValues();
                    values.put("ITEM_DELETED", 0);
                    dataSource.getWritableDatabase().update("TO_DO_ITEMS_TABLE", values, "ITEM_LIST_ID = ?", new String[]{listId});
                } else {
                    dataSource.deleteList(listId);
                    dataSource.deleteItemsByListId(listId);
                }
                host.items.remove(adapter);
                host.notifyDataSetChanged();
                return true;
            }
        };
        // Show the popup at its anchor view; without an anchor it cannot be shown.
        MenuPopupHelper popupHelper = popupMenu.mPopup;
        boolean shown;
        // When isShowing() is true, the popup is not shown again and the call still counts as shown.
        if (!popupHelper.isShowing()) {
            View anchor = popupHelper.mAnchorView;
            shown = false;
            if (anchor != null) {
                // Shows at the anchor with zero offsets.
                popupHelper.showPopup(0, 0, false, false);
                shown = true;
            }
        } else {
            shown = true;
        }
        // Reached only when isShowing() is false and the helper's anchor view is null.
        if (!shown) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }
}
