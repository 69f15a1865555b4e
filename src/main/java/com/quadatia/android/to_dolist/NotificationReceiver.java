/*
 * Handles a fired reminder alarm: it reads the reminder from the intent extras, reschedules it
 * through CreateToDoListActivity.scheduleAlarm when a repeat interval matches, updates the
 * reminder columns in the database, and posts a notification that opens the matching screen. Each
 * onReceive overwrites the instance fields, which serve only as scratch state for that call. List
 * reminders (type 0) use -listId as their notification id and item reminders use itemId.
 */
package com.quadatia.android.to_dolist;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import app.todo.ui.TodoDatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NotificationReceiver extends BroadcastReceiver {

    public int listId, itemId, type, repeatFlag;
    public String title, body;
    public Intent intent;
    public PendingIntent pendingIntent;
    public TodoDatabaseHelper taskDatabase;
    /**
     * Placeholder meaning no repeat; onReceive overwrites it with the intent's repeat extra.
     */
    public String repeat = "Repeat";
    public String nextDate = "";
    public String repeatDate = "";
    public SimpleDateFormat dateFormat;
    public long time;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Missing extras fall back to list_id 1, item_id 1, type 0 and the current time.
        listId = intent.getIntExtra("list_id", 1);
        itemId = intent.getIntExtra("item_id", 1);
        title = intent.getStringExtra("title");
        body = intent.getStringExtra("body");
        type = intent.getIntExtra("type", 0);
            repeat = intent.getStringExtra("repeat");
            repeatDate = intent.getStringExtra("repeatDate");
        time = intent.getLongExtra("time", System.currentTimeMillis());
        taskDatabase = new TodoDatabaseHelper(context);
        // nextDate is formatted with this pattern and is what gets stored for a repeating item.
        dateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a");

        // Fixed repeats add to the previous fire time: 3,600,000 ms is 1 h, 86,400,000 ms is 24 h
        // and 604,800,000 ms is 7 days. Every branch passes the received type and body, so a list
        // reminder (type 0, such as the daily "plans" reminder) is set again as a list reminder.
        if ("hourly".equals(repeat)) {
            time += 3600000;
            CreateToDoListActivity.scheduleAlarm(listId, type, itemId, title, body, time, repeat, repeatDate ,context);
            nextDate = dateFormat.format(time);
        } else if ("daily".equals(repeat)) {
            time += 86400000;
            CreateToDoListActivity.scheduleAlarm(listId, type, itemId, title, body, time, repeat, repeatDate,context);
            nextDate = dateFormat.format(time);
        } else if ("weekly".equals(repeat)) {
            time += 604800000;
            CreateToDoListActivity.scheduleAlarm(listId, type, itemId, title, body, time, repeat, repeatDate,context);
            nextDate = dateFormat.format(time);
        } else if ("monthly".equals(repeat)) {

            // repeatDate holds the wanted day of month as a decimal string; the day is taken from
            // it, not from the fired time.
            int dayOfTheMonth = Integer.parseInt(repeatDate);
            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(time);

            // Moving to day 1 before changing the month stops a lenient Calendar from rolling
            // over, as day 31 would in a 30-day month.
            date.set(Calendar.DAY_OF_MONTH, 1);

            // Calendar months run 0 to 11, so month 11 plus 1 gives 12, which wraps to 0 with the
            // year raised by one.
            int monthOfTheYear = date.get(Calendar.MONTH) + 1;
            if(monthOfTheYear > 11){
                monthOfTheYear = 0;
                date.set(Calendar.YEAR, date.get(Calendar.YEAR) + 1);
            }

            date.set(Calendar.MONTH, monthOfTheYear);

            // The wanted day is clamped to the target month's length: a repeatDate of 31 aimed at
            // a 30-day month fires on day 30.
            if(dayOfTheMonth > date.getActualMaximum(Calendar.DAY_OF_MONTH))
                date.set(Calendar.DAY_OF_MONTH, date.getActualMaximum(Calendar.DAY_OF_MONTH));
            else if(dayOfTheMonth <= date.getActualMaximum(Calendar.DAY_OF_MONTH))
                date.set(Calendar.DAY_OF_MONTH, dayOfTheMonth);



            // Hour and minute carry over unchanged from the previous fire time; only year, month
            // and day move.
            time = date.getTimeInMillis();
            CreateToDoListActivity.scheduleAlarm(listId, type, itemId, title, body, time, repeat, repeatDate,context);
            nextDate = dateFormat.format(time);
        } else if ("yearly".equals(repeat)) {

            // This branch keeps the current month, moves to day 1, adds one year and then places
            // repeatDate inside that month, clamped to its length as in the monthly branch.
            int dayOfTheYear = Integer.parseInt(repeatDate);

            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(time);
            date.set(Calendar.DAY_OF_MONTH, 1);

            date.set(Calendar.YEAR, date.get(Calendar.YEAR) + 1);

            if(dayOfTheYear > date.getActualMaximum(Calendar.DAY_OF_MONTH))
                date.set(Calendar.DAY_OF_MONTH, date.getActualMaximum(Calendar.DAY_OF_MONTH));
            else if(dayOfTheYear <= date.getActualMaximum(Calendar.DAY_OF_MONTH))
                date.set(Calendar.DAY_OF_MONTH, dayOfTheYear);

            time = date.getTimeInMillis();
            CreateToDoListActivity.scheduleAlarm(listId, type, itemId, title, body, time, repeat, repeatDate,context);
            nextDate = dateFormat.format(time);
        }


        // A list reminder's stored reminder is reset to 0 and an empty string after every fire,
        // whatever its repeat value.
        if (type == 0) {
            taskDatabase.setListReminder(String.valueOf(listId), 0, "");
        } else {
            // An item counts as repeating when repeat is neither the Repeat placeholder nor empty;
            // it then stores flag 1 and nextDate, so daily stores the fire time plus 24 h in the
            // shared pattern.
            if (!repeat.equals("Repeat") && !repeat.equals("")) {
                repeatFlag = 1;
                taskDatabase.setItemReminder(String.valueOf(itemId), repeatFlag, nextDate);
            } else {
                repeatFlag = 0;
                taskDatabase.setItemReminder(String.valueOf(itemId), repeatFlag, "");
            }
        }

        // With listId 0, item reminders open CardActivity with card 5 and list reminders open card
        // 1 with addNew; every other reminder opens CreateToDoListActivity for its list.
        if (listId == 0 && type == 1) {
            this.intent = new Intent(context, CardActivity.class);
            this.intent.putExtra("card", 5);
        }
        else if(listId == 0 && type == 0)
        {
            this.intent = new Intent(context, CardActivity.class);
            this.intent.putExtra("card", 1);
            this.intent.putExtra("addNew", true);
        }
        else
            this.intent = new Intent(context, CreateToDoListActivity.class);
        this.intent.putExtra("list_id", listId);
        // FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing instance of the target,
        // bringing it to the front instead of stacking another.
        this.intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        // The request code is -listId or the item id, as for the alarm, so each reminder gets its
        // own PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras when one is reused.
        pendingIntent = PendingIntent.getActivity(context,
                (type == 0) ? -listId :  itemId, this.intent,
                (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ?
                        ( PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) :
                        PendingIntent.FLAG_UPDATE_CURRENT);
        // This channel id must match the one created below, or on Android O and later the
        // notification is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "to_do_notification");
        builder.mContentIntent = pendingIntent;
        Notification notification = builder.mNotification;
        notification.icon = R.drawable.logo;
        // limitCharSequenceLength caps very long title and body text before display.
        builder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);
        builder.mContentText = NotificationCompat.Builder.limitCharSequenceLength(body);
        // Auto-cancel removes the notification once its content intent is tapped.
        builder.setAutoCancel(true);
        // Priority and the sound fields on the Notification apply before Android O; from O on, the
        // channel's IMPORTANCE_HIGH and sound govern instead.
        builder.mPriority = 1;
        builder.mCategory = "reminder";

        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notification.sound = uri;
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        notification.audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Creating the channel on each receive is allowed; re-creating an existing channel
            // keeps the user's settings for it.
            NotificationChannel channel = new NotificationChannel("to_do_notification", "To_Do Reminder", NotificationManager.IMPORTANCE_HIGH);
            // Configure the notification channel.
            channel.enableLights(true);

            channel.setSound(uri, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());
            mNotificationManager.createNotificationChannel(channel);
        }
        // Posting with the same id replaces an earlier notification for the same list or item
        // instead of adding a second one.
        if (type == 0)
            mNotificationManager.notify(-listId, builder.build());
        else
            mNotificationManager.notify(itemId, builder.build());

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(268435584, "To-Do:Notifications");
        // The wake lock is given a 15,000 ms timeout, after which it is released automatically.
        wl.acquire(15000);

    }

}
