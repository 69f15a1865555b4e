/*
 * Reminders are set either through the editor screens or by calling
 * CreateToDoListActivity.scheduleAlarm directly. They are then fired by sending the scheduled
 * PendingIntent, as AlarmManager would. Each test checks the posted notification, the next alarm
 * and the stored row. An alarm is found by its request code, which is also the notification id:
 * the item id for a task, the negated list id for a list, and 0 for the daily plans reminder.
 * Times are compared as text in one minute-precision format, which is also how the database stores
 * reminder times.
 */
package com.quadatia.android.to_dolist;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import java.text.SimpleDateFormat;
import java.util.*;
import app.todo.ui.TodoDatabaseHelper;

/** Reminders set through the app, fired as AlarmManager fires them (issue 14). */
@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = app.getSystemService(AlarmManager.class);
    /**
     * Minute precision, e.g. "06 May 2030 09:15 AM", so seconds and milliseconds in computed
     * triggers never affect a comparison.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy hh:mm a");

    @Before
    public void allowExactAlarms() {
        // Each test starts with exact alarms permitted; one test revokes it to check the refusal
        // path.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    static void idle() throws InterruptedException {
        // Thirty rounds of 10 ms give background loaders and the receiver's posted work time to
        // reach the main looper.
        for (int i = 0; i < 30; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
    }

    static View clickable(View v, String text) {
        // On a text match it climbs to the nearest ancestor with a click listener, such as the
        // card that holds a list title.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = clickable(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static void addTasks(CreateToDoListActivity editor, String... tasks) {
        for (String task : tasks) {
            editor.addItemButton.performClick();
            // Each task reopens the add dialog; it is dismissed explicitly so the next
            // getLatestDialog returns a fresh one.
            Dialog add = ShadowDialog.getLatestDialog();
            ((EditText) add.findViewById(R.id.to_do_edit_text)).setText(task);
            add.findViewById(R.id.add_to_do).performClick();
            add.dismiss();
        }
    }

    private ScheduledAlarm alarm(int requestCode) {
        // Returns the first alarm with that request code, or null when none is set; tests rely on
        // null to show nothing was scheduled.
        for (ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms())
            if (shadowOf(a.operation).getRequestCode() == requestCode) return a;
        return null;
    }

    private Notification fire(ScheduledAlarm a, int notificationId) throws Exception {
        // Sending the operation delivers the same intent the alarm would. After idling, the
        // notification is looked up by id and is null if none was posted.
        a.operation.send();
        idle();
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(notificationId);
    }

    /**
     * Concatenating with "" turns a missing extra into the text "null" instead of throwing.
     */
    private static String title(Notification n) { return "" + n.extras.getCharSequence(Notification.EXTRA_TITLE); }
    private static String text(Notification n) { return "" + n.extras.getCharSequence(Notification.EXTRA_TEXT); }

    private Cursor reminder(int itemId) {
        Cursor row = new TodoDatabaseHelper(app).getReadableDatabase().rawQuery(
                "select IS_REMIND_ME, REMIND_ME from TO_DO_ITEMS_TABLE where ITEM_ID = ?", new String[]{"" + itemId});
        row.moveToFirst();
        return row;
    }

    private void pickDate(Dialog dialog, Calendar when) {
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        TimePicker time = dialog.findViewById(R.id.time_picker);
        time.setCurrentHour(when.get(Calendar.HOUR_OF_DAY));
        time.setCurrentMinute(when.get(Calendar.MINUTE));
        // Confirming the picker dialog applies the chosen date and time to the reminder being
        // edited.
        dialog.findViewById(R.id.date_time_set).performClick();
    }

    @Test
    public void dailyTaskReminderSetInTheEditorFiresAndIsSetForTheNextDay() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Waiting first lets the starter lists load, so the "Work" card exists to be tapped.
        clickable(main.getWindow().getDecorView(), "Work").performClick();
        ActivityController<CreateToDoListActivity> controller = Robolectric.buildActivity(CreateToDoListActivity.class,
                shadowOf(main).getNextStartedActivity());
        CreateToDoListActivity editor = controller.setup().get();
        idle();
        editor.addItemButton.performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.to_do_edit_text)).setText("Milk");
        add.findViewById(R.id.remind_me).performClick();
        // Tomorrow at 10:00 is always in the future, so the alarm gets scheduled.
        Calendar tomorrow10 = Calendar.getInstance();
        tomorrow10.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow10.set(Calendar.HOUR_OF_DAY, 10);
        tomorrow10.set(Calendar.MINUTE, 0);
        pickDate(ShadowDialog.getLatestDialog(), tomorrow10);
        add.findViewById(R.id.repeat).performClick();
        PopupMenu repeat = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the Daily item, as a tap on that menu row
        // would.
        shadowOf(repeat).getOnMenuItemClickListener().onMenuItemClick(repeat.getMenu().findItem(R.id.daily));
        add.findViewById(R.id.add_to_do).performClick();

        ScheduledAlarm set = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(format.format(tomorrow10.getTime()), format.format(set.triggerAtTime));
        // The request code of a task alarm is the task's item id.
        int itemId = shadowOf(set.operation).getRequestCode();
        // leaving the editor saves "Work" (list 1) and keeps the task's alarm
        editor.onBackPressed();
        // The editor is destroyed before firing, so the receiver has to work without it.
        controller.pause().stop().destroy();
        Notification shown = fire(alarm(itemId), itemId);

        assertEquals("Milk", title(shown));
        assertEquals("Tap to see the task in App.", text(shown));
        assertEquals("To_Do Reminder", app.getSystemService(NotificationManager.class)
                .getNotificationChannel(shown.getChannelId()).getName());
        // Tapping opens list 1, the list the task belongs to.
        assertEquals(1, shadowOf(shown.contentIntent).getSavedIntent().getIntExtra("list_id", 0));  // Work

        long next = alarm(itemId).triggerAtTime;
        // For a daily repeat the receiver sets the next alarm exactly 86,400,000 ms (one day)
        // later and writes that time back to REMIND_ME, keeping IS_REMIND_ME at 1.
        assertEquals(set.triggerAtTime + 86400000L, next);
        Cursor row = reminder(itemId);
        assertEquals(1, row.getInt(0));
        assertEquals(format.format(next), row.getString(1));
    }

    @Test
    public void eachRepeatSetsItsNextAlarmAOneOffIsClearedNoPermissionAsks() throws Exception {
        TodoDatabaseHelper db = new TodoDatabaseHelper(app);
        // GregorianCalendar months start at 0, so (2030, 0, 31) is 31 January. Monthly with
        // repeatDate "31" goes to 28 February, then back to 31 March: the day comes from
        // repeatDate, not from the last trigger. Yearly from 29 February 2028 lands on 28 February
        // 2029, and monthly from 15 December crosses into January of the next year.
        Object[][] cases = {  // repeat, repeatDate, fired at, next alarm
                {"hourly", "", new GregorianCalendar(2030, 4, 6, 9, 15), new GregorianCalendar(2030, 4, 6, 10, 15)},
                {"weekly", "", new GregorianCalendar(2030, 4, 6, 9, 15), new GregorianCalendar(2030, 4, 13, 9, 15)},
                {"monthly", "31", new GregorianCalendar(2030, 0, 31, 9, 0), new GregorianCalendar(2030, 1, 28, 9, 0)},
                {"monthly", "31", new GregorianCalendar(2030, 1, 28, 9, 0), new GregorianCalendar(2030, 2, 31, 9, 0)},
                {"monthly", "15", new GregorianCalendar(2030, 11, 15, 9, 0), new GregorianCalendar(2031, 0, 15, 9, 0)},
                {"yearly", "29", new GregorianCalendar(2028, 1, 29, 9, 0), new GregorianCalendar(2029, 1, 28, 9, 0)},
        };
        for (Object[] c : cases) {
            long firedAt = ((Calendar) c[2]).getTimeInMillis();
            // The row holds the same fired time, repeat kind and repeatDate that the alarm is
            // scheduled with.
            int id = (int) db.insertItem("Pay", 0, 0, 0, "", 1, format.format(firedAt), 1, (String) c[0], 0, 0, (String) c[1], 0L, "", 0);
            CreateToDoListActivity.scheduleAlarm(0, 1, id, "Pay", "Tap to see the task in App.", firedAt, (String) c[0], (String) c[1], app);
            Notification shown = fire(alarm(id), id);
            assertEquals("Pay", title(shown));
            // The failure message names the repeat kind and repeatDate of the failing case.
            assertEquals(c[0] + " " + c[1], format.format(((Calendar) c[3]).getTime()), format.format(alarm(id).triggerAtTime));
            // a task without a list opens My tasks (card 5)
            assertEquals(5, shadowOf(shown.contentIntent).getSavedIntent().getIntExtra("card", 0));
        }
        // With repeat "Repeat", firing sets no further alarm; IS_REMIND_ME drops to 0 and
        // REMIND_ME is emptied.
        int once = (int) db.insertItem("Call", 0, 0, 0, "", 1, "06 May 2030 09:15 AM", 0, "Repeat", 0, 0, "", 0L, "", 0);
        CreateToDoListActivity.scheduleAlarm(0, 1, once, "Call", "Tap to see the task in App.", System.currentTimeMillis(), "Repeat", "", app);
        fire(alarm(once), once);
        Cursor row = reminder(once);
        assertEquals(0, row.getInt(0));
        assertEquals("", row.getString(1));

        // without the exact-alarm permission nothing is set and a toast asks for it
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        // Without the exact-alarm permission, no alarm with request code 99 is set and a toast
        // asks for the permission.
        CreateToDoListActivity.scheduleAlarm(0, 1, 99, "Pay", "", System.currentTimeMillis() + 60000, "", "", app);
        assertNull(alarm(99));
        assertEquals("Please go to Device Settings and give the app permission to set alarm.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRepeatingListReminderIsSetAgainAsAListReminder() throws Exception {
        // 15 May 2030 at 9:00; every case fires from this same time.
        Calendar firedAt = new GregorianCalendar(2030, 4, 15, 9, 0);
        int list = (int) new TodoDatabaseHelper(app).insertList(1, 1, "Groceries", "0", "", "", format.format(firedAt.getTime()));
        Object[][] cases = {  // repeat, repeatDate, next alarm
                {"hourly", "", new GregorianCalendar(2030, 4, 15, 10, 0)},
                {"weekly", "", new GregorianCalendar(2030, 4, 22, 9, 0)},
                {"monthly", "15", new GregorianCalendar(2030, 5, 15, 9, 0)},
                {"yearly", "15", new GregorianCalendar(2031, 4, 15, 9, 0)},
        };
        for (Object[] c : cases) {
            CreateToDoListActivity.scheduleAlarm(list, 0, 0, "Groceries", "\n1. Milk", firedAt.getTimeInMillis(), (String) c[0], (String) c[1], app);
            // A list alarm and its notification both use the negated list id.
            Notification shown = fire(alarm(-list), -list);
            assertEquals("\n1. Milk", text(shown));
            ScheduledAlarm next = alarm(-list);
            assertEquals((String) c[0], format.format(((Calendar) c[2]).getTime()), format.format(next.triggerAtTime));
            // The body text is carried into the rescheduled intent, so the next firing shows the
            // same task list.
            assertEquals("\n1. Milk", shadowOf(next.operation).getSavedIntent().getStringExtra("body"));
        }
    }

    @Test
    public void listReminderAndTheDailyPlansReminder() throws Exception {
        ActivityController<CreateToDoListActivity> controller = Robolectric.buildActivity(CreateToDoListActivity.class,
                new Intent(app, CreateToDoListActivity.class));
        CreateToDoListActivity editor = controller.setup().get();
        idle();
        editor.titleEditText.setText("Groceries");
        addTasks(editor, "Milk", "Eggs", "Bread", "Jam");
        // The list reminder is set two days ahead from the editor's menu.
        shadowOf(editor).clickMenuItem(R.id.set_reminder);
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 2);
        pickDate(ShadowDialog.getLatestDialog(), later);
        editor.onBackPressed();
        controller.pause().stop().destroy();
        int listId = editor.listId;
        Notification shown = fire(alarm(-listId), -listId);
        assertEquals("Groceries", title(shown));
        // Only the first three of the four tasks appear in the body, numbered and each on its own
        // line.
        assertEquals("\n1. Milk\n2. Eggs\n3. Bread", text(shown));
        assertEquals(listId, shadowOf(shown.contentIntent).getSavedIntent().getIntExtra("list_id", 0));
        Cursor row = new TodoDatabaseHelper(app).getListById(listId);
        row.moveToFirst();
        // After this one-off list reminder fires, column 8 of the list's row reads 0.
        assertEquals(0, row.getInt(8));

        // the third launch sets the daily reminder: 10 AM today, repeating daily
        for (int launch = 1; launch <= 3; launch++)
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // The daily plans reminder scheduled on the third launch has request code 0.
        ScheduledAlarm daily = alarm(0);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(daily.triggerAtTime);
        assertEquals(10, at.get(Calendar.HOUR_OF_DAY));
        shown = fire(daily, 0);
        assertEquals("\uD83D\uDC4B What are your Plans Today?", title(shown));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(CardActivity.class.getName(), tap.getComponent().getClassName());
        // Tapping opens CardActivity on card 1 with addNew set, ready to make a new list.
        assertEquals(1, tap.getIntExtra("card", 0));
        assertEquals(true, tap.getBooleanExtra("addNew", false));
        ScheduledAlarm next = alarm(0);
        // The daily reminder is set again exactly one day later, with the plans body in its
        // intent.
        assertEquals(daily.triggerAtTime + 86400000L, next.triggerAtTime);
        assertEquals("Tap to make a List of Tasks for Today \u2713", shadowOf(next.operation).getSavedIntent().getStringExtra("body"));
    }
}
