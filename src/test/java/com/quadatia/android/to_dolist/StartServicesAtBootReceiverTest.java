/*
 * Checks that a boot-completed broadcast reschedules the reminders stored in the database. The
 * test inserts a list with its own reminder and items whose reminders are absent, past and
 * repeating, past and one-off, or in the future. It then sends the broadcast and finds each alarm
 * in the shadow AlarmManager by request code. Each alarm's trigger time, formatted in the app's
 * date pattern, and the updated item rows are compared with the expected values.
 */
package com.quadatia.android.to_dolist;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.content.Intent;
import android.database.Cursor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import app.todo.ui.TodoDatabaseHelper;

/** The boot broadcast sets the stored reminders again (issue 14). */
@RunWith(RobolectricTestRunner.class)
public class StartServicesAtBootReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The pattern the app stores dates in; it keeps minutes only, so seconds never affect a
     * comparison.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy hh:mm a");

    /**
     * Time at the given hour on a day counted from today; at(-3, 10) is 10:00 AM three days ago.
     */
    private String at(int daysFromToday, int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        return format.format(c.getTime());
    }

    /**
     * Returns the saved intent of the alarm whose PendingIntent has this request code, with its
     * trigger time added as an "at" extra, or null when none is scheduled.
     */
    private Intent alarm(int requestCode) {
        for (ScheduledAlarm a : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms())
            if (shadowOf(a.operation).getRequestCode() == requestCode)
                return shadowOf(a.operation).getSavedIntent().putExtra("at", format.format(a.triggerAtTime));
        return null;
    }

    /**
     * Reads the reminder flag and time of one item, positioned on its row; the caller reads the
     * columns straight away.
     */
    private Cursor item(int id) {
        Cursor c = new TodoDatabaseHelper(app).getReadableDatabase().rawQuery(
                "select IS_REMIND_ME, REMIND_ME from TO_DO_ITEMS_TABLE where ITEM_ID = ?", new String[]{"" + id});
        c.moveToFirst();
        return c;
    }

    @Test
    public void dueRemindersMoveIntoThisPeriodFutureOnesKeepTheirTime() throws Exception {
        // Exact alarms must be allowed or the receiver cannot schedule them.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        TodoDatabaseHelper db = new TodoDatabaseHelper(app);
        // The list carries its own reminder, due in two days at 2 PM.
        int list = (int) db.insertList(4, 1, "Groceries", "0", at(-9, 8), "weekly", at(2, 14));
        db.insertItem("Plain", list, 0, 0, "", 0, "", 0, "Repeat", 0, 0, "", 0L, "", 0);
        // A daily repeating reminder that fell due three days ago, while the device was off.
        int daily = (int) db.insertItem("Milk", list, 0, 0, "", 1, at(-3, 10), 1, "daily", 0, 0, "", 0L, "", 1);
        int once = (int) db.insertItem("Eggs", list, 0, 0, "", 1, at(-3, 10), 0, "Repeat", 0, 0, "", 0L, "", 2);
        int future = (int) db.insertItem("Bread", list, 0, 0, "", 1, at(1, 9), 0, "Repeat", 0, 0, "", 0L, "", 3);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The daily reminder moves to today at the same hour, and the stored row is updated to
        // match.
        assertEquals(at(0, 10), alarm(daily).getStringExtra("at"));
        assertEquals(1, item(daily).getInt(0));
        assertEquals(at(0, 10), item(daily).getString(1));
        // a one-off that came due while the phone was off fires at once and is switched off
        assertEquals(at(-3, 10), alarm(once).getStringExtra("at"));
        assertEquals(0, item(once).getInt(0));
        // A reminder still in the future keeps its time.
        assertEquals(at(1, 9), alarm(future).getStringExtra("at"));

        // A list's reminder uses the negated list id as its request code, so it never collides
        // with an item id.
        Intent listAlarm = alarm(-list);
        assertEquals(at(2, 14), listAlarm.getStringExtra("at"));
        assertEquals("Groceries", listAlarm.getStringExtra("title"));
        assertEquals(0, listAlarm.getIntExtra("type", -1));
        // An alarm with request code 0 is also set, carrying a fixed greeting title.
        assertEquals("\uD83D\uDC4B What are your Plans Today?", alarm(0).getStringExtra("title"));
    }
}
