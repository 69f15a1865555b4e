/*
 * Loads the selected pill's tasks in two steps. run queries the table on a background executor and
 * splits the rows by the completed flag. show, posted to the handler, sorts both lists with the
 * saved choice, stores them in the fragment and rebuilds both recycler views with new adapters.
 * task maps a row by column index, so it relies on TO_DO_ITEMS_TABLE's column order matching
 * Task's constructor.
 */
package ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.view.View;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quadatia.android.to_dolist.CompletedListListener;
import com.quadatia.android.to_dolist.ItemSavedHandler;
import com.quadatia.android.to_dolist.R;
import com.quadatia.android.to_dolist.TasksFragment;
import com.quadatia.android.to_dolist.ToDoAdapter;

import app.todo.ui.Task;
import app.todo.ui.ToDoSorter;

import java.util.ArrayList;
import java.util.List;

/**
 * The Tasks tab's loader for the selected pill: reads the pill's non-deleted tasks (every list's
 * for the "All" pill, id 0) on an executor, then fills both task lists of the fragment on the main
 * thread.
 */
public final class ItemsLoader implements Runnable {
    public final TasksFragment fragment;
    public final int listId;
    public final Handler handler;

    public ItemsLoader(TasksFragment fragment, int listId, Handler handler) {
        this.fragment = fragment;
        this.listId = listId;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Local lists, so nothing is shared with the main thread until the post hands them over.
        final List<Task> pending = new ArrayList<>();
        final List<Task> completed = new ArrayList<>();
        Cursor cursor;
        // Id 0 means every list, so the query drops the list filter.
        if (listId == 0) {
            // Ascending position makes manual order the load order; other sorts reorder the lists
            // in show.
            cursor = fragment.database.getWritableDatabase().rawQuery(
                    "select * from TO_DO_ITEMS_TABLE where ITEM_DELETED = ? order by ITEM_POSITION asc", new String[]{"0"});
        } else {
            cursor = fragment.database.getWritableDatabase().rawQuery(
                    "select * from TO_DO_ITEMS_TABLE where ITEM_DELETED = ? and ITEM_LIST_ID = ? order by ITEM_POSITION asc",
                    new String[]{"0", String.valueOf(listId)});
        }
        while (cursor.moveToNext()) {
            Task item = task(cursor);
            // 0 is pending; any other value counts as completed.
            if (item.completed == 0) {
                pending.add(item);
            } else {
                completed.add(item);
            }
        }
        // Closed before posting, since show needs only the Task objects.
        cursor.close();
        // The post hands both lists to the main thread, where show may touch views.
        handler.post(new Runnable() {
            @Override
            public void run() {
                show(pending, completed);
            }
        });
    }

    // The task in the cursor's current TO_DO_ITEMS_TABLE row; LoadDataTask maps its rows with it too.
    public static Task task(Cursor cursor) {
        // Column indexes 0 to 15 map one to one onto Task's constructor arguments.
        return new Task(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3),
                cursor.getInt(4), cursor.getString(5), cursor.getInt(6), cursor.getString(7),
                cursor.getInt(8), cursor.getString(9), cursor.getInt(10), cursor.getInt(11),
                cursor.getString(12), cursor.getLong(13), cursor.getString(14), cursor.getInt(15));
    }

    // Main thread only: the lists, adapters and views change together.
    public final void show(List<Task> pending, List<Task> completed) {
        final TasksFragment f = fragment;
        Context context = f.requireContext();
        // SORT_BY is read again on every load, so a choice saved elsewhere applies the next time a
        // pill loads.
        f.sortBy = f.prefs.getInt("SORT_BY", 8);
        ToDoSorter.sortItems(f.sortBy, pending);
        ToDoSorter.sortItems(f.sortBy, completed);
        // The sorted lists replace the fragment's, and the adapters below get these same lists.
        f.pendingItems = pending;
        f.completedItems = completed;

        f.recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        f.adapter = new ToDoAdapter(pending, context, new CompletedListListener(f));
        f.recyclerView.setAdapter(f.adapter);

        // The completed view is looked up from rootView again on every load.
        f.completedRecyclerView = f.rootView.findViewById(R.id.recycler_view_completed);
        f.completedRecyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        f.completedAdapter = new ToDoAdapter(completed, context, new ItemSavedHandler(f));
        f.completedRecyclerView.setAdapter(f.completedAdapter);

        // Replaced on every load. It reads f.adapter when the text changes, so it always filters
        // the adapter of the latest load.
        f.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only the pending list is filtered; completed rows stay as they are.
                f.adapter.filter.filter(newText);
                f.adapter.refresh();
                // false lets the SearchView keep its default handling.
                return false;
            }
        });

        f.progressBar.setVisibility(View.GONE);
        // The empty-state layout shows only when both lists are empty; a pill with only completed
        // tasks hides it.
        f.noTasksLayout.setVisibility(pending.isEmpty() && completed.isEmpty() ? View.VISIBLE : View.GONE);
        // Called last, after completedItems has been replaced.
        f.updateCompletedVisibility();
    }
}
