/*
 * On any broadcast it receives, schedules alarms through CreateToDoListActivity.scheduleAlarm. It
 * handles tasks with IS_REMIND_ME = 1 first, then lists with IS_REMINDER_ON = 1, then the daily
 * reminder. The task cursor is read fully and closed before the loop writes reminder dates back. A
 * task reminder at or before now is moved by its repeat rule into the current hour, day, week,
 * month or year, then saved and scheduled. Later task reminders and list reminders are scheduled
 * at their stored times.
 */
package com.quadatia.android.to_dolist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import app.todo.ui.ListsFragment;
import app.todo.ui.Task;
import app.todo.ui.ToDoItem;
import app.todo.ui.TodoDatabaseHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class StartServicesAtBootReceiver extends BroadcastReceiver
{
    /**
     * Rebuilt on each onReceive, so it holds only the reminder-enabled lists from the latest call.
     */
    public ArrayList<ToDoItem> reminderItems;
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        TodoDatabaseHelper databaseHelper = new TodoDatabaseHelper(context);
        Cursor cursor = databaseHelper.getWritableDatabase().rawQuery("select * from TO_DO_ITEMS_TABLE where IS_REMIND_ME = 1", null);
        Cursor cursor2 = databaseHelper.getWritableDatabase().rawQuery("select * from to_do_list_table where IS_REMINDER_ON = 1", null);
        // No Locale is given, so month names and AM/PM use the device's default locale. A stored
        // date that doesn't match this pattern is skipped below.
        DateFormat spf = new SimpleDateFormat("dd MMM yyyy hh:mm a");
        ArrayList<Task> tasks = new ArrayList<>();

        while (cursor.moveToNext())
        {
            // Columns 0 to 15 feed the Task constructor in order, so the table's column order has
            // to match it.
            Task item = new Task(
                    cursor.getInt(0), cursor.getString(1),
                    cursor.getInt(2), cursor.getInt(3),
                    cursor.getInt(4), cursor.getString(5),
                    cursor.getInt(6), cursor.getString(7),
                    cursor.getInt(8), cursor.getString(9),
                    cursor.getInt(10), cursor.getInt(11),
                    cursor.getString(12), cursor.getLong(13),
                    cursor.getString(14), cursor.getInt(15)
            );
            tasks.add(item);
        }
        cursor.close();
        for (Task item : tasks)
        {
            // c gets the stored reminder time and cr the current time. A moved reminder reuses cr,
            // keeping every field of now that isn't copied from c.
            Calendar c = Calendar.getInstance();
            Calendar cr = Calendar.getInstance();
            try
            {
                // A date that can't be parsed is skipped: no alarm is set and the stored date stays.
                c.setTime(spf.parse(item.reminderDate));
            }
            catch (ParseException e)
            {
                e.printStackTrace();
                continue;
            }
            // Reminders whose time is at or before now are moved and scheduled in this block; later
            // ones are scheduled at their stored time.
            if (cr.getTimeInMillis() >= c.getTimeInMillis())
            {
                // A null repeat throws NullPointerException here and ends onReceive. Hourly keeps
                // now's date and hour with the stored minute: stored 09:10 with now at 14:20 gives
                // 14:10 today.
                if (item.repeat.equals("hourly")) {
                    cr.set(Calendar.MINUTE, c.get(Calendar.MINUTE));
                    c = cr;
                }
                else if (item.repeat.equals("daily")) {
                    // Example: stored 08:30 on 2 Jan, with now at 10:00 on 5 Mar, gives 08:30 on 5
                    // Mar.
                    cr.set(Calendar.MINUTE, c.get(Calendar.MINUTE));
                    cr.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
                    c = cr;
                }
                else if (item.repeat.equals("weekly")) {
                    // DAY_OF_WEEK moves within the current week as Calendar counts it, so the
                    // result can be earlier or later than today.
                    cr.set(Calendar.MINUTE, c.get(Calendar.MINUTE));
                    cr.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
                    cr.set(Calendar.DAY_OF_WEEK, c.get(Calendar.DAY_OF_WEEK));
                    c = cr;
                }
                else if (item.repeat.equals("monthly")) {
                    // A day past this month's end is clamped: stored 31 Jan, with now in April,
                    // gives 30 April at the stored time.
                    cr.set(Calendar.MINUTE, c.get(Calendar.MINUTE));
                    cr.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
                    if (c.get(Calendar.DAY_OF_MONTH) > cr.getActualMaximum(Calendar.DAY_OF_MONTH))
                        cr.set(Calendar.DAY_OF_MONTH, cr.getActualMaximum(Calendar.DAY_OF_MONTH));
                    else
                        cr.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH));
                    c = cr;
                }
                else if (item.repeat.equals("yearly")) {
                    cr.set(Calendar.MINUTE, c.get(Calendar.MINUTE));
                    cr.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
                    // Day 1 first, so that setting the month can't overflow; the day is then
                    // clamped against that month's length this year (29 February gives 28).
                    cr.set(Calendar.DAY_OF_MONTH, 1);
                    // Only month and day come from c; the year stays the current one.
                    cr.set(Calendar.MONTH, c.get(Calendar.MONTH));
                    if (c.get(Calendar.DAY_OF_MONTH) > cr.getActualMaximum(Calendar.DAY_OF_MONTH))
                        cr.set(Calendar.DAY_OF_MONTH, cr.getActualMaximum(Calendar.DAY_OF_MONTH));
                    else
                        cr.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH));
                    c = cr;
                }
                else
                    item.hasReminder = 0;
                // Saves the moved date before scheduling. For a repeat value not matched above, it
                // saves the old date with hasReminder 0.
                databaseHelper.setItemReminder(String.valueOf(item.id), item.hasReminder, spf.format(c.getTime()));
                // The second argument is 1 for task alarms here and 0 for list alarms below.
                CreateToDoListActivity.scheduleAlarm(item.listId, 1, item.id, item.title, "Tap to see the task in App.", c.getTimeInMillis(), item.repeat, item.repeatDate, context);
            }
            else
                CreateToDoListActivity.scheduleAlarm(item.listId, 1, item.id, item.title, "Tap to see the task in App.", c.getTimeInMillis(), item.repeat, item.repeatDate, context);
        }

        reminderItems = new ArrayList<>();
        while (cursor2.moveToNext())
        {
            String description = "";
            // A null in column 4 throws NullPointerException here.
            if (!cursor2.getString(4).equals(""))
                description = cursor2.getString(4);
            cursor2.getInt(8);
            // A non-numeric column 2 throws NumberFormatException; in that case no list alarms and
            // no daily reminder are set.
            ToDoItem listItem = new ToDoItem(cursor2.getInt(0), cursor2.getString(1), String.valueOf(cursor2.getInt(5)), Integer.parseInt(cursor2.getString(2)), cursor2.getString(3), description);
            listItem.reminderDate = cursor2.getString(9);
            reminderItems.add(listItem);

        }
        cursor2.close();
        databaseHelper.close();
        for (ToDoItem t : reminderItems)
        {
            Calendar c = Calendar.getInstance();
            try
            {
                c.setTime(spf.parse(t.reminderDate));
            }
            catch (ParseException e)
            {
                e.printStackTrace();
                continue;
            }
            // List alarms pass item id 0 and empty repeat values, and past times are scheduled as
            // stored, not moved.
            CreateToDoListActivity.scheduleAlarm(t.id, 0, 0, t.title, t.body, c.getTimeInMillis(), "","", context);
        }

        // Reached after both loops, so the daily reminder is set on every broadcast that gets this
        // far.
        ListsFragment.createDailyReminder(context);
        Log.i("TO-DO LIST", "Alarms Rescheduled!");
    }
}
