/*
 * Runs the home-screen widget end to end in Robolectric. Lists are made in CreateToDoListActivity,
 * and a widget created in the shadow AppWidgetManager is bound to a list through
 * AppWidgetConfigActivity. After each change the test fetches the widget's view again to see what
 * the provider drew. Pinning widgets and shortcuts is checked through the shadow managers, and the
 * shortcut intents are read from the shortcuts XML resource the way a launcher would read them.
 * idle, addTasks and clickable come from NotificationReceiverTest, and each activity step is
 * followed by idle before any result is read.
 */
package com.quadatia.android.to_dolist;

import static com.quadatia.android.to_dolist.NotificationReceiverTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.appwidget.AppWidgetManager;
import android.content.*;
import android.content.pm.ShortcutManager;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import java.util.*;

/** The home-screen widget and the launcher shortcuts, run as a launcher runs them (issue 18). */
@RunWith(RobolectricTestRunner.class)
public class AppWidgetProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager widgets = AppWidgetManager.getInstance(app);

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    /** Runs the editor on the intent, adds the tasks, and leaves it with Back. */
    private void edit(Intent intent, String title, String note, String... tasks) throws Exception {
        ActivityController<CreateToDoListActivity> controller = Robolectric.buildActivity(CreateToDoListActivity.class, intent).setup();
        CreateToDoListActivity editor = controller.get();
        idle();
        // A null title leaves the list's title, note and colour as they already are, which is how
        // an existing list is edited.
        if (title != null) {
            editor.titleEditText.setText(title);
            editor.descriptionEditText.setText(note);
            shadowOf(editor).clickMenuItem(R.id.theme_color);
            PopupMenu colours = ShadowPopupMenu.getLatestPopupMenu();
            // The fifth colour item is chosen; the first test expects it to give the widget a
            // bg_Green background.
            shadowOf(colours).getOnMenuItemClickListener().onMenuItemClick(colours.getMenu().getItem(4));
        }
        addTasks(editor, tasks);
        // Back is pressed and the editor is then fully torn down, so whatever it does on leaving
        // has run before the widget is read.
        editor.onBackPressed();
        controller.pause().stop().destroy();
        idle();
    }

    /**
     * Builds the configure intent for the given widget id, with the config activity named
     * explicitly.
     */
    private Intent configure(int widgetId) {
        return new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, AppWidgetConfigActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
    }

    @Test
    public void widgetConfiguredForAListShowsItAndFollowsItsEdits() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.create_new).performClick();
        edit(shadowOf(main).getNextStartedActivity(), "Groceries", "weekly", "Milk", "Eggs");

        // The shadow manager creates a widget for the provider with the app_widget layout and
        // returns its id.
        int widgetId = shadowOf(widgets).createWidget(AppWidgetProvider.class, R.layout.app_widget);
        AppWidgetConfigActivity config = Robolectric.buildActivity(AppWidgetConfigActivity.class, configure(widgetId)).setup().get();
        idle();
        // Choosing a list in the config screen must bind that list to the widget, return RESULT_OK
        // and finish the activity.
        clickable(config.getWindow().getDecorView(), "Groceries").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        assertTrue(config.isFinishing());

        // getViewFor is called again after every change, because the view it returns is whatever
        // the provider last drew.
        View widget = shadowOf(widgets).getViewFor(widgetId);
        assertEquals("Groceries", text(widget, R.id.widget_title_text));
        assertEquals("weekly", text(widget, R.id.widget_note_text));
        // Tasks appear one per line after a dash, in the order they were added.
        assertEquals("- Milk\n- Eggs\n", text(widget, R.id.widget_list_text));
        assertEquals(app.getColor(R.color.bg_Green), ((ColorDrawable) widget.getBackground()).getColor());

        // Tapping the widget opens the list in the editor, and adding Bread there must redraw the
        // widget.
        widget.findViewById(R.id.widget_container).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(CreateToDoListActivity.class.getName(), open.getComponent().getClassName());
        edit(open, null, null, "Bread");
        widget = shadowOf(widgets).getViewFor(widgetId);
        assertEquals("- Milk\n- Eggs\n- Bread\n", text(widget, R.id.widget_list_text));

        // The more button reopens the config screen for the same widget id.
        widget.findViewById(R.id.widget_more).performClick();
        Intent more = shadowOf(app).getNextStartedActivity();
        assertEquals(AppWidgetConfigActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(widgetId, more.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }

    @Test
    public void deletingTheListFromTheWidgetShowsDeleted() throws Exception {
        edit(new Intent(app, CreateToDoListActivity.class), "Groceries", "", "Milk");
        int widgetId = shadowOf(widgets).createWidget(AppWidgetProvider.class, R.layout.app_widget);
        AppWidgetConfigActivity config = Robolectric.buildActivity(AppWidgetConfigActivity.class, configure(widgetId)).setup().get();
        clickable(config.getWindow().getDecorView(), "Groceries").performClick();
        View widget = shadowOf(widgets).getViewFor(widgetId);
        // With an empty note, the widget hides the note line.
        assertEquals(View.GONE, widget.findViewById(R.id.widget_note_text).getVisibility());
        widget.findViewById(R.id.widget_container).performClick();

        ActivityController<CreateToDoListActivity> controller = Robolectric.buildActivity(CreateToDoListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        idle();
        // Delete asks for confirmation, so the positive button is pressed to go ahead.
        shadowOf(controller.get()).clickMenuItem(R.id.delete_list);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        controller.pause().stop().destroy();
        widget = shadowOf(widgets).getViewFor(widgetId);
        // Once the list is gone, the widget shows Deleted! with an empty title and no longer opens
        // anything when tapped.
        assertEquals("Deleted!", text(widget, R.id.widget_note_text));
        assertEquals("", text(widget, R.id.widget_title_text));
        assertFalse(widget.findViewById(R.id.widget_container).hasOnClickListeners());
    }

    @Test
    public void backingOutOrAMissingWidgetIdCancels() {
        ActivityController<AppWidgetConfigActivity> back = Robolectric.buildActivity(AppWidgetConfigActivity.class, configure(7)).setup();
        // Leaving the config screen with Back cancels, and so does starting it without a widget
        // id. In neither case is a list_note_id pref stored for widget 7.
        back.get().onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back.get()).getResultCode());
        assertTrue(back.get().isFinishing());
        AppWidgetConfigActivity noId = Robolectric.buildActivity(AppWidgetConfigActivity.class,
                new Intent(app, AppWidgetConfigActivity.class)).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(noId).getResultCode());
        assertTrue(noId.isFinishing());
        assertFalse(app.getSharedPreferences("app_widget_prefs", 0).contains("list_note_id7"));
    }

    @Test
    public void pinningAsksTheLauncherAndTheShortcutsOpenTheirScreens() throws Exception {
        ComponentName provider = new ComponentName(app, AppWidgetProvider.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.nav_add_widget).performClick();
        assertEquals(0, widgets.getAppWidgetIds(provider).length);  // the launcher cannot pin

        // Once pinning is supported, the menu tap and the editor's add_to_home on list 1 each pin
        // one widget, which gives two ids.
        shadowOf(widgets).setRequestPinAppWidgetSupported(true);
        main.findViewById(R.id.nav_add_widget).performClick();
        CreateToDoListActivity editor = Robolectric.buildActivity(CreateToDoListActivity.class,
                new Intent(app, CreateToDoListActivity.class).putExtra("list_id", 1)).setup().get();
        idle();
        shadowOf(editor).clickMenuItem(R.id.add_to_home);
        assertEquals(2, widgets.getAppWidgetIds(provider).length);

        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true);
        main.findViewById(R.id.nav_add_task_shortcut).performClick();
        main.findViewById(R.id.nav_add_list_shortcut).performClick();
        // The shortcuts are pinned in the order their two menu items were tapped.
        assertEquals("add_task_shortcut add_list_shortcut", shortcuts.getPinnedShortcuts().get(0).getId() + " " + shortcuts.getPinnedShortcuts().get(1).getId());

        // the launcher starts the intents the manifest's shortcuts declare
        Map<String, Intent> declared = new HashMap<>();
        XmlResourceParser xml = app.getResources().getXml(R.xml.shortcuts);
        // Attributes are read in the android namespace. id holds the shortcutId of the shortcut
        // element currently being walked.
        String ns = "http://schemas.android.com/apk/res/android", id = null;
        for (int e = xml.next(); e != XmlResourceParser.END_DOCUMENT; e = xml.next()) {
            if (e != XmlResourceParser.START_TAG) continue;
            if (xml.getName().equals("shortcut")) id = xml.getAttributeValue(ns, "shortcutId");
            // Each intent element becomes an Intent for its targetClass, stored under the current
            // shortcut id. An intent that came before any shortcut element would be stored under
            // null.
            if (xml.getName().equals("intent")) declared.put(id, new Intent().setClassName(app, xml.getAttributeValue(ns, "targetClass")));
            if (xml.getName().equals("extra")) {
                Bundle extra = new Bundle();
                // An extra element is parsed into a Bundle and added to the current shortcut's
                // intent. It must therefore come after that shortcut's intent element, or the
                // lookup returns null.
                app.getResources().parseBundleExtra("extra", xml, extra);
                declared.get(id).putExtras(extra);
            }
        }
        CardActivity card = Robolectric.buildActivity(CardActivity.class, declared.get("add_task_shortcut")).setup().get();
        idle();
        // The add-task shortcut opens CardActivity in list mode 5 with the add dialog already
        // showing.
        assertEquals(5, card.listMode);  // My tasks
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && dialog.findViewById(R.id.add_to_do) != null);
        CreateToDoListActivity newList = Robolectric.buildActivity(CreateToDoListActivity.class, declared.get("add_list_shortcut")).setup().get();
        idle();
        // The add-list shortcut opens the editor on a new list, which has listId -1.
        assertEquals(-1, newList.listId);
    }
}
