/*
 * Robolectric tests that drive the recently deleted screen from start to finish. Each test builds
 * a "Groceries" list with two tasks and soft-deletes lists through the Lists tab card menu. It
 * then opens RecentlyDeletedActivity and works its row popup and delete-all dialog. Results are
 * checked on screen and with raw SQL through the ListsFragmentTest helpers, where row returns an
 * empty string when no row matches. The main activity is always paused and stopped before the
 * deleted screen is built, and back later returns to the Lists tab so a restored list can be
 * checked there.
 */
package com.quadatia.android.to_dolist;

import static app.todo.ui.ListsFragmentTest.addTask;
import static app.todo.ui.ListsFragmentTest.back;
import static app.todo.ui.ListsFragmentTest.card;
import static app.todo.ui.ListsFragmentTest.cardMenu;
import static app.todo.ui.ListsFragmentTest.listsTab;
import static app.todo.ui.ListsFragmentTest.newList;
import static app.todo.ui.ListsFragmentTest.row;
import static app.todo.ui.ListsFragmentTest.text;
import static app.todo.ui.ListsFragmentTest.titles;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import app.todo.ui.ListsFragment;
import app.todo.ui.TodoDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class RecentlyDeletedActivityTest {
    /**
     * Shared with the setup method; each test also uses it as the Context for database queries
     * through row.
     */
    ActivityController<MainActivity> app;
    /**
     * Lists tab fragment, fetched once in setup; its card menus do the soft deletes and its
     * recycler shows the live lists.
     */
    ListsFragment lists;

    /** Starts the app and adds "Groceries" with tasks Milk and Eggs through the editor. */
    @Before
    public void start() throws Exception {
        // Besides Groceries, the database already holds Birthdays, Personal and Work at start, as
        // the later title assertions show.
        app = Robolectric.buildActivity(MainActivity.class).setup();
        lists = listsTab(app);
        // "weekly" becomes the first line of the Groceries card body, followed by the tasks.
        ActivityController<CreateToDoListActivity> editor = newList(app, lists, "Groceries", "weekly");
        // Both tasks are added before back so they are saved with the list; the card body later
        // shows them in this order, Milk then Eggs.
        addTask(editor.get().addItemButton, "Milk", -1, false);
        addTask(editor.get().addItemButton, "Eggs", -1, false);
        back(editor, app, lists);
    }

    /**
     * Builds the screen directly, without the drawer's intent, after moving the main activity to
     * stopped as a real navigation would.
     */
    private ActivityController<RecentlyDeletedActivity> openRecentlyDeleted() {
        app.pause().stop();
        return Robolectric.buildActivity(RecentlyDeletedActivity.class).setup();
    }

    /**
     * Calls the popup's listener with the item at the given index instead of showing the menu;
     * index 0 restores the row and index 1 deletes it forever, as the tests use them.
     */
    private static void rowMenu(RecentlyDeletedActivity screen, String title, int item) {
        card(screen.deletedRecycler, title).findViewById(R.id.image_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(item));
    }

    @Test
    public void deletedListIsShownAndRestoredWithItsTasks() throws Exception {
        cardMenu(lists, "Groceries", R.id.delete_list);
        // Opens the drawer so its menu listener can be driven like a real selection.
        MainActivityTest.swipe(app.get(), 1);
        com.google.android.material.navigation.NavigationView drawer = app.get().findViewById(R.id.navigation);
        drawer.listener.onNavigationItemSelected(drawer.menu.findItem(R.id.nav_recently_deleted));
        // Captures the intent the drawer actually started, so the screen is built with the same
        // extras a real launch would carry.
        Intent opened = shadowOf(app.get()).getNextStartedActivity();
        app.pause().stop();
        ActivityController<RecentlyDeletedActivity> screen = Robolectric.buildActivity(RecentlyDeletedActivity.class, opened).setup();

        View row = card(screen.get().deletedRecycler, "Groceries");
        // The deleted row still reports the list's task count, here Milk and Eggs.
        assertEquals("2", text(row, R.id.text_to_do_no));
        // Compared with the stored LIST_DATE rather than a fixed string, so the check holds on any
        // day the test runs.
        assertEquals(row(app.get(), "select LIST_DATE from to_do_list_table where LIST_TITLE = 'Groceries'"), text(row, R.id.date_text));
        assertEquals(View.GONE, screen.get().emptyText.getVisibility());
        rowMenu(screen.get(), "Groceries", 0);
        // Restoring removes the row from the recycler at once, without reopening the screen.
        assertEquals(0, screen.get().deletedRecycler.getChildCount());

        back(screen, app, lists);
        // Groceries is back among the live lists, and its body shows the text and both tasks
        // unticked.
        assertEquals("Birthdays,Groceries,Personal,Work", titles(lists.myrecycler));
        assertEquals("weekly\n\n○ Milk\n○ Eggs\n", text(card(lists.myrecycler, "Groceries"), R.id.body_text));
    }

    @Test
    public void openingPurgesListsDeletedOverAMonthAgoAndDeleteForeverRemovesOne() throws Exception {
        cardMenu(lists, "Work", R.id.delete_list);
        cardMenu(lists, "Groceries", R.id.delete_list);
        cardMenu(lists, "Personal", R.id.delete_list);
        // 32 days is 2,764,800,000 ms, past any month length; the long literal keeps it from
        // overflowing int, whose limit is about 2,147,000,000.
        String monthAgo = new SimpleDateFormat("dd MMM yyyy hh:mm a").format(System.currentTimeMillis() - 32L * 86400000);
        // Back-dates Work's deletion straight in the table, in the same date pattern the app
        // stores.
        new TodoDatabaseHelper(app.get()).getWritableDatabase().execSQL(
                "update to_do_list_table set LIST_DELETED_DATE = ? where LIST_TITLE = 'Work'", new Object[]{monthAgo});

        ActivityController<RecentlyDeletedActivity> screen = openRecentlyDeleted();
        // the list made last comes first (the order is not by deletion time)
        assertEquals("Groceries,Personal", titles(screen.get().deletedRecycler));
        // Opening the screen deleted Work's row outright instead of just hiding it.
        assertEquals("", row(app.get(), "select * from to_do_list_table where LIST_TITLE = 'Work'"));

        rowMenu(screen.get(), "Groceries", 1);
        rowMenu(screen.get(), "Personal", 1);
        // Deleting forever removes the list rows themselves, leaving only Birthdays.
        assertEquals("Birthdays", row(app.get(), "select LIST_TITLE from to_do_list_table"));
        // The tasks of the lists deleted forever went with them, and the remaining Birthdays list
        // has none.
        assertEquals("", row(app.get(), "select * from TO_DO_ITEMS_TABLE"));
        screen.pause().stop().destroy();
        // A fresh instance checks the empty state as it is drawn on start.
        screen = Robolectric.buildActivity(RecentlyDeletedActivity.class).setup();
        assertEquals(View.VISIBLE, screen.get().emptyText.getVisibility());
        assertEquals(View.GONE, screen.get().deletedRecycler.getVisibility());
    }

    @Test
    public void deleteAllAsksFirstThenRemovesEveryDeletedListAndItsTasks() throws Exception {
        cardMenu(lists, "Groceries", R.id.delete_list);
        cardMenu(lists, "Work", R.id.delete_list);
        ActivityController<RecentlyDeletedActivity> screen = openRecentlyDeleted();

        screen.get().findViewById(R.id.delete_all_text).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to delete all Permanently?", shadowOf(ask).getMessage().toString());
        // Declining keeps everything; idling lets the dialog's dismissal run before the checks.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Groceries,Work", titles(screen.get().deletedRecycler));
        // Groceries' two tasks are still stored; Work has none.
        assertEquals("2", row(app.get(), "select count(*) from TO_DO_ITEMS_TABLE"));

        screen.get().findViewById(R.id.delete_all_text).performClick();
        ask = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming deletes every listed row and its tasks, then shows a toast and hides the
        // recycler.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.get().deletedRecycler.getVisibility());
        // row joins multiple result rows with "|"; only the lists that were never deleted remain.
        assertEquals("Birthdays|Personal", row(app.get(), "select LIST_TITLE from to_do_list_table order by LIST_TITLE"));
        assertEquals("0", row(app.get(), "select count(*) from TO_DO_ITEMS_TABLE"));
    }
}
