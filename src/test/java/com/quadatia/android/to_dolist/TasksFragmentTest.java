/*
 * Robolectric tests for the Tasks tab. Each test starts MainActivity, switches to the tab and
 * waits for the fragment to build its adapter. Selecting a pill replaces tab.adapter, so tapPill
 * waits for a new instance before anything is checked. Tasks are added through the add dialog and
 * checked on screen with rows and in TO_DO_ITEMS_TABLE with listIds. From the assertions, pill 0
 * is All, pill 1 is list id 1, pill 2 is Personal, and pill 3 is a list with no tasks.
 */
package com.quadatia.android.to_dolist;

import static app.todo.ui.ListsFragmentTest.back;
import static app.todo.ui.ListsFragmentTest.listsTab;
import static app.todo.ui.ListsFragmentTest.newList;
import static com.quadatia.android.to_dolist.CardActivityTest.idleUntil;
import static com.quadatia.android.to_dolist.CardActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;

import app.todo.ui.ListsFragment;
import app.todo.ui.Task;

/** The Tasks tab: a pill per list ("All" first) and the selected pill's tasks. */
@RunWith(RobolectricTestRunner.class)
public class TasksFragmentTest {
    private ActivityController<MainActivity> app;
    private MainActivity main;
    private TasksFragment tab;

    @Before
    public void openTasksTab() throws Exception {
        app = Robolectric.buildActivity(MainActivity.class).setup();
        main = app.get();
        main.bottomNavigation.setSelectedItemId(R.id.tasks_tab);
        tab = (TasksFragment) main.pagerAdapter.fragments.get(1);
        // Loading runs in the background, so the tab has no adapter until it finishes.
        idleUntil(() -> tab.adapter != null);
    }

    private void tapPill(int position) throws InterruptedException {
        // Each selection installs a new adapter, so a changed reference shows the reload has
        // finished.
        final ToDoAdapter before = tab.adapter;
        tab.pillRecyclerView.getChildAt(position).performClick();
        idleUntil(() -> tab.adapter != before);
    }

    private Dialog add(String... titles) {
        // The dialog stays open between titles, so several tasks can be added with one call.
        tab.rootView.findViewById(R.id.add_item).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (String title : titles) {
            ((EditText) dialog.findViewById(R.id.to_do_edit_text)).setText(title);
            dialog.findViewById(R.id.add_to_do).performClick();
        }
        return dialog;
    }

    private int pillColor(int position) {
        return ((TextView) tab.pillRecyclerView.getChildAt(position).findViewById(R.id.list_pill_text)).getCurrentTextColor();
    }

    /**
     * Lists items in insertion order as "title:listId:position", for example "Milk:3:0".
     */
    private String listIds() {
        Cursor c = tab.database.getWritableDatabase().rawQuery("select ITEM_TITLE, ITEM_LIST_ID, ITEM_POSITION from TO_DO_ITEMS_TABLE order by ITEM_ID", null);
        StringBuilder s = new StringBuilder();
        while (c.moveToNext()) s.append(c.getString(0)).append(':').append(c.getInt(1)).append(':').append(c.getInt(2)).append(' ');
        c.close();
        return s.toString().trim();
    }

    /** Issue 13: selecting a list's pill highlights it, and a task added there joins that list and shows at once. */
    @Test
    public void taskAddedUnderAPillJoinsThatList() throws Exception {
        assertEquals("All", ((TextView) tab.pillRecyclerView.getChildAt(0).findViewById(R.id.list_pill_text)).getText().toString());
        // Four pills: All plus the three preset lists.
        assertEquals(4, tab.pillRecyclerView.getChildCount());
        // The list id is read from the pill's data rather than fixed, so the check holds whatever
        // id the database assigned.
        int personalId = tab.allPills.get(2).id;
        assertEquals("Personal", tab.allPills.get(2).title);

        tapPill(2);
        // The selected pill's text takes colorBackground and the others keep greyText.
        int selected = main.getResources().getColor(R.color.colorBackground);
        assertEquals(selected, pillColor(2));
        assertEquals(main.getResources().getColor(R.color.greyText), pillColor(0));
        // An empty list shows noTasksLayout in place of rows.
        assertEquals(View.VISIBLE, tab.noTasksLayout.getVisibility());

        add("Milk").dismiss();
        assertEquals("Milk", rows(tab.recyclerView));
        assertEquals(View.GONE, tab.noTasksLayout.getVisibility());
        // The task is stored under Personal's id at position 0.
        assertEquals("Milk:" + personalId + ":0", listIds());
    }

    /** "All" shows every list's tasks; a task added under it joins no list (My tasks); a blank title saves nothing. */
    @Test
    public void allShowsEveryListAndAddsToNoList() throws Exception {
        tapPill(1);
        add("Work item").dismiss();
        tapPill(0);
        // A title of spaces only is refused with an error, and listIds later shows that nothing
        // was saved.
        Dialog dialog = add("   ");
        assertEquals("this field can't be empty", ((EditText) dialog.findViewById(R.id.to_do_edit_text)).getError().toString());
        ((EditText) dialog.findViewById(R.id.to_do_edit_text)).setText("Free");
        dialog.findViewById(R.id.add_to_do).performClick();
        assertEquals("Work item,Free", rows(tab.recyclerView));
        // Under All the task gets list id 0 and position 1, after the task already shown there.
        assertEquals("Work item:1:0 Free:0:1", listIds());
        tapPill(3);
        // Tasks of other lists don't leak into a list that has none.
        assertEquals("", rows(tab.recyclerView));
    }

