/*
 * Robolectric tests launch MainActivity repeatedly within one test, so its "shared_prefs" store,
 * database, alarms and dialogs carry over from launch to launch. The private helpers build and
 * resume the activity, then run whatever the launch posted to the main looper. Other helpers poll
 * the visible text tree, send touch swipes to the decor view and press dialog buttons by their
 * label. Each test then checks the stored preferences, scheduled alarms, started intents,
 * broadcasts or pinned shortcuts.
 */
package com.quadatia.android.to_dolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import app.todo.ui.TodoDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The activity writes to this same private preferences file, so the tests read back the flags
     * and the counter it stores.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("shared_prefs", 0);

    /** One launch from the launcher; runs what the launch posted to the main thread. */
    private MainActivity launch() {
        // Clearing the latest dialog makes shownDialog return null unless this launch opened one,
        // instead of seeing a dialog from an earlier launch.
        ShadowDialog.reset();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Dialogs and alarms posted during startup only exist after the main looper has drained.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The texts on screen once the background loaders have posted theirs. */
    static String screen(View root, String awaited) throws InterruptedException {
        String texts = "";
        // Polls up to 100 times at 20 ms each, about two seconds in all. It returns the last
        // snapshot even if the awaited text never appeared, so the caller's contains assertion
        // prints everything that was on screen.
        for (int i = 0; i < 100 && !texts.contains(awaited); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            StringBuilder out = new StringBuilder();
            collect(root, out);
            texts = out.toString();
        }
        return texts;
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden views and their whole subtree are skipped, so text in a closed drawer or an
        // unselected page is left out. Each text ends with '|', so a title and the text after it
        // read as "Work|Write tasks…".
        if (!view.isShown()) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** A finger's swipe to the right across the main screen at mid-height, from x = fromX (1: the left edge). */
    static void swipe(MainActivity activity, float fromX) {
        View screen = activity.getWindow().getDecorView();
        long time = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++)
            screen.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16, actions[i], fromX + i * 50, screen.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog shownDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Gives null both when no dialog exists and when the latest one was already dismissed.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void click(AlertDialog dialog, int button, String label) {
        // The label check comes first, so pressing the wrong button index fails with the expected
        // text rather than silently.
        assertEquals(label, dialog.getButton(button).getText().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    // Issues 2 and 9: the app starts on the Lists tab with the starter lists; the last tab opens again on the next launch.
    @Test
    public void firstLaunchShowsStarterListsAndKeepsTheSelectedTab() throws Exception {
        MainActivity activity = launch();
        String texts = screen(activity.getWindow().getDecorView(), "Write tasks to do at your work.");
        // Page 0 is the page of the Lists tab.
        assertEquals(0, activity.viewPager.shown);
        assertTrue(activity.bottomNavigation.menu.findItem(R.id.lists_tab).isChecked());
        for (String shown : new String[]{"Work|Write tasks to do at your work.", "Personal|Write your personal tasks here.",
                "Birthdays|Write Birthdays to remember."})
            assertTrue(texts, texts.contains(shown));

        // The second bottom-navigation child switches the pager to page 1; the next launch must
        // restore it.
        activity.bottomNavigation.getChildAt(1).performClick();
        assertEquals(1, activity.viewPager.shown);
        MainActivity next = launch();
        assertEquals(1, next.viewPager.shown);
        assertTrue(next.bottomNavigation.menu.findItem(R.id.tasks_tab).isChecked());
        next.bottomNavigation.getChildAt(0).performClick();
        assertEquals(0, next.viewPager.shown);
        // The selected tab is stored as a name string, not as a page index.
        assertEquals("LISTS_TAB", prefs.getString("SELECTED_TAB", null));
    }

    @Test
    public void updatedInstallGetsNoStarterLists() throws Exception {
        // A non-zero last-update time makes the install look like an update. The launch must then
        // insert no list rows but still set IS_DEMO_DATA_SET.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).lastUpdateTime = 1000;
        launch();
        assertEquals(0, new TodoDatabaseHelper(app).getReadableDatabase()
                .rawQuery("select * from to_do_list_table", null).getCount());
        assertTrue(prefs.getBoolean("IS_DEMO_DATA_SET", false));
    }

    // Launches 2, 3, 7 and 9 each run their step; past 9 the counter starts over until all four flags are set.
    @Test
    public void launchCounterRunsItsStepsUntilAllFlagsAreSet() {
        // Exact alarms must be allowed, or launch 3 could not schedule the daily alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        for (int launch = 1; launch <= 20; launch++) {
            launch();
            AlertDialog dialog = shownDialog();
            // Launches 11–20 replay steps 1–10; for example, launch 12 is step 2 and launch 17 is
            // step 7.
            int step = launch < 11 ? launch : launch - 10;
            if (step == 2) {
                assertEquals("Reminder Settings", shadowOf(dialog).getTitle().toString());
                // Declining on launch 2 leaves IS_REMINDER_SET false, so the dialog returns on
                // launch 12, where "Got it" sets it.
                if (launch == 2) click(dialog, AlertDialog.BUTTON_NEGATIVE, "Not now");
                else click(dialog, AlertDialog.BUTTON_POSITIVE, "Got it");
                assertEquals(launch == 12, prefs.getBoolean("IS_REMINDER_SET", false));
            } else if (step == 7) {
                assertEquals("Help us to Improve To-DO List", shadowOf(dialog).getTitle().toString());
                // "Not Now" leaves the review undone, so the dialog returns on launch 17; there
                // "No" sets is_review_done.
                if (launch == 7) click(dialog, AlertDialog.BUTTON_NEUTRAL, "Not Now");
                else click(dialog, AlertDialog.BUTTON_NEGATIVE, "No");
                assertEquals(launch == 17, prefs.getBoolean("is_review_done", false));
            } else {
                assertNull("launch " + launch, dialog);
            }
            if (launch == 3) {
                // The daily reminder is an alarm clock at 10:00 with request code 0. Its intent
                // goes to NotificationReceiver with repeat "daily".
                AlarmManager.AlarmClockInfo daily = alarms.getNextAlarmClock();
                Calendar at = Calendar.getInstance();
                at.setTimeInMillis(daily.getTriggerTime());
                assertEquals(10, at.get(Calendar.HOUR_OF_DAY));
                assertEquals(0, at.get(Calendar.MINUTE));
                PendingIntent operation = shadowOf(alarms).getNextScheduledAlarm().operation;
                assertEquals(0, shadowOf(operation).getRequestCode());
                Intent fired = shadowOf(operation).getSavedIntent();
                assertEquals(NotificationReceiver.class.getName(), fired.getComponent().getClassName());
                assertEquals("daily", fired.getStringExtra("repeat"));
            }
            // Once set on launch 3, daily_alarm stays true; likewise show_ads from launch 9.
            assertEquals("launch " + launch, step == 3 || launch > 3, prefs.getBoolean("daily_alarm", false));
            assertEquals("launch " + launch, step == 9 || launch > 9, prefs.getBoolean("show_ads", false));
            // After launch n (n < 10) the stored counter is n + 1. Launch 10 wraps it to 1. By
            // launch 20 all four flags are set (the last, is_review_done, on launch 17), so the
            // counter stays at 10 instead of wrapping again.
            int counter = launch == 10 ? 1 : launch == 20 ? 10 : step + 1;
            assertEquals("launch " + launch, counter, prefs.getInt("counter", 0));
        }
    }

    @Test
    public void reviewFormOpensFromTheLaunchSevenDialog() {
        MainActivity activity = null;
        for (int launch = 1; launch <= 7; launch++) activity = launch();
        // Choosing "Give feedback" opens the review form in a viewer and marks the review as done.
        click(shownDialog(), AlertDialog.BUTTON_POSITIVE, "Give feedback");
        assertEquals("https://forms.example/review", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(prefs.getBoolean("is_review_done", false));
    }

    @Test
    public void drawerOpensScreensAndPinsAndBackClosesIt() {
        MainActivity activity = launch();
        View drawer = activity.drawerLayout.findDrawerWithGravity(Gravity.START);
        // The start drawer begins closed.
        assertFalse(drawer.isShown());
        swipe(activity, 1);
        assertTrue(drawer.isShown());
        // Back first closes an open drawer and does not finish the activity.
        activity.onBackPressed();
        assertFalse(drawer.isShown());
        assertFalse(activity.isFinishing());

        NavigationView navigation = activity.findViewById(R.id.navigation);
        List<String> started = new ArrayList<>();
        for (String row : new String[]{"Settings", "Backup & Restore", "Recently deleted"}) {
            swipe(activity, 1);
            // Rows are matched by exact text among the navigation view's direct children. Each
            // click must close the drawer and start the row's screen.
            for (int i = 0; i < navigation.getChildCount(); i++)
                if (navigation.getChildAt(i) instanceof TextView && ((TextView) navigation.getChildAt(i)).getText().toString().equals(row))
                    navigation.getChildAt(i).performClick();
            assertFalse(drawer.isShown());
            started.add(shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());
        }
        // The screens are started in the same order the rows were clicked.
        assertEquals("[.SettingsActivity, .BackupRestoreActivity, .RecentlyDeletedActivity]", started.toString());

        activity.findViewById(R.id.nav_help_video).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://youtu.be/veQAFoQgtqo", video.getDataString());

        // A launcher that cannot pin widgets: nothing happens; one that can calls back the widget provider.
        shadowOf(app).clearBroadcastIntents();
        activity.findViewById(R.id.nav_add_widget).performClick();
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true);
        activity.findViewById(R.id.nav_add_widget).performClick();
        // When pinning is supported, the pin request calls back the app's widget provider with a
        // broadcast.
        assertEquals(AppWidgetProvider.class.getName(), shadowOf(app).getBroadcastIntents().get(0).getComponent().getClassName());

        activity.findViewById(R.id.nav_add_task_shortcut).performClick();
        activity.findViewById(R.id.nav_add_list_shortcut).performClick();
        List<String> pinned = new ArrayList<>();
        for (ShortcutInfo shortcut : app.getSystemService(ShortcutManager.class).getPinnedShortcuts()) pinned.add(shortcut.getId());
        // Shortcut ids are pinned in click order.
        assertEquals("[add_task_shortcut, add_list_shortcut]", pinned.toString());

        // A swipe that starts mid-screen is not an edge drag, so the drawer stays closed.
        swipe(activity, activity.getWindow().getDecorView().getWidth() / 2f);
        assertFalse(drawer.isShown());
        activity.onBackPressed();
        // With the drawer closed, back finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
