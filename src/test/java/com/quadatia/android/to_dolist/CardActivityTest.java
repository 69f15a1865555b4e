/*
 * Checks the category screens by writing tasks straight to the database, opening CardActivity with
 * a "card" extra of 1 to 5, and comparing its tasks and completedTasks lists with the visible
 * rows. The title checks show that the five modes are Today, Scheduled, Important, Reminders and
 * My Tasks. Tasks load off the main thread, and the adapter is set only when they arrive, so start
 * polls for it before a test reads anything. New tasks go through the screen's own add dialog, so
 * category presets and date rules are met as a user meets them.
 */
package com.quadatia.android.to_dolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import app.todo.ui.Task;
import app.todo.ui.TodoDatabaseHelper;

/** The category screens (CardActivity with LoadDataTask): Today, Scheduled, Important, Reminders and My tasks. */
@RunWith(RobolectricTestRunner.class)
public class CardActivityTest {
    /**
     * Made fresh in setUp for each test, on the test's application.
     */
    private TodoDatabaseHelper db;
    /**
     * Today's date in the due-date format the app stores, taken once when the test instance is
     * made.
     */
    private final String today = new SimpleDateFormat("dd MMM yyyy").format(new Date());

    @Before
    public void setUp() {
        db = new TodoDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 20 ms, about 2 s, with no failure on timeout; the next assertion
        // reports it.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A final idle runs work posted after the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CardActivity start(Intent intent) throws InterruptedException {
        CardActivity card = Robolectric.buildActivity(CardActivity.class, intent).setup().get();
        // The adapter stays null until the load has posted its result.
        idleUntil(() -> card.adapter != null);
        return card;
    }

    private CardActivity open(int mode) throws InterruptedException {
        return start(new Intent().putExtra("card", mode));
    }

    private CardActivity tapCard(MainActivity main, int cardId) throws InterruptedException {
        // The card's click on MainActivity only starts CardActivity; the started intent is built
        // into a running screen here.
        main.findViewById(cardId).performClick();
        return start(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Opens the add dialog, types the title and presses add; the dialog is returned still open, so
     * callers dismiss it or keep using it.
     */
    private static Dialog add(CardActivity card, String title) {
        card.findViewById(R.id.add_item_card).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.to_do_edit_text)).setText(title);
        dialog.findViewById(R.id.add_to_do).performClick();
        return dialog;
    }

    private static String titles(List<Task> items) {
        StringBuilder s = new StringBuilder();
        // Joins the titles with commas in list order; an empty list gives "".
        for (Task item : items) s.append(s.length() == 0 ? "" : ",").append(item.title);
        return s.toString();
    }

