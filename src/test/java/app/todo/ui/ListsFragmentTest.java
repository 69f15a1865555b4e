/*
 * Drives the Lists tab of MainActivity in Robolectric through real clicks and dialogs. Lists are
 * created in CreateToDoListActivity, tasks are added through the add dialog, and each return to
 * the main screen restarts it and waits until the tab has loaded again. The static helpers expect
 * the order newList, addTask, back. The editor is built from the intent that the + button starts,
 * and MainActivity stays stopped while the editor runs. Results are read from the RecyclerView's
 * laid-out children, the tab's count views, the intents it starts and raw queries on the app's
 * database.
 */
package app.todo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quadatia.android.to_dolist.CardActivity;
import com.quadatia.android.to_dolist.CreateToDoListActivity;
import com.quadatia.android.to_dolist.MainActivity;
import com.quadatia.android.to_dolist.R;
import com.quadatia.android.to_dolist.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ListsFragmentTest {
    /**
     * A test that recreates the app reassigns both fields, so helpers must always be given the
     * current pair.
     */
    ActivityController<MainActivity> app;
    ListsFragment lists;

    @Before
    public void start() throws Exception {
        // Every data source the app opens is reported as 50 ms long and prepared with no delay, so
        // ShadowMediaPlayer has media info for each one.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(50, 0));
        app = Robolectric.buildActivity(MainActivity.class).setup();
        lists = listsTab(app);
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 20 ms each round, so it gives up
     * after about 4 s of sleep. It never fails on timeout and leaves that to the caller's
     * assertions. It idles once more at the end so that work posted during the last round also
     * runs.
     */
    public static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Lists tab of a started app, once its lists have loaded. */
    public static ListsFragment listsTab(ActivityController<MainActivity> app) throws Exception {
        // Keeps the last ListsFragment among the activity's fragments. If there is none, the wait
        // below throws NullPointerException.
        ListsFragment found = null;
        for (Object f : app.get().fragments) if (f instanceof ListsFragment) found = (ListsFragment) f;
        // The fragment is copied into a final local so the lambda can capture it. A null
        // itemAdapter means the first load has not finished yet.
        final ListsFragment lists = found;
        waitFor(() -> lists.itemAdapter != null);
        return lists;
    }

    /** Taps + on the Lists tab and opens the editor it starts, once loaded. */
    public static ActivityController<CreateToDoListActivity> newList(ActivityController<MainActivity> app, ListsFragment lists, String title, String description) throws Exception {
        lists.floatingActionButton.performClick();
        // The intent the + button started is replayed into a new controller, because Robolectric
        // only records it and does not start it.
        Intent intent = shadowOf(app.get()).getNextStartedActivity();
        // MainActivity is paused and stopped as it would be under the editor, so the restart in
        // back makes the tab load again.
        app.pause().stop();
        ActivityController<CreateToDoListActivity> editor = Robolectric.buildActivity(CreateToDoListActivity.class, intent).setup();
        waitFor(() -> editor.get().adapter != null);
        editor.get().titleEditText.setText(title);
        editor.get().descriptionEditText.setText(description);
        return editor;
    }

    /** Adds a task with the add dialog: due in dueInDays (none if negative), a reminder tomorrow if asked. */
    public static void addTask(View addButton, String title, int dueInDays, boolean remind) throws Exception {
        addButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.to_do_edit_text)).setText(title);
        // One Calendar serves both dates, so the reminder day is counted from the due day. With
        // dueInDays 3 and remind, the reminder falls 4 days from today. It is tomorrow only when
        // dueInDays is 0 or negative.
        Calendar day = Calendar.getInstance();
        if (dueInDays >= 0) {
            dialog.findViewById(R.id.due_date).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Idling lets the picker dialog show before its date is set, and idling again lets the
            // add dialog take the picked date.
            shadowOf(Looper.getMainLooper()).idle();
            day.add(Calendar.DATE, dueInDays);
            picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (remind) {
            dialog.findViewById(R.id.remind_me).performClick();
            Dialog reminder = ShadowDialog.getLatestDialog();
            day.add(Calendar.DATE, 1);
            ((DatePicker) reminder.findViewById(R.id.date_picker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            reminder.findViewById(R.id.date_time_set).performClick();
        }
        dialog.findViewById(R.id.add_to_do).performClick();
        dialog.dismiss();
    }

    /** Leaves a screen and comes back to the main one, once the Lists tab has loaded again. */
    public static void back(ActivityController<?> screen, ActivityController<MainActivity> app, ListsFragment lists) throws Exception {
        // Only the editor has a back button to press; any other screen is simply closed.
        if (screen.get() instanceof CreateToDoListActivity) ((CreateToDoListActivity) screen.get()).backButton.performClick();
        // Any screen other than MainActivity is destroyed, while MainActivity is only paused and
        // stopped. This is what lets back(app, app, lists) force the tab to reload.
        if (screen != app) screen.pause().stop().destroy();
        else app.pause().stop();
        // The old adapter is kept so the wait ends only once the restarted tab has built a new
        // adapter, which means its lists were loaded again.
        final TodoListAdapter before = lists.itemAdapter;
        app.restart().start().resume();
        waitFor(() -> lists.itemAdapter != before);
    }

    /**
     * Returns the first laid-out row with that title, or null. A caller that chains on the result
     * throws if the list is missing or scrolled off screen.
     */
    public static View card(ViewGroup recycler, String title) {
        for (int i = 0; i < recycler.getChildCount(); i++)
            if (text(recycler.getChildAt(i), R.id.text_to_do_title).equals(title)) return recycler.getChildAt(i);
        return null;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Joins the titles of the laid-out rows with commas; an empty list gives an empty string.
     */
    public static String titles(ViewGroup recycler) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < recycler.getChildCount(); i++)
            out.append(i == 0 ? "" : ",").append(text(recycler.getChildAt(i), R.id.text_to_do_title));
        return out.toString();
    }

    /**
     * Opens the row's overflow popup and calls its listener directly with the chosen item, as a
     * tap on that item would.
     */
    public static void cardMenu(ListsFragment lists, String title, int item) {
        card(lists.myrecycler, title).findViewById(R.id.image_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    public static String row(Context context, String sql, String... args) {
        Cursor c = new TodoDatabaseHelper(context).getWritableDatabase().rawQuery(sql, args);
        StringBuilder out = new StringBuilder();
        while (c.moveToNext())
            for (int i = 0; i < c.getColumnCount(); i++) out.append(out.length() == 0 ? "" : "|").append(c.getString(i));
        c.close();
        return out.toString();
    }

    @Test
    public void listsTabShowsCreatedListsTheirCardsAndCategoryCounts() throws Exception {
        // Three tasks: Milk due today, Eggs with no date and Bread due in three days.
        ActivityController<CreateToDoListActivity> editor = newList(app, lists, "Groceries", "weekly");
        addTask(editor.get().addItemButton, "Milk", 0, false);
        addTask(editor.get().addItemButton, "Eggs", -1, false);
        addTask(editor.get().addItemButton, "Bread", 3, false);
        // Row 0 is Milk, which is marked important. Row 1 is Eggs, which is ticked done and so
        // shows with ✓ in the card preview below.
        editor.get().recyclerView.getChildAt(0).findViewById(R.id.important).performClick();
        editor.get().recyclerView.getChildAt(1).findViewById(R.id.checkbox).performClick();
        back(editor, app, lists);
        // This list has an empty title, which the tab shows as No Title.
        editor = newList(app, lists, "", "");
        addTask(editor.get().addItemButton, "Laundry", -1, true);
        back(editor, app, lists);
        lists.cardMyTasks.performClick();
        // The My Tasks card's intent is replayed into CardActivity the same way the editor's was.
        ActivityController<CardActivity> myTasks = Robolectric.buildActivity(CardActivity.class, shadowOf(app.get()).getNextStartedActivity()).setup();
        addTask(myTasks.get().addItemButton, "Call mom", -1, false);
        back(myTasks, app, lists);

        // Birthdays, Personal and Work exist before the test starts, and the two new lists are
        // expected among them in this order.
        assertEquals("Birthdays,Groceries,No Title,Personal,Work", titles(lists.myrecycler));
        View groceries = card(lists.myrecycler, "Groceries");
        assertEquals("3", text(groceries, R.id.text_to_do_no));
        // The preview is the description, then a blank line, then one line per task, with ○ for an
        // open task and ✓ for a done one.
        assertEquals("weekly\n\n○ Milk\n✓ Eggs\n○ Bread\n", text(groceries, R.id.body_text));
        // The date text must begin with today's date written as dd MMM yyyy in the default locale.
        assertTrue(text(groceries, R.id.date_text).startsWith(new SimpleDateFormat("dd MMM yyyy").format(System.currentTimeMillis())));
        assertEquals("○ Laundry\n", text(card(lists.myrecycler, "No Title"), R.id.body_text));
        assertEquals(app.get().getColor(R.color.bg_Red), card(lists.myrecycler, "Birthdays").findViewById(R.id.grid_item_view).getBackgroundTintList().getDefaultColor());
        assertEquals("1 1 1 1 1", lists.countToday.getText() + " " + lists.countScheduled.getText() + " " + lists.countImp.getText()
                + " " + lists.countReminders.getText() + " " + lists.countMyTasks.getText());
        // Card order matters: the i-th card must start CardActivity with card extra i + 1, from 1
        // for Today to 5 for My Tasks.
        View[] cards = {lists.cardToday, lists.cardScheduled, lists.cardImportant, lists.cardReminders, lists.cardMyTasks};
        for (int i = 0; i < cards.length; i++) {
            cards[i].performClick();
            Intent opened = shadowOf(app.get()).getNextStartedActivity();
            assertEquals(CardActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(i + 1, opened.getIntExtra("card", 0));
        }

        app.pause().stop();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        // After the return, the cards switch in Settings must have hidden the first four cards and
        // left My Tasks visible.
        settings.get().findViewById(R.id.cards_switch).performClick();
        back(settings, app, lists);
        for (int i = 0; i < 4; i++) assertEquals(View.GONE, cards[i].getVisibility());
        assertEquals(View.VISIBLE, lists.cardMyTasks.getVisibility());
    }

    /** Issue 32: each load of the Lists tab closes the cursor it opens for every list's preview. */
    @Test
    public void loadingTheListsClosesEachListsPreviewCursor() throws Exception {
        // Restarting MainActivity forces one more load of the tab. CloseGuard errors whose stack
        // trace mentions ListsFragment$ItemsLoader are then counted as cursors left open.
        back(app, app, lists);
        int open = 0;
        for (Throwable t : ShadowCloseGuard.getErrors())
            if (Arrays.toString(t.getStackTrace()).contains("ListsFragment$ItemsLoader")) open++;
        assertEquals(0, open);
    }

    @Test
    public void viewSearchAndSortControlsApplyAndKeepTheirChoice() throws Exception {
        lists.viewTypeLayout.performClick();
        // The checks wait until the adapter has left grid mode.
        waitFor(() -> !lists.itemAdapter.gridMode);
        assertEquals("List View", ShadowToast.getTextOfLatestToast());
        assertEquals("List View", lists.viewTypeText.getText().toString());
        assertEquals(R.drawable.list_view, shadowOf(lists.viewTypeView.getDrawable()).getCreatedFromResId());
        // Rows in list view have no body_text preview.
        assertNull(lists.myrecycler.getChildAt(0).findViewById(R.id.body_text));

        // The query takes effect as it changes, without being submitted, and matching ignores
        // case. The summary cards grid is hidden while a query is present.
        lists.searchView.setQuery("PERS", false);
        assertEquals("Personal", titles(lists.myrecycler));
        assertEquals(View.GONE, lists.rootView.findViewById(R.id.cards_grid).getVisibility());
        // No title contains "remember", so the match on Birthdays must come from other text in
        // that list.
        lists.searchView.setQuery("remember", false);
        assertEquals("Birthdays", titles(lists.myrecycler));
        lists.searchView.setQuery("zzz", false);
        assertEquals(0, lists.myrecycler.getChildCount());
        lists.searchView.setQuery("", false);
        assertEquals("Birthdays,Personal,Work", titles(lists.myrecycler));
        assertEquals(View.VISIBLE, lists.rootView.findViewById(R.id.cards_grid).getVisibility());

        lists.sortListLayout.performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        RadioGroup group = sort.findViewById(R.id.radioGroup);
        // The sort dialog on this tab hides the due-date ascending and created-date descending
        // choices but shows edited-date descending.
        assertEquals(View.GONE, sort.findViewById(R.id.sort_due_date_ascend).getVisibility());
        assertEquals(View.GONE, sort.findViewById(R.id.created_date_descend).getVisibility());
        assertEquals(View.VISIBLE, sort.findViewById(R.id.edited_date_descend).getVisibility());
        // The fourth radio child is picked and confirmed, and it is expected to give the order
        // Work, Personal, Birthdays.
        group.getChildAt(3).performClick();
        sort.findViewById(R.id.select_sort_text).performClick();
        assertEquals("Work,Personal,Birthdays", titles(lists.myrecycler));

        // the app opened again keeps both choices
        app.pause().stop().destroy();
        // A fresh MainActivity must show both choices even though the earlier instance was
        // destroyed.
        app = Robolectric.buildActivity(MainActivity.class).setup();
        lists = listsTab(app);
        assertEquals("List View", lists.viewTypeText.getText().toString());
        assertEquals("Work,Personal,Birthdays", titles(lists.myrecycler));
        assertNull(lists.myrecycler.getChildAt(0).findViewById(R.id.body_text));
    }

    @Test
    public void cardMenuEditsSharesAndMovesTheListToRecentlyDeleted() throws Exception {
        // Exact alarms are allowed so that the reminder below can schedule its one alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ActivityController<CreateToDoListActivity> editor = newList(app, lists, "Groceries", "weekly");
        addTask(editor.get().addItemButton, "Laundry", -1, true);
        back(editor, app, lists);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.get().getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        // The list's id is read back as text so it can be compared with the edit intent's list_id
        // extra.
        String id = row(app.get(), "select LIST_ID from to_do_list_table where LIST_TITLE = 'Groceries'");

        cardMenu(lists, "Groceries", R.id.edit_list);
        Intent edit = shadowOf(app.get()).getNextStartedActivity();
        assertEquals(CreateToDoListActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(id, String.valueOf(edit.getIntExtra("list_id", 0)));
        cardMenu(lists, "Groceries", R.id.share_list);
        Intent share = shadowOf(app.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text has TITLE, DESCRIPTION and LIST headings, followed by the tasks numbered
        // from 1.
        assertEquals("TITLE : Groceries\nDESCRIPTION : weekly\nLIST : \n1. Laundry\n", share.getStringExtra(Intent.EXTRA_TEXT));

        cardMenu(lists, "Groceries", R.id.delete_list);
        assertEquals("Birthdays,Personal,Work", titles(lists.myrecycler));
        // Deleting keeps the list's row but flags it deleted and turns its reminder off. Its task
        // is flagged too, with the reminder flag cleared and REMIND_ME set to empty text (a null
        // would read as null here), and the scheduled alarm is cancelled.
        assertEquals("1|0", row(app.get(), "select LIST_DELETED, IS_REMINDER_ON from to_do_list_table where LIST_ID = ?", id));
        assertEquals("1|0|", row(app.get(), "select ITEM_DELETED, IS_REMIND_ME, REMIND_ME from TO_DO_ITEMS_TABLE"));
        assertEquals(0, alarms.getScheduledAlarms().size());

        // Deleting the three remaining lists leaves none, so after a reload the tab hides both its
        // list layout and its recycler.
        cardMenu(lists, "Birthdays", R.id.delete_list);
        cardMenu(lists, "Personal", R.id.delete_list);
        cardMenu(lists, "Work", R.id.delete_list);
        back(app, app, lists);
        assertEquals(View.GONE, lists.todoListLayout.getVisibility());
        assertEquals(View.GONE, lists.myrecycler.getVisibility());
    }
}
