package com.quadatia.android.to_dolist;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.todo.ui.ToDoItem;
import app.todo.ui.ToDoListAdapter;
import app.todo.ui.TodoDatabaseHelper;

import java.util.ArrayList;

public class AppWidgetConfigActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Stays INVALID_APPWIDGET_ID unless the launching intent carries the widget id extra.
     */
    public int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;


    @SuppressLint("Recycle")
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_widget_config);

        AdView mAdView = findViewById(R.id.widget_config_ad);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        mAdView.loadAd(adRequest);

        // Find the widget id from the intent.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        // The widget host treats a canceled result as a failed configuration, so leaving before
        // any other result is set does not keep the widget.
        setResult(RESULT_CANCELED, resultValue);

        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }

        RecyclerView recyclerView = findViewById(R.id.app_widget_recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL, false);
        // A reversed layout stacked from the end puts the last list entry at the top; rows A, B, C
        // show as C, B, A.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        ArrayList<ToDoItem> list = new ArrayList<>();


        TodoDatabaseHelper todoDatabaseHelper = new TodoDatabaseHelper(this);


        Cursor cursor = todoDatabaseHelper.getAllLists();
        while (cursor.moveToNext()) {
            if (cursor.getInt(6) == 0) {
                String listTitle = cursor.getString(1);
                // An empty title is shown as "No Title".
                if(listTitle.equals("")){
                    listTitle = "No Title";
                }else listTitle = cursor.getString(1);
                // Column 0 gives the id and column 5 is passed as text. Column 2 goes through
                // Integer.parseInt, which throws on non-numeric text.
                list.add(new ToDoItem(cursor.getInt(0), listTitle, String.valueOf(cursor.getInt(5)), Integer.parseInt(cursor.getString(2)), cursor.getString(3), "text"));
            }
        }
        cursor.close();
        // The cursor is closed before its helper.
        todoDatabaseHelper.close();

        ToDoListAdapter notesAdapter = new ToDoListAdapter(this, this, list, true);

        notesAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(notesAdapter);


        if (list.size() == 0) {
            // INVISIBLE hides an empty list but keeps its space in the layout.
            recyclerView.setVisibility(View.INVISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public final void onBackPressed() {
        // Finishing here keeps the canceled result that onCreate preset.
        finish();
    }

}
