/*
 * Tests the list editor, CreateToDoListActivity, opened either from the Lists tab's create button
 * or with a "list_id" extra for an existing list. startApp builds MainActivity before each test
 * and opens the same database. Each test then drives the editor through its buttons, dialogs, menu
 * and touch events, and checks the visible rows against query results. The editor's controller is
 * kept in a field so that back() can finish it and take it through stop and destroy; the database
 * checks that follow back() see what the editor saved on leaving.
 */
package com.quadatia.android.to_dolist;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.todo.ui.TodoDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreateToDoListActivityTest {
    /**
     * Holds one entry per sound data source the app prepares, so that tests can count tick sounds.
     */
    private final List<String> sounds = new ArrayList<>();
    private ActivityController<MainActivity> main;
    /**
     * Replaced by every open; back() ends whichever editor was opened last.
     */
    private ActivityController<CreateToDoListActivity> editor;
    /**
     * Uses the app's database, so rows inserted here appear in the editor and rows the editor
     * saves can be queried.
     */
    private TodoDatabaseHelper db;

    @Before
    public void startApp() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            // Records the data source and gives every sound 50 ms.
            sounds.add(ds.toString());
            return new ShadowMediaPlayer.MediaInfo(50, 0);
        });
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets MainActivity's first load finish before the first tap.
        idle();
        db = new TodoDatabaseHelper(main.get());
    }

    private static void idle() throws Exception {
        // A fixed wait of 30 rounds of 20 ms, about 0.6 s, for work on other threads, rather than
        // a poll on a condition.
        for (int i = 0; i < 30; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private CreateToDoListActivity open(Intent intent) throws Exception {
        editor = Robolectric.buildActivity(CreateToDoListActivity.class, intent).setup();
        idle();
        return editor.get();
    }

    private CreateToDoListActivity newList() throws Exception {
        // The create button only starts the editor; the started intent is then built into the
        // screen.
        main.get().findViewById(R.id.create_new).performClick();
        return open(shadowOf(main.get()).getNextStartedActivity());
    }

    private CreateToDoListActivity openList(long id) throws Exception {
        // The editor reads the id as an int, so the long row id is narrowed.
        return open(new Intent(main.get(), CreateToDoListActivity.class).putExtra("list_id", (int) id));
    }

    private static EditText addTasks(CreateToDoListActivity a, String... titles) {
        // Opens the add dialog once; every title is typed and added in that same dialog before it
        // is dismissed.
        a.addItemButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText title = dialog.findViewById(R.id.to_do_edit_text);
        for (String t : titles) {
            title.setText(t);
            dialog.findViewById(R.id.add_to_do).performClick();
        }
        dialog.dismiss();
        // Returned so that a caller can read the field's error after a blank title.
        return title;
    }

    private void back() {
        // The back button finishes the editor; Robolectric moves it through pause, stop and
        // destroy only when told, so that is done here.
        editor.get().backButton.performClick();
        editor.pause().stop().destroy();
    }

    private static void menu(CreateToDoListActivity a, int id) throws Exception {
        // Runs the item as a tap would, then waits for any work it starts.
        a.menu.performIdentifierAction(id, 0);
        idle();
    }

    // A long press on row from, then the finger moved onto row to and lifted, as a user drags a task.
    static void drag(RecyclerView list, int from, int to) {
        View row = list.getChildAt(from);
        View target = list.getChildAt(to);
        // The touch x is the row's horizontal centre, and every event uses the same time.
        float x = row.getWidth() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, row.getTop() + row.getHeight() / 2f, 0));
        // Holding past the long-press timeout lets the long press start the drag.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 10));
        float y = target.getTop() + target.getHeight() / 2f;
        // Two moves to the middle of the target row, then a lift there, complete the drop.
        for (int action : new int[] {android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP})
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, x, y, 0));
    }

    private static String rows(RecyclerView view) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < view.getChildCount(); i++)
            s.append(i == 0 ? "" : ",").append(((TextView) view.getChildAt(i).findViewById(R.id.text)).getText());
        return s.toString();
    }

    private String query(String sql, String... args) {
        StringBuilder s = new StringBuilder();
        // Returns the first column of each result row, comma-joined; gives "" when nothing
        // matches.
        try (Cursor c = db.getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) s.append(s.length() == 0 ? "" : ",").append(c.getString(0));
        }
        return s.toString();
    }

    // A list (Milk, Eggs pending; Bread, Apple completed) saved as the editor saves it.
    private long groceries() {
        long id = db.insertList(2, 0, "Groceries", "0", "01 Mar 2025 10:00 AM", "weekly", null);
        String[] titles = {"Milk", "Eggs", "Bread", "Apple"};
        for (int i = 0; i < 4; i++)
            db.insertItem(titles[i], (int) id, i / 2, 0, "", 0, "", 0, "", 0, 0, "", 1000L + i, "", i);
        return id;
    }

    @Test
    public void createsListWithTwoTasksFromTheListsTab() throws Exception {
        CreateToDoListActivity a = newList();
        a.titleEditText.setText("Groceries");
        a.descriptionEditText.setText("weekly");
        // A title of spaces counts as blank: the field shows an error and no task is added.
        EditText title = addTasks(a, "  ");
        assertEquals("this field can't be empty", title.getError().toString());
        assertTrue(a.tasks.isEmpty());
        addTasks(a, "Milk", "Eggs");
        // Leaving the editor saves the new list.
        back();
        assertEquals("List Added.", ShadowToast.getTextOfLatestToast());

        String id = query("SELECT LIST_ID FROM to_do_list_table WHERE LIST_TITLE = 'Groceries'");
        // UNION ALL keeps the two single-value results in order: the description, then LIST_SIZE,
        // the number of tasks.
        assertEquals("weekly,2", query("SELECT LIST_DESCRIPTION FROM to_do_list_table WHERE LIST_ID = ? "
                + "UNION ALL SELECT LIST_SIZE FROM to_do_list_table WHERE LIST_ID = ?", id, id));
        assertEquals("Milk,Eggs", query("SELECT ITEM_TITLE FROM TO_DO_ITEMS_TABLE WHERE ITEM_LIST_ID = ? ORDER BY ITEM_POSITION", id));

        // Pausing and resuming MainActivity reloads the tab so that the new card appears.
        main.pause().resume();
        idle();
        RecyclerView lists = main.get().findViewById(R.id.recycler_view);
        View card = null;
        for (int i = 0; i < lists.getChildCount(); i++)
            if (((TextView) lists.getChildAt(i).findViewById(R.id.text_to_do_title)).getText().toString().equals("Groceries"))
                card = lists.getChildAt(i);
        assertEquals("2", ((TextView) card.findViewById(R.id.text_to_do_no)).getText().toString());
        // The card body shows the description, a blank line, then one bullet per pending task.
        assertEquals("weekly\n\n○ Milk\n○ Eggs\n", ((TextView) card.findViewById(R.id.body_text)).getText().toString());
    }

    @Test
    public void blankListIsNotSavedAndUntitledListIsNoTitle() throws Exception {
        String before = query("SELECT COUNT(*) FROM to_do_list_table");
        newList();
        // A new list with no title, description or tasks is discarded on back.
        back();
        assertEquals(before, query("SELECT COUNT(*) FROM to_do_list_table"));
        addTasks(newList(), "Milk");
        back();
        // A list with a task but no title is saved as "No Title".
        assertEquals("No Title", query("SELECT LIST_TITLE FROM to_do_list_table ORDER BY LIST_ID DESC LIMIT 1"));
    }

    @Test
    public void reopenedListTicksStarsEditsAndDeletesTasks() throws Exception {
        long id = groceries();
        CreateToDoListActivity a = openList(id);
        assertEquals("Groceries", a.titleEditText.getText().toString());
        assertEquals("weekly", a.descriptionEditText.getText().toString());
        assertEquals("01 Mar 2025 10:00 AM", a.dateTextView.getText().toString());
        // When reopened, pending and completed tasks go to their own sections.
        assertEquals("Milk,Eggs", rows(a.recyclerView));
        assertEquals("Bread,Apple", rows(a.completedRecyclerView));

        a.recyclerView.getChildAt(0).findViewById(R.id.checkbox).performClick();
        // The move to Completed happens after a delay, so the clock is advanced 500 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Eggs", rows(a.recyclerView));
        // The tick played one sound.
        assertEquals(1, sounds.size());
        assertEquals("1", query("SELECT ITEM_COMPLETED FROM TO_DO_ITEMS_TABLE WHERE ITEM_TITLE = 'Milk'"));
        // Unticking Milk returns it to the pending section, ahead of Eggs.
        a.completedRecyclerView.getChildAt(0).findViewById(R.id.checkbox).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Milk,Eggs", rows(a.recyclerView));
        // Turns sound off through the editor's preferences before the next tick.
        a.prefsEditor.putBoolean("IS_SOUND_ON", false).apply();
        a.recyclerView.getChildAt(1).findViewById(R.id.checkbox).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        // The count is 2 after the untick and the muted tick.
        assertEquals(2, sounds.size());
        assertEquals("Milk", rows(a.recyclerView));

        a.recyclerView.getChildAt(0).findViewById(R.id.important).performClick();
        // The star writes IMPORTANT = 1 at once.
        assertEquals("1", query("SELECT IMPORTANT FROM TO_DO_ITEMS_TABLE WHERE ITEM_TITLE = 'Milk'"));
        a.recyclerView.getChildAt(0).findViewById(R.id.item_layout).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.to_do_edit_text)).setText("Oat milk");
        edit.findViewById(R.id.done_text).performClick();
        assertEquals("Oat milk", rows(a.recyclerView));
        a.recyclerView.getChildAt(0).findViewById(R.id.item_layout).performClick();
        edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.to_do_edit_text)).setText(" ");
        // Saving a blank title removes the task instead of renaming it.
        edit.findViewById(R.id.done_text).performClick();
        // × on the first completed row, Eggs, deletes it too.
        a.completedRecyclerView.getChildAt(0).findViewById(R.id.cross_button).performClick();
        assertEquals("", rows(a.recyclerView));
        // Both removals delete rows from the table; only the untouched completed tasks remain.
        assertEquals("Bread,Apple", query("SELECT ITEM_TITLE FROM TO_DO_ITEMS_TABLE WHERE ITEM_LIST_ID = ? ORDER BY ITEM_ID", String.valueOf(id)));
    }

    @Test
    public void menuSortsSearchesHidesColoursRemindsSharesAndPrints() throws Exception {
        long id = groceries();
        CreateToDoListActivity a = openList(id);
        menu(a, R.id.sort);
        Dialog sort = ShadowDialog.getLatestDialog();
        ((ViewGroup) sort.findViewById(R.id.radioGroup)).getChildAt(2).performClick();
        sort.findViewById(R.id.select_sort_text).performClick();
        assertEquals("Eggs,Milk", rows(a.recyclerView));
        assertEquals("Apple,Bread", rows(a.completedRecyclerView));

        menu(a, R.id.hide_completed);
        assertFalse(a.completedRecyclerView.isShown());
        // The menu item at index 4 now offers the opposite action.
        assertEquals("Show completed tasks", a.menu.getItem(4).getTitle().toString());

        menu(a, R.id.set_reminder);
        Dialog reminder = ShadowDialog.getLatestDialog();
        ((DatePicker) reminder.findViewById(R.id.date_picker)).updateDate(2020, 0, 1);
        reminder.findViewById(R.id.date_time_set).performClick();
        // A past time is rejected with a toast; the dialog stays open and is dismissed next.
        assertEquals("Please select a time somewhere in future.", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();

        menu(a, R.id.share_list);
        // The share text follows the current sort and lists only pending tasks.
        assertEquals("TITLE: Groceries:\nDESCRIPTION: weekly\n\n1. Eggs\n2. Milk",
                shadowOf(a).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        // Printing is only checked not to throw.
        menu(a, R.id.print_list);

        menu(a, R.id.search_tasks);
        a.searchView.setQuery("mil", false);
        idle();
        // Filtering by "mil" leaves only Milk, matched regardless of case.
        assertEquals("Milk", rows(a.recyclerView));
        a.closeSearchButton.performClick();
        idle();
        // Closing the search brings back every pending task and the title field it hid.
        assertEquals(2, a.recyclerView.getChildCount());
        assertTrue(a.titleEditText.isShown());

        menu(a, R.id.theme_color);
        android.widget.PopupMenu colours = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // The colour popup's listener is called directly, because the shadow popup does not
        // dispatch taps.
        shadowOf(colours).getOnMenuItemClickListener().onMenuItemClick(colours.getMenu().findItem(R.id.green));
        back();
        // Green is stored as 4 when the editor is left.
        assertEquals("4", query("SELECT LIST_COLOR FROM to_do_list_table WHERE LIST_ID = ?", String.valueOf(id)));
        a = openList(id);
        assertEquals("Eggs,Milk", rows(a.recyclerView));
        // Reopening keeps the sort and the hidden completed section, so both were saved.
        assertFalse(a.completedRecyclerView.isShown());
    }

    @Test
    public void dragStoresManualOrderElseOffersManual() throws Exception {
        long id = groceries();
        CreateToDoListActivity a = openList(id);
        drag(a.recyclerView, 0, 1);
        // Dragging the first pending row onto the second writes the swapped order to
        // ITEM_POSITION.
        assertEquals("Eggs,Milk", query("SELECT ITEM_TITLE FROM TO_DO_ITEMS_TABLE WHERE ITEM_COMPLETED = 0 ORDER BY ITEM_POSITION"));
        // the dragged order stays after a task is added and one is ticked, and when the list is reopened
        addTasks(a, "Jam");
        assertEquals("Eggs,Milk,Jam", rows(a.recyclerView));
        // Ticks Jam, the third row.
        a.recyclerView.getChildAt(2).findViewById(R.id.checkbox).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Eggs,Milk", rows(a.recyclerView));
        assertEquals("Eggs,Milk", query("SELECT ITEM_TITLE FROM TO_DO_ITEMS_TABLE WHERE ITEM_COMPLETED = 0 ORDER BY ITEM_POSITION"));
        back();
        a = openList(id);
        assertEquals("Eggs,Milk", rows(a.recyclerView));

        // Sets a sort other than manual directly on the screen.
        a.sortBy = 2;
        drag(a.recyclerView, 0, 1);
        // Under another sort a drag does not reorder; it offers to switch to manual instead.
        assertEquals("Eggs,Milk", rows(a.recyclerView));
        ViewGroup content = a.findViewById(android.R.id.content);
        // The snackbar is the last view added to the content frame; its second child is the action
        // that is clicked.
        ViewGroup snackbar = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        snackbar.getChildAt(1).performClick();
        assertEquals("'Sort by' changed to 'Manual'", ShadowToast.getTextOfLatestToast());
        // The action stores 8 in SORT_BY, the value the toast calls Manual.
        assertEquals(8, a.prefs.getInt("SORT_BY", 0));
    }

    @Test
    public void deleteMovesListToRecentlyDeleted() throws Exception {
        long id = groceries();
        CreateToDoListActivity a = openList(id);
        // A device ignores an update of a widget id it does not know (0 here, opened from a card);
        // Robolectric throws, so it is given a widget 0.
        shadowOf(AppWidgetManager.getInstance(a)).bindAppWidgetId(0, new ComponentName(a, AppWidgetProvider.class));
        menu(a, R.id.delete_list);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Moved to Recently Deleted", ShadowToast.getTextOfLatestToast());
        // Deleting also finishes the editor.
        assertTrue(a.isFinishing());
        editor.pause().stop().destroy();
        // The list's row remains, flagged with LIST_DELETED = 1.
        assertEquals("1", query("SELECT LIST_DELETED FROM to_do_list_table WHERE LIST_ID = ?", String.valueOf(id)));
    }

    /** Issue 33: an untitled new list whose task is ticked is saved when the screen stops; back on it, the task shows once and saves. */
    @Test
    public void untitledListWithATickedTaskIsSavedOnStopAndShownOnceOnReturn() throws Exception {
        CreateToDoListActivity a = newList();
        addTasks(a, "Milk");
        a.recyclerView.getChildAt(0).findViewById(R.id.checkbox).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        // Stopping without the back button still saves the list.
        editor.pause().stop();
        String id = query("SELECT LIST_ID FROM to_do_list_table WHERE LIST_TITLE = 'No Title'");
        assertEquals("Milk", query("SELECT ITEM_TITLE FROM TO_DO_ITEMS_TABLE WHERE ITEM_LIST_ID = ? AND ITEM_COMPLETED = 1", id));

        // Returning to the same editor must not add the task a second time.
        editor.restart().resume();
        assertEquals("Milk", rows(a.completedRecyclerView));
        a.completedRecyclerView.getChildAt(0).findViewById(R.id.checkbox).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Milk", rows(a.recyclerView));
        assertEquals("Milk", query("SELECT ITEM_TITLE FROM TO_DO_ITEMS_TABLE WHERE ITEM_LIST_ID = ? AND ITEM_COMPLETED = 0", id));
        back();
        // LIST_SIZE 1 confirms that the task was saved once.
        assertEquals("1", query("SELECT LIST_SIZE FROM to_do_list_table WHERE LIST_ID = ?", id));
    }

    /** Issue 33: search finds a task added since the screen opened and no longer shows one deleted. */
    @Test
    public void searchSeesAddedAndDeletedTasks() throws Exception {
        CreateToDoListActivity a = openList(groceries());
        // × on the second row deletes Eggs.
        a.recyclerView.getChildAt(1).findViewById(R.id.cross_button).performClick();
        addTasks(a, "Jam");
        menu(a, R.id.search_tasks);
        a.searchView.setQuery("j", false);
        idle();
        // The search covers Jam, which was added after the screen opened.
        assertEquals("Jam", rows(a.recyclerView));
        // × on a search result deletes that task as well.
        a.recyclerView.getChildAt(0).findViewById(R.id.cross_button).performClick();
        a.closeSearchButton.performClick();
        idle();
        // Once the search closes, Milk is the only pending task left.
        assertEquals("Milk", rows(a.recyclerView));

        CreateToDoListActivity b = newList();
        b.titleEditText.setText("Picnic");
        addTasks(b, "Juice", "Plates");
        menu(b, R.id.search_tasks);
        b.searchView.setQuery("j", false);
        idle();
        // The editor is left while the search is still open.
        back();
        String id = query("SELECT LIST_ID FROM to_do_list_table WHERE LIST_TITLE = 'Picnic'");
        // Both tasks are saved, not only the one the search showed.
        assertEquals("Juice,Plates", query("SELECT ITEM_TITLE FROM TO_DO_ITEMS_TABLE WHERE ITEM_LIST_ID = ? ORDER BY ITEM_POSITION", id));
    }
}
