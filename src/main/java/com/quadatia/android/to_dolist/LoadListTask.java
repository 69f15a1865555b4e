/*
 * Loads the list chosen by the list_id extra on the background thread started in onCreate, filling
 * the activity's title, description, dates, reminder, colour and both task lists. Without the
 * extra it sets up a new list with listId -1 and the current time as its created date. It then
 * posts PostLoadRunnable to the main-thread handler, which moves these values into the views; no
 * view is touched here.
 */
package com.quadatia.android.to_dolist;

import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;

import app.todo.ui.Task;

public final class LoadListTask implements Runnable {
    public final CreateToDoListActivity activity;
    public final Handler handler;

    public LoadListTask(CreateToDoListActivity createToDoListActivity, Handler handler) {
        this.activity = createToDoListActivity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Intent intent = this.activity.getIntent();
        if (intent.hasExtra("list_id")) {
            this.activity.listId = intent.getIntExtra("list_id", 0);
            Cursor cursor = this.activity.database.getListById(this.activity.listId);
            Cursor cursor2 = cursor;
            // Only the first row is read; if none is found the list fields stay as they were,
            // while the items are still queried.
            if (cursor2.moveToNext()) {
                this.activity.listTitle = cursor2.getString(1);
                this.activity.listDescription = cursor2.getString(4);
                this.activity.createdDate = cursor2.getString(3);
                this.activity.subtitle = this.activity.createdDate;
                this.activity.reminderOn = cursor2.getInt(8);
                // reminderDate, and reminderCalendar from it, are read only when the reminder is
                // on. Otherwise it stays null and the subtitle is the created date alone.
                if (this.activity.reminderOn == 1) {
                    this.activity.reminderDate = cursor2.getString(9);
                    try {
                        // A reminderDate that doesn't parse leaves reminderCalendar at the time
                        // set in onCreate.
                        this.activity.reminderCalendar.setTime(this.activity.dateFormat.parse(this.activity.reminderDate));
                    } catch (java.text.ParseException e) {
                        e.printStackTrace();
                    }
                    // bell symbol
                    String string = new String(Character.toChars(128276));
                    CreateToDoListActivity createToDoListActivity2 = this.activity;
                    // With a reminder the subtitle becomes two lines: the created date, then the
                    // bell, ": " and reminderDate.
                    createToDoListActivity2.subtitle = createToDoListActivity2.createdDate + "\n" + string + ": " + this.activity.reminderDate;
                }
                this.activity.listColor = cursor2.getInt(2);
            }
            cursor2.close();
            Cursor cursor3 = this.activity.database.getItemsForList(this.activity.listId);
            Cursor cursor4 = cursor3;
            while (cursor4.moveToNext()) {
                // Column 3 splits rows: 0 goes to pending tasks, any other value to completed.
                // Both use the same column order, and rows keep cursor order until
                // PostLoadRunnable sorts them.
                if (cursor4.getInt(3) == 0) {
                    Task task =
                            new Task(cursor4.getInt(0), cursor4.getString(1),
                                    cursor4.getInt(2), cursor4.getInt(3), cursor4.getInt(4),
                                    cursor4.getString(5), cursor4.getInt(6), cursor4.getString(7),
                                    cursor4.getInt(8), cursor4.getString(9), cursor4.getInt(10),
                                    cursor4.getInt(11), cursor4.getString(12), cursor4.getLong(13),
                                    cursor4.getString(14), cursor4.getInt(15)
                            );
                    this.activity.tasks.add(task);
                    continue;
                }

                Task task =
                        new Task(cursor4.getInt(0), cursor4.getString(1),
                                cursor4.getInt(2), cursor4.getInt(3), cursor4.getInt(4),
                                cursor4.getString(5), cursor4.getInt(6), cursor4.getString(7),
                                cursor4.getInt(8), cursor4.getString(9), cursor4.getInt(10),
                                cursor4.getInt(11), cursor4.getString(12), cursor4.getLong(13),
                                cursor4.getString(14), cursor4.getInt(15));
                this.activity.completedTasks.add(task);
            }
            cursor4.close();
        } else {
            // a new list
            this.activity.listId = -1;
            this.activity.createdDate = this.activity.dateFormat.format(System.currentTimeMillis());
            this.activity.subtitle = this.activity.createdDate;
        }
        // Posting to the handler runs the view work on the main thread once loading is complete.
        PostLoadRunnable postLoadRunnable = new PostLoadRunnable(this);
        this.handler.post(postLoadRunnable);
    }
}
