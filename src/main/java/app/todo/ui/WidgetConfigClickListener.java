package app.todo.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.quadatia.android.to_dolist.AppWidgetConfigActivity;
import com.quadatia.android.to_dolist.CreateToDoListActivity;
import com.quadatia.android.to_dolist.R;

public final class WidgetConfigClickListener implements android.view.View.OnClickListener {

    public final ToDoItem item;
    public final TodoDatabaseHelper repository;
    public final ToDoListAdapter adapter;

    public WidgetConfigClickListener(ToDoListAdapter toDoListAdapter, ToDoItem holder, TodoDatabaseHelper repository) {
        this.adapter = toDoListAdapter;
        this.item = holder;
        this.repository = repository;
    }

    @Override
    public final void onClick(View v) {
        ToDoListAdapter listAdapter = this.adapter;

        // Without extras, or without EXTRA_APPWIDGET_ID, the id stays INVALID_APPWIDGET_ID and the
        // rest still runs with it.
        int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
        Bundle extras = listAdapter.activity.getIntent().getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        Context context = listAdapter.context;

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        Intent onClickIntent = new Intent(context, CreateToDoListActivity.class);
        onClickIntent.putExtra("list_id", item.id);
        onClickIntent.putExtra("widget_id", mAppWidgetId);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The widget id is the request code, so each widget gets its own PendingIntent, and
            // FLAG_UPDATE_CURRENT refreshes the extras of an earlier one. FLAG_IMMUTABLE exists
            // only from API 23, hence the version check.
            pendingIntent = PendingIntent.getActivity(context, mAppWidgetId, onClickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, mAppWidgetId, onClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Intent configIntent = new Intent(context, AppWidgetConfigActivity.class);
        configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        final PendingIntent pendingIntent2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Reusing the request code from above is fine because the target component differs, so
            // the two PendingIntents stay distinct.
            pendingIntent2 = PendingIntent.getActivity(context, mAppWidgetId, configIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent2 = PendingIntent.getActivity(context, mAppWidgetId, configIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        RemoteViews widgetView = new RemoteViews(context.getPackageName(), R.layout.app_widget);
        widgetView.setOnClickPendingIntent(R.id.widget_container, pendingIntent);
        widgetView.setOnClickPendingIntent(R.id.widget_more, pendingIntent2);

        int id = item.id;
        Cursor cursor = repository.getListById(id);
        // If the id matches several rows, the last row's values win; if it matches none, only the
        // click intents are set.
        while (cursor.moveToNext()) {

            // Columns are read by index: 1 is the title, 2 the color code and 4 the note.
            String title = cursor.getString(1);
            if (title.equals("")) title = "No Title";

            widgetView.setCharSequence(R.id.widget_title_text, "setText", title);

            int color = ToDoListAdapter.priorityColor(cursor.getInt(2));
            widgetView.setInt(R.id.widget_container, "setBackgroundColor", context.getResources().getColor(color));

            String note = cursor.getString(4);

            // An empty note sets the note view to GONE rather than showing blank text.
            if (note.equals("")) {
                widgetView.setInt(R.id.widget_note_text, "setVisibility", View.GONE);
            } else {
                widgetView.setInt(R.id.widget_note_text, "setVisibility", View.VISIBLE);
                widgetView.setCharSequence(R.id.widget_note_text, "setText", cursor.getString(4));
            }

            Cursor cursor2 = repository.getItemsForList(id);
            String items = "";
            while (cursor2.moveToNext()) {
                // Only unchecked items are listed on the widget.
                if (cursor2.getInt(3) == 0) {
                    // For example, unchecked items Milk and Eggs build "- Milk\n- Eggs\n", and
                    // with none the list text is empty.
                    items += "- " + cursor2.getString(1) + "\n";
                }
            }
            cursor2.close();
            widgetView.setCharSequence(R.id.widget_list_text, "setText", items);

        }
        cursor.close();

        appWidgetManager.updateAppWidget(mAppWidgetId, widgetView);
        // Mode 0 is MODE_PRIVATE. The key joins "list_note_id" with the widget id, so widget 7
        // uses list_note_id7 and each widget keeps its own list.
        SharedPreferences.Editor editor = context.getSharedPreferences("app_widget_prefs",0).edit();
        editor.putInt("list_note_id"+mAppWidgetId, id);
        editor.apply();

        // A configuration activity must return RESULT_OK with EXTRA_APPWIDGET_ID for the host to
        // keep the new widget.
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        listAdapter.activity.setResult(Activity.RESULT_OK, resultValue);
        listAdapter.activity.finish();
    }
}
