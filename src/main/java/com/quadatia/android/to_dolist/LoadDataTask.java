/*
 * Constructed on the main thread, where it reads the card from the intent and the sort from
 * preferences. run then scans every non-deleted task once, keeps those that match the card, and
 * splits them by completion into CardActivity's two lists. It sorts both lists with the saved
 * choice and posts InitUiRunnable, so the views are built only after the lists are filled.
 */
package com.quadatia.android.to_dolist;

import android.database.Cursor;
import android.os.Handler;

import app.todo.ui.Task;
import app.todo.ui.ToDoSorter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ui.ItemsLoader;

/**
 * CardActivity's loader. The "card" extra (1 today, 2 scheduled, 3 important, 4 reminders, 5 my
 * tasks) picks the tasks by the same rules the Lists tab counts them; InitUiRunnable then shows them.
 */
public final class LoadDataTask implements Runnable {
    /**
     * The empty first entry lets the card number index the array directly; a number outside 0 to 5
     * makes the lookup throw.
     */
    public static final String[] TITLES = {"", "Today", "Scheduled", "Important", "Reminders", "My Tasks"};
    public final CardActivity activity;
    public final Handler handler;

    /**
     * Runs on the main thread, so listMode is set before the options menu reads it.
     */
    public LoadDataTask(CardActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        // When the extra is missing, the screen falls back to card 5.
        activity.listMode = activity.getIntent().getIntExtra("card", 5);
        activity.listTitle = TITLES[activity.listMode];
        // With no saved choice, the manual order (8) is used.
        activity.sortBy = activity.prefs.getInt("SORT_BY", 8);
    }

    @Override
    public final void run() {
        // The same date-only pattern as Task.dueDate.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
        // Ascending position makes the manual order the load order.
        Cursor cursor = activity.dataHelper.getWritableDatabase().rawQuery(
                "select * from TO_DO_ITEMS_TABLE where ITEM_DELETED = ? order by ITEM_POSITION asc", new String[]{"0"});
        while (cursor.moveToNext()) {
            Task item = ItemsLoader.task(cursor);
            boolean keep;
            if (activity.listMode == 1 || activity.listMode == 2) {
                keep = false;
                // A due date that does not parse counts neither as today nor as scheduled.
                if (item.hasDueDate == 1) {
                    try {
                        // Formatting and then parsing drops the time of day, so today equals a due
                        // date parsed at midnight of the same day.
                        Date today = dateFormat.parse(dateFormat.format(new Date()));
                        boolean isToday = dateFormat.parse(item.dueDate).compareTo(today) == 0;
                        // Card 1 keeps due dates equal to today; card 2 keeps every other due
                        // date, past ones included.
                        keep = (activity.listMode == 1) == isToday;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else if (activity.listMode == 3) {
                keep = item.important == 1;
            } else if (activity.listMode == 4) {
                keep = item.hasReminder == 1;
            } else {
                // Card 5, and any number not matched above, keeps only tasks whose listId is 0.
                keep = item.listId == 0;
            }
            if (keep) {
                // A matching task that is done still belongs to the card; it goes to the completed
                // list.
                if (item.completed == 0) {
                    activity.tasks.add(item);
                } else {
                    activity.completedTasks.add(item);
                }
            }
        }
        // Closed before posting, since the UI step needs only the Task objects.
        cursor.close();
        ToDoSorter.sortItems(activity.sortBy, activity.tasks);
        ToDoSorter.sortItems(activity.sortBy, activity.completedTasks);
        // InitUiRunnable gets this loader, which gives it the activity.
        handler.post(new InitUiRunnable(this));
    }
}
