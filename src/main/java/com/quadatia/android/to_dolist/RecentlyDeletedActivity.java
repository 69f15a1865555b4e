/*
 * Shows the lists whose column 6 is 1 and whose column 7 date is less than a month old, and
 * permanently removes the older ones when the screen opens. The fields are public so
 * DeleteAllClickListener and DeleteAllConfirmListener can reach the database, backing list,
 * adapter and recycler; the confirm listener re-queries through cursor after onCreate has closed
 * it.
 */
package com.quadatia.android.to_dolist;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.transition.Slide;
import android.transition.Transition;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.todo.ui.ToDoItem;
import app.todo.ui.ToDoListAdapter;
import app.todo.ui.TodoDatabaseHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class RecentlyDeletedActivity extends androidx.appcompat.app.AppCompatActivity {
    public RecyclerView deletedRecycler;
    public ToDoListAdapter deletedAdapter;
    public ArrayList deletedLists;
    public TodoDatabaseHelper taskDatabase;
    public Cursor cursor;
    public TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppCompatDelegate.w();

        // Window features must be requested before setContentView, or the framework throws.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);


        setContentView(R.layout.activity_recently_deleted);

        Transition slide = new Slide();
        slide.setDuration(300);

        getWindow().setExitTransition(slide);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SharedPreferences pref = getSharedPreferences("shared_prefs", MODE_PRIVATE);

        if (pref.getBoolean("show_ads", false)) {
            AdView adView = findViewById(R.id.ad_view_deleted);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adView.loadAd(new AdRequest(adRequestBuilder));
            // The ad view is shown only when this listener's onAdLoaded() runs.
            adView.setAdListener(new RecentlyDeletedAdListener(adView));
        }
        /* recycler view code */
        deletedRecycler = findViewById(R.id.deleted_recycler_view);

        deletedRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        // Reverse layout draws the last entry of deletedLists at the top.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        deletedRecycler.setLayoutManager(layoutManager);
        deletedLists = new ArrayList<>();

        taskDatabase = new TodoDatabaseHelper(this);

        cursor = taskDatabase.getAllLists();
        while (cursor.moveToNext()) {
            if (cursor.getInt(6) == 1) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a");

                try {
                    // Column 7 is parsed with the shared date pattern; a row whose text does not
                    // parse throws ParseException and is neither shown nor deleted.
                    Date date = dateFormat.parse(cursor.getString(7));
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    // One month is added to the stored date: a row stamped on the 10th stays
                    // listed until the same time on the 10th of the next month, and the first open
                    // after that deletes it.
                    cal.add(Calendar.MONTH,1);


                    if(Calendar.getInstance().getTimeInMillis() < cal.getTimeInMillis()) {
                        String title = cursor.getString(1);
                        // Blank titles are shown as No Title; only the displayed text changes, not
                        // the row.
                        if (cursor.getString(1).equals("")) {
                            title = "No Title";
                        }
                        deletedLists.add(new ToDoItem
                                (cursor.getInt(0), title,
                                        String.valueOf(cursor.getInt(5)), Integer.parseInt(cursor.getString(2)),
                                        cursor.getString(3), "text"));

                    }
                    else{
                        // The list row goes first and its items after, keyed by the same id.
                        taskDatabase.deleteList(String.valueOf(cursor.getInt(0)));
                        taskDatabase.deleteItemsByListId(String.valueOf(cursor.getInt(0)));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }




            }
        }
        // The cursor is closed here; DeleteAllConfirmListener assigns a new one before reading.
        cursor.close();
        deletedAdapter = new ToDoListAdapter(this, this, deletedLists, false);
        deletedAdapter.notifyDataSetChanged();
        deletedRecycler.setAdapter(deletedAdapter);

        emptyText = findViewById(R.id.no_deleted_lists_text);

        // Exactly one of the recycler and the empty-state text is visible.
        if(deletedLists.size() == 0) {
            deletedRecycler.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
        else {
            emptyText.setVisibility(View.GONE);
            deletedRecycler.setVisibility(View.VISIBLE);
        }




        TextView deleteAllText = findViewById(R.id.delete_all_text);
        // Tapping opens a confirmation dialog; the deletion itself runs in
        // DeleteAllConfirmListener.
        deleteAllText.setOnClickListener(new DeleteAllClickListener(this));

    }




}