    static String rows(android.view.ViewGroup list) {
        StringBuilder s = new StringBuilder();
        // Reads the R.id.text of each laid-out row, in screen order.
        for (int i = 0; i < list.getChildCount(); i++)
            s.append(s.length() == 0 ? "" : ",").append(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.text)).getText());
        return s.toString();
    }

    private long insert(String title, int listId, int completed, String dueDate, int reminder, int important, int deleted) {
        // The due flag comes from dueDate: "" gives 0 and any other text gives 1, even text that
        // is not a date. A reminder of 1 sets a reminder at 11:00 PM today; insert("reminded", 2,
        // 0, "", 1, 0, 0), for example, has no due date and a reminder tonight.
        return db.insertItem(title, listId, completed, dueDate.isEmpty() ? 0 : 1, dueDate, reminder,
                reminder == 1 ? today + " 11:00 PM" : "", 0, "Repeat", important, deleted, "", 1L, "", 0);
    }

    /** Issue 12: from the Lists tab, a task added on Today is due today and one added on Scheduled is due tomorrow. */
    @Test
    public void todayAndScheduledEachShowTheirTask() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cards get their click listeners only after MainActivity's load, so a tap made
        // earlier would do nothing.
        idleUntil(() -> main.findViewById(R.id.today_card).hasOnClickListeners());

        CardActivity todayCard = tapCard(main, R.id.today_card);
        assertEquals("Today", todayCard.titleTextView.getText().toString());
        // An empty Today shows the placeholder layout instead of rows.
        assertEquals(View.VISIBLE, todayCard.noListsLayout.getVisibility());
        add(todayCard, "Milk").dismiss();
        assertEquals(1, todayCard.recyclerView.getChildCount());
        assertEquals(View.GONE, todayCard.noListsLayout.getVisibility());
        // Added from Scheduled, which gives the task tomorrow's due date.
        add(tapCard(main, R.id.scheduled_card), "Bread").dismiss();

        // Both screens are reopened so that the tasks come from the database, not from the screens
        // that added them.
        assertEquals("Milk", titles(tapCard(main, R.id.today_card).tasks));
        CardActivity scheduled = tapCard(main, R.id.scheduled_card);
        assertEquals("Scheduled", scheduled.titleTextView.getText().toString());
        assertEquals("Bread", titles(scheduled.tasks));
        // 86,400,000 ms is one day, so this is tomorrow in the stored format.
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(System.currentTimeMillis() + 86400000L),
                scheduled.tasks.get(0).dueDate);
    }

    /** Each mode picks its tasks by the Lists tab's count rules, completed ones in their own section, deleted ones never. */
    @Test
    public void eachCategoryLoadsByTheCountRules() throws Exception {
        // The arguments are title, list id, completed, due date, reminder, important and deleted.
        insert("future", 3, 0, "01 Jan 2030", 0, 0, 0);
        insert("dueToday", 3, 0, today, 0, 0, 0);
        insert("doneToday", 0, 1, today, 0, 0, 0);
        insert("overdue", 0, 0, "01 Jan 2020", 0, 1, 0);
        insert("badDate", 0, 0, "someday", 0, 0, 0);
        insert("reminded", 2, 0, "", 1, 0, 0);
        insert("starredDone", 2, 1, "", 0, 1, 0);
        insert("deleted", 0, 0, today, 1, 1, 1);

        // Traced from the rows above: Today takes tasks due today (dueToday, with doneToday
        // completed). Scheduled takes pending tasks with a parseable date other than today, in
        // date order (overdue before future). Important takes starred tasks (overdue, with
        // starredDone completed). Reminders takes reminded. My Tasks takes list 0 (overdue and
        // badDate, with doneToday completed). The task named deleted matches several rules but is
        // never shown.
        String[] expected = {"dueToday|doneToday", "overdue,future|", "overdue|starredDone", "reminded|",
                "overdue,badDate|doneToday"};
        String[] titles = {"Today", "Scheduled", "Important", "Reminders", "My Tasks"};
        for (int mode = 1; mode <= 5; mode++) {
            CardActivity card = open(mode);
            assertEquals(titles[mode - 1], card.titleTextView.getText().toString());
            // Pending and completed are joined with "|" so that one check covers both sections.
            assertEquals(expected[mode - 1], titles(card.tasks) + "|" + titles(card.completedTasks));
            // The visible rows must match the pending list, in the same order.
            assertEquals(titles(card.tasks), rows(card.recyclerView));
        }
        // Scheduled cannot be re-sorted (it stays in due-date order) and no screen offers "add list"
        CardActivity scheduled = open(2);
        assertFalse(scheduled.menu.findItem(R.id.sort_card).isVisible());
        assertFalse(scheduled.menu.findItem(R.id.add_list).isVisible());
        // Today, unlike Scheduled, does offer sorting.
        assertTrue(open(1).menu.findItem(R.id.sort_card).isVisible());
    }

    /** Ticking moves a row to Completed; unstarring, clearing the due date and × drop rows that stop fitting. */
    @Test
    public void rowsThatNoLongerFitLeave() throws Exception {
        // Gives every sound a 50 ms media info, so the tick sound can play under the shadow media
        // player.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(50, 0));
        // Both are due today and starred, so both appear on Today and on Important.
        insert("A", 0, 0, today, 0, 1, 0);
        insert("B", 0, 0, today, 0, 1, 0);

        CardActivity todayCard = open(1);
        todayCard.recyclerView.getChildAt(0).findViewById(R.id.checkbox).performClick();
        // The move to Completed happens after a delay, so the clock is advanced 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("B|A", titles(todayCard.tasks) + "|" + titles(todayCard.completedTasks));
        assertEquals(View.VISIBLE, todayCard.completedRecyclerView.getVisibility());

        // Opens B's edit dialog; tapping its due date there clears it and done saves, so B no
        // longer fits Today.
        todayCard.recyclerView.getChildAt(0).findViewById(R.id.item_layout).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.due_date).performClick();
        edit.findViewById(R.id.done_text).performClick();
        assertEquals("", titles(todayCard.tasks));
        // B, with no date, is still in list 0, so My Tasks keeps it, and Scheduled has nothing
        // left.
        assertEquals("B", titles(open(5).tasks));
        assertEquals(0, open(2).tasks.size());

        CardActivity important = open(3);
        // Unstarring the completed A drops it from Important.
        important.completedRecyclerView.getChildAt(0).findViewById(R.id.important).performClick();
        assertEquals("", titles(important.completedTasks));
        important.recyclerView.getChildAt(0).findViewById(R.id.cross_button).performClick();
        assertEquals(0, important.recyclerView.getChildCount());
        // The table shows that × removed B's row outright, while A stays with IMPORTANT now 0.
        Cursor rows = db.getWritableDatabase().rawQuery("select ITEM_TITLE, IMPORTANT from TO_DO_ITEMS_TABLE", null);
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals("A", rows.getString(0));
        assertEquals(0, rows.getInt(1));
        rows.close();
    }

    /** The presets of Important and Reminders, a date picked outside the category, and a blank title. */
    @Test
    public void addPresetsByCategory() throws Exception {
        CardActivity important = open(3);
        add(important, "Star").dismiss();
        // A task added on Important is starred.
        assertEquals(1, important.tasks.get(0).important);

        CardActivity reminders = open(4);
        add(reminders, "Call").dismiss();
        Task call = reminders.tasks.get(0);
        assertEquals(1, call.hasReminder);
        // Reminders presets a reminder one hour (3,600,000 ms) from now, formatted to the minute,
        // and does not star the task.
        assertEquals(new SimpleDateFormat("dd MMM yyyy hh:mm a").format(System.currentTimeMillis() + 3600000L),
                call.reminderDate);
        assertEquals(0, call.important);

        // on Scheduled a blank title saves nothing, and a picked due date of today is saved but listed on Today only
        CardActivity scheduled = open(2);
        scheduled.findViewById(R.id.add_item_card).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText title = dialog.findViewById(R.id.to_do_edit_text);
        dialog.findViewById(R.id.add_to_do).performClick();
        // A blank title keeps the dialog open with an error and saves nothing.
        assertEquals("this field can't be empty", title.getError().toString());
        dialog.findViewById(R.id.due_date).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        title.setText("Pay");
        dialog.findViewById(R.id.add_to_do).performClick();
        // Saved with today's date, so Scheduled does not list it but Today does.
        assertEquals("", titles(scheduled.tasks));
        assertEquals("Pay", titles(open(1).tasks));
        // My Tasks holds Star, Call and Pay, the only tasks in this test.
        assertEquals(3, open(5).tasks.size());
    }

    /** The menu: hide completed flips the section and its label; share sends the pending tasks only. */
    @Test
    public void menuHidesCompletedAndShares() throws Exception {
        insert("A", 0, 0, "", 0, 0, 0);
        insert("B", 0, 1, "", 0, 0, 0);
        CardActivity card = open(5);
        shadowOf(card).clickMenuItem(R.id.hide_completed_card);
        assertEquals(View.GONE, card.completedRecyclerView.getVisibility());
        // The menu item at index 2 now offers the opposite action.
        assertEquals("Show completed Tasks", card.menu.getItem(2).getTitle().toString());
        // A new screen opens with completed still hidden, so the choice is stored.
        assertEquals(View.GONE, open(5).completedRecyclerView.getVisibility());
        shadowOf(card).clickMenuItem(R.id.hide_completed_card);
        assertEquals(View.VISIBLE, card.completedRecyclerView.getVisibility());

        shadowOf(card).clickMenuItem(R.id.share_list_card);
        // The shared text has a header and numbers only the pending tasks; the completed B is left
        // out.
        assertEquals("My List\n\n1. A", shadowOf(card).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Issue 33: Done on the sort dialog keeps the current order when no other option is picked. */
    @Test
    public void sortDoneWithoutAPickKeepsTheOrder() throws Exception {
        insert("A", 0, 0, "01 Jan 2029", 0, 0, 0);
        insert("B", 0, 0, "01 Jan 2030", 0, 0, 0);
        CardActivity card = open(5);
        shadowOf(card).clickMenuItem(R.id.sort_card);
        Dialog sort = ShadowDialog.getLatestDialog();
        ((android.view.ViewGroup) sort.findViewById(R.id.radioGroup)).getChildAt(3).performClick();
        sort.findViewById(R.id.select_sort_text).performClick();
        assertEquals("B,A", rows(card.recyclerView));

        card = open(5);
        shadowOf(card).clickMenuItem(R.id.sort_card);
        // Presses Done without touching the options.
        ShadowDialog.getLatestDialog().findViewById(R.id.select_sort_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("B,A", rows(card.recyclerView));
        // SORT_BY still holds the 3 from the earlier pick; the default of 8 would show the key was
        // missing.
        assertEquals(3, card.prefs.getInt("SORT_BY", 8));
    }

    /** Issue 33: menu taps made while the tasks are still loading do nothing instead of crashing. */
    @Test
    public void menuTapsBeforeTheLoadAreIgnored() throws Exception {
        insert("A", 0, 1, "", 0, 0, 0);
        CardActivity card;
        // While the test holds the main queue's lock, the loader cannot post its result.
        synchronized (Looper.getMainLooper().getQueue()) {
            card = Robolectric.buildActivity(CardActivity.class, new Intent().putExtra("card", 5)).setup().get();
            // The load's result is still waiting, so the adapter is null while the taps arrive.
            assertTrue(card.adapter == null);
            shadowOf(card).clickMenuItem(R.id.hide_completed_card);
            shadowOf(card).clickMenuItem(R.id.search_tasks_card);
        }
        // card is assigned inside the block, so the lambda needs an effectively final copy.
        CardActivity loaded = card;
        idleUntil(() -> loaded.adapter != null);
        // The hide tap before the load had no effect, so the completed section still shows.
        assertEquals(View.VISIBLE, card.completedRecyclerView.getVisibility());
        assertEquals("A", rows(card.completedRecyclerView));
    }
}
