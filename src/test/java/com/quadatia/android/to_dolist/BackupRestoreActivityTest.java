package com.quadatia.android.to_dolist;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInCommon;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.todo.ui.ListsFragment;
import app.todo.ui.TodoDatabaseHelper;

/**
 * The Backup & Restore job, run from the app's start with the local Drive (its folder is the drive.folder property,
 * in the build directory). Each test signs in with a fresh account name, so earlier runs leave it nothing in Drive.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreActivityTest {
    /**
     * One day in milliseconds (86,400,000); the auto backup checks expect the next due time about
     * this far ahead.
     */
    private static final long DAY = AlarmManager.INTERVAL_DAY;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The tests read and rewrite AUTO_BACKUP_DATE and AUTO_BACKUP_ENABLE here, so this must be the
     * preferences file the app keeps them in.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("shared_prefs", 0);
    /**
     * Every path built by driveFiles and listsIn hangs off this name, so a name unique to each
     * test instance keeps each test's Drive folder apart.
     */
    private final String account = "j6-" + System.nanoTime() + "@example.com";
    /**
     * Set by startApp and kept so tests can pause, stop, restart and resume MainActivity around
     * the backup screen.
     */
    private ActivityController<MainActivity> main;
    /**
     * The Lists tab; backToLists and rows read its itemAdapter and myrecycler.
     */
    private ListsFragment lists;

    @Before
    public void setUp() {
        // Lets the shadow AlarmManager report that exact alarms may be scheduled, so reminder
        // alarms such as the one alarmSet looks for can be set.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    @Test
    public void backUpDeleteAListAndRestoreIt() throws Exception {
        // The account must exist before signIn; the last test shows that sign-in fails without
        // one.
        addAccount();
        startApp();
        // Birthdays (list 3) has a reminder, stored as the list editor stores one; its alarm has request code -3
        new TodoDatabaseHelper(app).setListReminder("3", 1,
                new SimpleDateFormat("dd MMM yyyy hh:mm a").format(System.currentTimeMillis() + 2 * DAY));
        BackupRestoreActivity screen = openBackupScreen();
        signIn(screen);
        // The sign-in callback names the account in a toast and shows the backup and restore
        // buttons.
        assertEquals("Signed in as " + account, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.backupRestoreContainer.getVisibility());
        screen.backupButton.performClick();
        // confirm presses the dialog's positive button and returns the first toast the background
        // job shows.
        assertEquals("Back up done Successfully!", confirm());
        // listsIn sorts titles and skips deleted lists, so this is the full set of three lists in
        // the one backup file.
        assertEquals(Arrays.asList("Birthdays", "Personal", "Work"), listsIn(driveFiles().get(0)));
        backToLists(screen, 3);

        // Row 0 is Birthdays, as the sorted rows at the end show; its more button opens the list's
        // popup menu.
        lists.myrecycler.getChildAt(0).findViewById(R.id.image_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The shadow popup does not dispatch taps, so the test calls its click listener directly
        // with the delete item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete_list));
        // Running the queued main-thread work lets the delete and the reload finish before the
        // rows are read.
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("Personal", "Work"), rows());
        // Deleting the list cancels its reminder alarm.
        assertFalse(alarmSet(-3));

        screen = openBackupScreen();
        // The enable state persists, so a second visit shows the buttons without signing in again.
        assertTrue(screen.enableSwitch.isChecked() && screen.backupRestoreContainer.getVisibility() == View.VISIBLE);
        screen.restoreButton.performClick();
        assertEquals("WARNING!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        confirm();
        // showedToast searches every toast since the last reset, not only the latest.
        assertTrue(ShadowToast.showedToast("Restore done Successfully!"));
        // Restoring the deleted list schedules its reminder alarm again.
        assertTrue(alarmSet(-3));
        backToLists(screen, 3);
        assertEquals(Arrays.asList("Birthdays", "Personal", "Work"), rows());
    }

    /** DriveRestoreTask with no file in Drive, then BackupCallable's create and update branches. */
    @Test
    public void restoreOfAnEmptyDriveChangesNothingAndASecondBackupUpdatesTheFile() throws Exception {
        addAccount();
        startApp();
        BackupRestoreActivity screen = openBackupScreen();
        signIn(screen);
        // This fresh account has no backup in Drive yet, so the restore finds nothing.
        screen.restoreButton.performClick();
        assertEquals("Restore done Successfully!", confirm());
        // The three lists the app starts with are left untouched.
        assertEquals(3, new TodoDatabaseHelper(app).getAllLists().getCount());

        screen.backupButton.performClick();
        assertEquals("Back up done Successfully!", confirm());
        // The single backup file; the second backup is expected to overwrite it in place.
        File first = driveFiles().get(0);
        // Added straight to the database so the next backup has something new to carry.
        new TodoDatabaseHelper(app).insertList(0, 0, "Groceries", "2", "01 Jan 2026 10:00 AM", "weekly", "");
        screen.backupButton.performClick();
        assertEquals("Back up done Successfully!", confirm());
        // Still one file at the same path, so the second backup updated the file rather than
        // creating another.
        assertEquals(Arrays.asList(first), driveFiles());
        // Reading the first file again shows the added list, so its contents were replaced.
        assertEquals(Arrays.asList("Birthdays", "Groceries", "Personal", "Work"), listsIn(first));
    }

    /** Auto backup on backs up at once; the Lists tab backs up only when one is due; signing out turns it off. */
    @Test
    public void autoBackupRunsAtOnceThenFromTheListsTabWhenDueAndSignOutStopsIt() throws Exception {
        addAccount();
        startApp();
        BackupRestoreActivity screen = openBackupScreen();
        signIn(screen);
        // Taken before the switch so that the due time can be bounded from both sides.
        long before = System.currentTimeMillis();
        // Turning auto backup on runs a backup at once, with no confirm dialog.
        screen.autoBackupSwitch.performClick();
        assertEquals("Back up done Successfully!", waitForToast());
        long due = prefs.getLong("AUTO_BACKUP_DATE", 0);
        // The next due time is the backup's time plus a day; with before = 1,000, for example, the
        // due time must lie between 1,000 + DAY and now + DAY.
        assertTrue(due >= before + DAY && due <= System.currentTimeMillis() + DAY);
        assertEquals(1, driveFiles().size());

        backToLists(screen, 3);
        // backToLists reset the toasts, so null here means that returning to the tab before the
        // due time ran no backup.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(due, prefs.getLong("AUTO_BACKUP_DATE", 0));

        // a day later (Robolectric's ConnectivityManager reports a connected mobile network)
        prefs.edit().putLong("AUTO_BACKUP_DATE", System.currentTimeMillis() - 1).commit();
        // Stopping and restarting MainActivity makes the tab check the due time again on resume.
        main.pause().stop();
        main.restart().resume();
        assertEquals("Auto backup done!", waitForToast());
        // The due time moves to about a day after this run; the 60,000 ms allows for the time the
        // run took.
        assertTrue(prefs.getLong("AUTO_BACKUP_DATE", 0) > System.currentTimeMillis() + DAY - 60000);

        screen = openBackupScreen();
        assertTrue(screen.autoBackupSwitch.isChecked());
        // Clicking the checked enable switch signs out, which also turns auto backup off.
        screen.enableSwitch.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("logged out"));
        assertTrue(ShadowToast.showedToast("Auto backup disabled!"));
        assertEquals(View.GONE, screen.backupRestoreContainer.getVisibility());
        // The default of true makes a missing AUTO_BACKUP_ENABLE key fail the check, as a true
        // value would.
        assertFalse(screen.autoBackupSwitch.isChecked() || prefs.getBoolean("AUTO_BACKUP_ENABLE", true));
        // A newly built screen reads the stored state, so the sign-out persisted.
        screen = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
        assertFalse(screen.enableSwitch.isChecked());
    }

    /** Issue 32: on a device without a mobile radio, connected over Wi-Fi, a due auto backup runs from the Lists tab. */
    @Test
    public void autoBackupRunsOverWifiOnADeviceWithoutMobileRadio() throws Exception {
        addAccount();
        startApp();
        BackupRestoreActivity screen = openBackupScreen();
        signIn(screen);
        screen.autoBackupSwitch.performClick();
        assertEquals("Back up done Successfully!", waitForToast());
        backToLists(screen, 3);
        ShadowConnectivityManager network = shadowOf(app.getSystemService(ConnectivityManager.class));
        // A null entry removes the mobile network, as on a device without a mobile radio.
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // The arguments are detailed state, type, subtype 0, available true and state CONNECTED,
        // so Wi-Fi is the only connection reported.
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Made due as in the previous test, before the restart that triggers the check.
        prefs.edit().putLong("AUTO_BACKUP_DATE", System.currentTimeMillis() - 1).commit();
        main.pause().stop();
        main.restart().resume();
        assertEquals("Auto backup done!", waitForToast());
    }

    /** No Google account on the device: sign-in fails, and backup and restore show their own error toasts. */
    @Test
    public void withoutAnAccountSignInFailsAndBackupAndRestoreShowTheirErrors() throws Exception {
        // There is no addAccount here, so the device has no Google account.
        startApp();
        BackupRestoreActivity screen = openBackupScreen();
        // Before any sign-in, the backup and restore buttons are hidden.
        assertEquals(View.GONE, screen.backupRestoreContainer.getVisibility());
        signIn(screen);
        assertEquals("Unable to Sign in!", ShadowToast.getTextOfLatestToast());
        // the sign-in callback shows the buttons whatever the result
        screen.backupButton.performClick();
        // Each button still opens a dialog; once it is confirmed, backup and restore fail with
        // different texts.
        assertEquals("Something went wrong! Please Disable and Enable Google Backup/Restore again with stable Internet Connection, and choose a valid Google account.", confirm());
        screen.restoreButton.performClick();
        assertEquals("Something went wrong! Please Disable and Enable Backup again, then Choose a valid Google Account with Stable Internet Connection.", confirm());
        // A new screen shows that the failed sign-in left the switch off and the buttons hidden.
        screen = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
        assertFalse(screen.enableSwitch.isChecked());
        assertEquals(View.GONE, screen.backupRestoreContainer.getVisibility());
    }

    private void addAccount() {
        // Registers an account of type "com.google" with the shadow AccountManager for sign-in to
        // find.
        shadowOf(AccountManager.get(app)).addAccount(new Account(account, "com.google"));
    }

    private void startApp() throws Exception {
        // setup runs create, start and resume, and lays out the first screen.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The pager's first fragment is the Lists tab.
        lists = (ListsFragment) main.get().pagerAdapter.fragments.get(0);
        // The lists load off the main thread; the app starts with three.
        waitFor(() -> rows().size() == 3);
    }

    /** The drawer's Backup & Restore: the started screen is built as the system would. */
    private BackupRestoreActivity openBackupScreen() {
        MainActivity activity = main.get();
        MainActivityTest.swipe(activity, 1);
        NavigationView navigation = activity.findViewById(R.id.navigation);
        // Calls the navigation view's item listener directly with the Backup & Restore item, as a
        // tap in the drawer would.
        navigation.listener.onNavigationItemSelected(navigation.menu.findItem(R.id.nav_backup_restore));
        // Pauses and stops MainActivity as the system does when the started screen covers it;
        // backToLists restarts it later.
        main.pause().stop();
        // The screen is built from the exact intent MainActivity started, so any extras it set
        // reach the screen.
        return Robolectric.buildActivity(BackupRestoreActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    /** The enable switch, answered by the sign-in screen with the device's Google account. */
    private void signIn(BackupRestoreActivity screen) {
        // With the switch off, a click starts the sign-in screen for a result.
        screen.enableSwitch.performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // Delivers RESULT_OK for that request with data from GoogleSignInCommon.result, as if an
        // account had been chosen.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, GoogleSignInCommon.result(screen));
        shadowOf(getMainLooper()).idle();
    }

    private String confirm() throws Exception {
        // Presses the positive button of whichever alert dialog was shown last, so the caller must
        // have just opened one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return waitForToast();
    }

    private void backToLists(BackupRestoreActivity screen, int count) throws Exception {
        screen.findViewById(R.id.back_button).performClick();
        // Clears earlier toasts so that the caller sees only what happens after the return.
        ShadowToast.reset();
        // The current adapter is kept to tell the reload apart from the rows already shown.
        Object shown = lists.itemAdapter;
        main.restart().resume();
        // the tab reloads its lists on resume: wait for the reload, not only for the old rows
        waitFor(() -> lists.itemAdapter != shown && rows().size() == count);
    }

    private String waitForToast() throws Exception {
        // Without this reset, an older toast would satisfy the wait at once.
        ShadowToast.reset();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // This is null if no toast arrived within waitFor's limit.
        return ShadowToast.getTextOfLatestToast();
    }

    private List<String> rows() {
        List<String> titles = new ArrayList<>();
        // Only laid-out child views are read; a missing RecyclerView gives an empty list.
        for (int i = 0; lists.myrecycler != null && i < lists.myrecycler.getChildCount(); i++)
            titles.add(((TextView) lists.myrecycler.getChildAt(i).findViewById(R.id.text_to_do_title)).getText().toString());
        return titles;
    }

    private boolean alarmSet(int requestCode) {
        // Matches by PendingIntent request code; alarms set with a listener have no operation and
        // are skipped.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms())
            if (alarm.operation != null && shadowOf(alarm.operation).getRequestCode() == requestCode) return true;
        return false;
    }

    /** The account's todo.db files in the local Drive folder. */
    private List<File> driveFiles() {
        List<File> found = new ArrayList<>();
        // listFiles returns null when the account folder does not exist yet, as before the first
        // backup, and that gives an empty list.
        File[] dirs = new File(System.getProperty("drive.folder"), account).listFiles();
        for (File dir : dirs == null ? new File[0] : dirs)
            if (new File(dir, "todo.db").isFile()) found.add(new File(dir, "todo.db"));
        return found;
    }

    /** The titles of the not-deleted lists in a backed-up database (read from a copy beside the account folder). */
    private List<String> listsIn(File backup) throws Exception {
        File copy = new File(System.getProperty("drive.folder"), account + "-copy.db");
        // The database is opened read-write, so the copy keeps the backup file itself unchanged
        // for later checks.
        Files.copy(backup.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        List<String> titles = new ArrayList<>();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
             Cursor c = db.rawQuery("select LIST_TITLE from to_do_list_table where LIST_DELETED = 0 order by LIST_TITLE", null)) {
            while (c.moveToNext()) titles.add(c.getString(0));
        }
        // deleteDatabase also removes SQLite's side files next to the copy.
        SQLiteDatabase.deleteDatabase(copy);
        return titles;
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        // Polls at most 250 times with 20 ms sleeps, about 5 s, and does not fail on timeout; the
        // caller's assertion reports it.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs anything posted after the final check.
        shadowOf(getMainLooper()).idle();
    }
}