    /** Ticking moves a task between the sections; a drag in manual order stores the new positions. */
    @Test
    public void tickAndDragInTheSelectedList() throws Exception {
        // Lets the tick sound load so ticking doesn't fail on media.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(50, 0));
        tapPill(2);
        add("A", "B", "C").dismiss();
        tab.recyclerView.getChildAt(0).findViewById(R.id.checkbox).performClick();
        // The move to the completed section happens after a delay, hence the half second of looper
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("B,C", rows(tab.recyclerView));
        assertEquals("A", rows(tab.completedRecyclerView));
        assertEquals(View.VISIBLE, tab.completedRecyclerView.getVisibility());

        // Drags C from position 1 to 0.
        CreateToDoListActivityTest.drag(tab.recyclerView, 1, 0);
        assertEquals("C,B", rows(tab.recyclerView));
        // The pending tasks are renumbered in the dragged order, C at 0 and B at 1, while the
        // ticked A keeps its own 0.
        assertEquals("A:2:0 B:2:1 C:2:0", listIds());
        // a task added after the drag keeps the dragged order, also when the list is picked again
        add("D").dismiss();
        assertEquals("C,B,D", rows(tab.recyclerView));
        tapPill(2);
        assertEquals("C,B,D", rows(tab.recyclerView));

        // Unticking moves A back, and the completed section hides once it is empty.
        tab.completedRecyclerView.getChildAt(0).findViewById(R.id.checkbox).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, tab.completedRecyclerView.getVisibility());
        assertEquals(4, tab.pendingItems.size());
    }

    /** Search filters by title and hides the add button; closing it brings the toolbar and the add button back. */
    @Test
    public void searchAndCloseSearch() throws Exception {
        tapPill(1);
        add("Milk", "Bread").dismiss();
        tapPill(1);
        tab.moreButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.search_tasks_card));
        assertEquals(View.GONE, tab.addButton.getVisibility());
        // The filter ignores case: "MIL" matches Milk.
        tab.searchView.setQuery("MIL", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Milk", rows(tab.recyclerView));

        tab.closeSearchButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Milk,Bread", rows(tab.recyclerView));
        assertEquals(View.VISIBLE, tab.addButton.getVisibility());
        assertEquals(View.VISIBLE, tab.titleText.getVisibility());
        assertEquals(View.VISIBLE, tab.moreButton.getVisibility());
        assertEquals(View.GONE, tab.searchView.getVisibility());
        // Closing search left the selected list's tasks in place; no other list's tasks were
        // loaded.
        for (Task item : tab.pendingItems) assertEquals(1, item.listId);
    }

    /** Issue 32: a sort choice closed without Done is not applied when the dialog is later confirmed unchanged. */
    @Test
    public void sortDialogDoneKeepsTheShownOrderAfterAnUnconfirmedChoice() throws Exception {
        tapPill(1);
        add("B", "A").dismiss();
        // The first pass picks the third option and cancels; the second presses Done without
        // touching anything; the order must stay as added.
        for (int open = 0; open < 2; open++) {
            tab.moreButton.performClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.sort_card));
            Dialog sort = ShadowDialog.getLatestDialog();
            if (open == 0) {
                ((RadioGroup) sort.findViewById(R.id.radioGroup)).getChildAt(2).performClick();
                sort.cancel();
            } else sort.findViewById(R.id.select_sort_text).performClick();
        }
        assertEquals("B,A", rows(tab.recyclerView));
    }

    /** Issue 24: with six lists the pill row scrolls under a drag, and the last pill keeps its width and selects its list. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lastOfSixPillsScrollsIntoViewAndSelectsItsList() throws Exception {
        // Adds a task under All before switching tabs.
        add("Free").dismiss();
        main.bottomNavigation.setSelectedItemId(R.id.lists_tab);
        ListsFragment lists = listsTab(app);
        back(newList(app, lists, "Garden", ""), app, lists);
        back(newList(app, lists, "Garage", ""), app, lists);
        main.bottomNavigation.setSelectedItemId(R.id.tasks_tab);
        // Two new lists plus All and the three presets make six pills.
        idleUntil(() -> tab.pillRecyclerView.getChildCount() == 6);
        // Touches go to the pill row's parent, so both the parent's touch handling and the
        // recycler's scrolling see the drag.
        View row = (View) tab.pillRecyclerView.getParent();
        long time = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        // Drags from near the right edge towards the left in 30 px steps, all with the same
        // timestamp.
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, row.getWidth() - 10, y, 0));
        for (int x = row.getWidth() - 40; x > 0; x -= 30)
            row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10, y, 0));

        View last = tab.pillRecyclerView.getChildAt(5);
        Rect shown = new Rect();
        assertTrue(last.getGlobalVisibleRect(shown));
        // The visible width equals the full width, so the last pill is not clipped after
        // scrolling.
        assertEquals(last.getWidth(), shown.width());
        TextView title = last.findViewById(R.id.list_pill_text);
        assertEquals("Garage", title.getText().toString());
        // A single line shows the title is neither wrapped nor squeezed.
        assertEquals(1, title.getLineCount());
        tapPill(5);
        assertEquals(main.getResources().getColor(R.color.colorBackground), pillColor(5));
        // The new list has no tasks, so its view is empty.
        assertEquals("", rows(tab.recyclerView));
    }
}
