/*
 * Redraws each home-screen widget from the to-do database. For every widget id, onUpdate reads the
 * saved list id from the "app_widget_prefs" preferences and queries that list row. It builds two
 * PendingIntents: one opens CreateToDoListActivity with the list and widget ids, and one reopens
 * AppWidgetConfigActivity. A saved id of -1 blanks the texts and sends taps to the configuration
 * screen. Otherwise a found row supplies the title, a background color from column 2, note text
 * from column 4, and a dash list of its open items. The RemoteViews are then pushed to the
 * AppWidgetManager.
 */
package com.quadatia.android.to_dolist;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import app.todo.ui.TodoDatabaseHelper;

public class AppWidgetProvider extends android.appwidget.AppWidgetProvider {
    @Override
    public final void onReceive(Context context, Intent this_intent) {
        // The base class dispatches update broadcasts to onUpdate; no other action is handled
        // here.
        super.onReceive(context, this_intent);
    }

    @SuppressLint("Recycle")
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int widget_id : appWidgetIds) {
            SharedPreferences sp = context.getSharedPreferences("app_widget_prefs", Context.MODE_PRIVATE);
            // The list shown by each widget is stored under "list_note_id" plus the widget id. The
            // value is 0 when nothing is saved, and -1 is treated below as no list.
            int _id = sp.getInt("list_note_id" + widget_id, 0);

            TodoDatabaseHelper todoDatabaseHelper = new TodoDatabaseHelper(context);

            // get the note corresponding to saved id
            Cursor of_id_note = todoDatabaseHelper.getListById(_id);

            PendingIntent open_note_pi;
            Intent openNoteIntent = new Intent(context, CreateToDoListActivity.class);
            // CreateToDoListActivity receives both the list id and the widget id.
            openNoteIntent.putExtra("list_id", _id);
            openNoteIntent.putExtra("widget_id", widget_id);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Both PendingIntents use the widget id as request code. They stay distinct
                // because they target different activities, so each widget gets its own pair, and
                // FLAG_UPDATE_CURRENT refreshes their extras. FLAG_IMMUTABLE is passed only from
                // API 23, where it exists.
                open_note_pi = PendingIntent.getActivity(context, widget_id, openNoteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                open_note_pi = PendingIntent.getActivity(context, widget_id, openNoteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }


            RemoteViews updateView = new RemoteViews(context.getPackageName(), R.layout.app_widget);
            // The open-list tap is attached only when the row exists and its column 6 is 0.
            if(of_id_note.moveToFirst()){
                if(of_id_note.getInt(6) == 0){
                    updateView.setOnClickPendingIntent(R.id.widget_container, open_note_pi);
                }
            }


            PendingIntent widgetConfigPendingIntent;

            Intent widgetConfigIntent = new Intent(context, AppWidgetConfigActivity.class);
            // The configuration screen reads this extra to know which widget it is configuring.
            widgetConfigIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget_id);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                widgetConfigPendingIntent = PendingIntent.getActivity(context, widget_id, widgetConfigIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                widgetConfigPendingIntent = PendingIntent.getActivity(context, widget_id, widgetConfigIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // The more button opens the configuration screen whatever list is saved.
            updateView.setOnClickPendingIntent(R.id.widget_more, widgetConfigPendingIntent);


            if (_id == -1) {
                // if the saved list id is -1, clear all the texts

                updateView.setCharSequence(R.id.widget_title_text, "setText", "");
                updateView.setCharSequence(R.id.widget_note_text, "setText", "");
                updateView.setCharSequence(R.id.widget_list_text, "setText", "");



                // tapping the widget opens the config activity to pick another list
                updateView.setOnClickPendingIntent(R.id.widget_container, widgetConfigPendingIntent);

            }
            else{
                // The else branch is reached for any saved id other than -1. If no row matches,
                // only the click handlers are set, so the widget shows the layout's default
                // content.
                if (of_id_note.moveToFirst()) // if id is a valid note, get and set all the data of that note to widget
                { // if a note was found with the same id

                    // set title
                    updateView.setCharSequence(R.id.widget_title_text, "setText", of_id_note.getString(1));

                    // setting the bg color of widget as by the color of note
                    Resources res = context.getResources();
                    int colorRes;
                    // Column 2 picks the background: 3 gives bg_Yellow, and any value outside 1 to
                    // 9, including 0, gives colorBackground.
                    switch (of_id_note.getInt(2)) {
                        case 1:
                            colorRes = R.color.bg_Red;
                            break;
                        case 2:
                            colorRes = R.color.bg_Orange;
                            break;
                        case 3:
                            colorRes = R.color.bg_Yellow;
                            break;
                        case 4:
                            colorRes = R.color.bg_Green;
                            break;
                        case 5:
                            colorRes = R.color.bg_Blue;
                            break;
                        case 6:
                            colorRes = R.color.bg_Grey;
                            break;
                        case 7:
                            colorRes = R.color.bg_Pink;
                            break;
                        case 8:
                            colorRes = R.color.bg_Purple;
                            break;
                        case 9:
                            colorRes = R.color.bg_Brown;
                            break;
                        default:
                            colorRes = R.color.colorBackground;
                            break;
                    }
                    updateView.setInt(R.id.widget_container, "setBackgroundColor", res.getColor(colorRes));

                    // note text
                    if (of_id_note.getString(4).equals("")) { // if note text is empty, hide it
                        // GONE hides an empty note so that it takes no space.
                        updateView.setInt(R.id.widget_note_text, "setVisibility", View.GONE);
                    } else {
                        updateView.setInt(R.id.widget_note_text, "setVisibility", View.VISIBLE);
                        updateView.setCharSequence(R.id.widget_note_text, "setText", of_id_note.getString(4));
                    }

                    // list items
                    String listItems = "";
                    Cursor cursor = todoDatabaseHelper.getItemsForList(_id);

                    while (cursor.moveToNext()) {
                        // Only item rows whose column 3 is 0 are listed, one dash line each. For
                        // example, "Milk" at 0 and "Eggs" at 1 give "- Milk\n".
                        if (cursor.getInt(3) == 0) {
                            listItems = listItems + "- " + cursor.getString(1) + "\n";
                        }
                    }
                    cursor.close();


                    updateView.setCharSequence(R.id.widget_list_text, "setText", listItems);
                }
            }
            // Closed after both branches because both may read from it.
            of_id_note.close();

            // Request the AppWidgetManager to update our widget
            appWidgetManager.updateAppWidget(widget_id, updateView);

        }
    }
}
