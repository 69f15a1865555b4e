package com.quadatia.android.to_dolist;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RemoteViews;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.todo.ui.ColorMenuListener;
import app.todo.ui.CreateAdLoadCallback;
import app.todo.ui.TodoDatabaseHelper;
import app.todo.ui.Task;
import app.todo.ui.ToDoSorter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CreateToDoListActivity extends androidx.appcompat.app.AppCompatActivity {

    public static final int DEFAULT_ID = 0;
    public String listTitle;
    public String listDescription;
    public String subtitle;
    public List<Task> completedTasks;     //completed tasks for recycler view
    public List<Task> tasks;     //pending tasks for recycler view
    public ToDoAdapter adapter;
    public ToDoAdapter completedAdapter;
    public EditText titleEditText;
    public EditText descriptionEditText;
    public TextView dateTextView;
    public TextView completedTextView;
    /**
     * LoadListTask sets it from the list_id extra; saveList replaces -1 with the inserted row id,
     * so a second save updates instead of inserting.
     */
    public int listId;                //assigned id or -1 if a new list.
    public RecyclerView recyclerView;
    public RecyclerView completedRecyclerView;
    public FloatingActionButton addItemButton;
    public ImageView backButton;
    public ImageView closeSearchButton;
    public SearchView searchView;
    public SimpleDateFormat dateFormat;
    public Calendar calendar;
    /**
     * Set by the delete confirmation so that onStop neither saves the list again nor refreshes the
     * widgets.
     */
    public boolean deleted;
    public int listColor;             //0 for default_background_color.
    public String createdDate;                   //when this list was created.
    /**
     * 1 when the list reminder is on, 0 otherwise; the menu item at index 2 mirrors it.
     */
    public int reminderOn;
    /**
     * Formatted with dateFormat; saved as REMINDER_DATE and parsed back into reminderCalendar by
     * LoadListTask.
     */
    public String reminderDate;
    /**
     * Time the list alarm is scheduled for; set by the reminder dialog or loaded from
     * reminderDate.
     */
    public Calendar reminderCalendar;
    public ConstraintLayout rootLayout;
    /**
     * Kept from onCreateOptionsMenu so the handlers can change item icons and titles by index.
     */
    public Menu menu;
    public AdRequest adRequest;
    /**
     * Shown only when non-null, on leaving through the back button or onBackPressed.
     */
    public InterstitialAd interstitialAd;
    public TodoDatabaseHelper database;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public Toolbar toolbar;
    public int sortBy;
    public int pendingSortBy;    //if user hasn't clicked Apply, then store the clicked sort option here.
    /**
     * Created with the activity so PostLoadRunnable can attach it to the pending list.
     */
    public final DragSwipeCallback itemTouchCallback = new DragSwipeCallback(this);

    public CreateToDoListActivity() {
        tasks = new ArrayList<>();
        completedTasks = new ArrayList<>();
        listId = -1;
        subtitle = "";
        deleted = false;
        listColor = 0;
        sortBy = 8;    // 8 is the manual order
        // Set to sortBy when the sort dialog opens and changed when a radio button is clicked.
        // Apply copies it to sortBy as it is.
        pendingSortBy = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_todolist);
        AppCompatDelegate.w();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.getOverflowIcon().setColorFilter(getResources().getColor(R.color.textColor), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        database = new TodoDatabaseHelper(this);

        rootLayout = findViewById(R.id.create_check_list_layout);
        NestedScrollView nestedScrollView = findViewById(R.id.nested_scroll_view);
        titleEditText = findViewById(R.id.title_edit_text);
        descriptionEditText = findViewById(R.id.description_edit_text);
        descriptionEditText.clearFocus();

        dateTextView = findViewById(R.id.date_text_view);
        completedTextView = findViewById(R.id.completed_text);
        addItemButton = findViewById(R.id.add_item);
        backButton = findViewById(R.id.back_button);
        closeSearchButton = findViewById(R.id.close_search_tasks);
        searchView = findViewById(R.id.search_view_tasks);

        // The same pattern formats created, deleted and reminder dates, and LoadListTask parses
        // stored reminder dates with it, so changing it would break parsing of values already
        // saved.
        dateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a");
        calendar = Calendar.getInstance();

        prefs = getSharedPreferences("shared_prefs", MODE_PRIVATE);
        prefsEditor = prefs.edit();


        // The counter counts down each time this screen opens, from 7 when the key is missing, and
        // an interstitial is requested only once it is 1 or less.
        if (prefs.getBoolean("show_ads", false)) {
            AdRequest.Builder builder = new AdRequest.Builder();
            adRequest = new AdRequest(builder);

            // With 3 stored, this opening writes 2; at 1 or less the ad is loaded and the counter
            // is left as it is until an ad is actually shown.
            int adCounter = prefs.getInt("ad_counter_create_todo", 7);
            if (adCounter <= 1) {
                // The ad is only requested here; it is shown on leaving through the back button or
                // onBackPressed, if it has loaded by then.
                InterstitialAd.load(this, "YOUR_AD_UNIT_ID",
                        adRequest, new CreateAdLoadCallback(this));
            } else {
                prefsEditor.putInt("ad_counter_create_todo", adCounter - 1);
                prefsEditor.apply();
            }
        }

        //Go back on clicking back button on the top left.
        backButton.setOnClickListener(v -> {
            // The list is saved before any ad is shown and before the activity finishes.
            saveList();
            if (interstitialAd != null) {
                interstitialAd.show(CreateToDoListActivity.this);

                // Resets the countdown to 7 after an ad has been shown, as onBackPressed does.
                prefsEditor.putInt("ad_counter_create_todo", 7);
                prefsEditor.apply();
            }
            finish();
        });

        // Starts at the current time; it matters only once a reminder is loaded or picked.
        reminderCalendar = Calendar.getInstance();

        // Load the list with the help of a background thread
        ExecutorService myExecutor = Executors.newSingleThreadExecutor();
        // The handler is bound to the main looper so LoadListTask can post its view updates back
        // to the UI thread.
        Handler myHandler = new Handler(Looper.getMainLooper());

        myExecutor.execute(new LoadListTask(this, myHandler));
        // Its one task still runs; the thread then ends.
        myExecutor.shutdown();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        // Icons in the overflow menu appear only when the MenuBuilder is told to show them.
        if(menu instanceof androidx.appcompat.view.menu.MenuBuilder) {
            ((androidx.appcompat.view.menu.MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        getMenuInflater().inflate(R.menu.create_activity_menu, menu);

        // Items are addressed by position in create_activity_menu: 2 is the reminder toggle, 3 the
        // home-screen widget entry, 4 the completed-tasks toggle; reordering the menu file breaks
        // these lookups here and in the handlers.
        if (reminderOn == 0) {
            menu.getItem(2).setIcon(R.drawable.notification_off);
            menu.getItem(2).setTitle("Reminder Off");
        } else {
            menu.getItem(2).setIcon(R.drawable.notification_on);
            menu.getItem(2).setTitle("Reminder On");
        }

        // Below Android O the widget entry opens a guide instead of pinning, so its title changes
        // to match.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            menu.getItem(3).setTitle("Widget guide");
        }

        // SHOW_COMPLETED defaults to 1, so completed tasks are shown until the user hides them.
        if (prefs.getInt("SHOW_COMPLETED", 1) == 1) {
            menu.getItem(4).setIcon(R.drawable.hide);
            menu.getItem(4).setTitle("Hide completed tasks");
        } else {
            menu.getItem(4).setIcon(R.drawable.circle_unchecked);
            menu.getItem(4).setTitle("Show completed tasks");
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.print_list:
                ToDoSorter.printList(this,
                        titleEditText.getText().toString(), tasks, completedTasks);
                return true;

            case R.id.hide_completed:
                // Flips the stored setting between 1 and 0 and sets the menu entry's icon and
                // title to offer the opposite action.
                if (prefs.getInt("SHOW_COMPLETED", 1) == 1) {
                    prefsEditor.putInt("SHOW_COMPLETED", 0);

                    menu.getItem(4).setIcon(R.drawable.circle_unchecked);
                    menu.getItem(4).setTitle("Show completed tasks");
                } else {
                    prefsEditor.putInt("SHOW_COMPLETED", 1);

                    menu.getItem(4).setIcon(R.drawable.hide);
                    menu.getItem(4).setTitle("Hide completed tasks");
                }
                prefsEditor.apply();
                // Applies the new setting to the completed section straight away.
                updateCompletedVisibility();

                return true;

            case R.id.search_tasks:
                // The toolbar becomes INVISIBLE rather than GONE so it keeps its space, while the
                // title, description and completed section are removed; CloseSearchClickListener
                // undoes each of these.
                searchView.setVisibility(View.VISIBLE);
                closeSearchButton.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.INVISIBLE);

                titleEditText.setVisibility(View.GONE);
                descriptionEditText.setVisibility(View.GONE);
                completedTextView.setVisibility(View.GONE);
                completedRecyclerView.setVisibility(View.GONE);

                return true;

            case R.id.sort:
                // Choices in this dialog are staged in pendingSortBy and take effect only when the
                // select text is tapped; closing the dialog any other way keeps sortBy as it was.
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.sort_dialog);

                final RadioGroup radioGroup = dialog.findViewById(R.id.radioGroup);
                ((RadioButton) radioGroup.getChildAt(sortBy)).setChecked(true);
                pendingSortBy = sortBy;

                //for getting the clicked radioButton.
                radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                    RadioButton radioButton = dialog.findViewById(checkedId);
                    // The index of the checked button within the group, not its view id, is the
                    // sort mode.
                    pendingSortBy = group.indexOfChild(radioButton);
                });

                TextView textView = dialog.findViewById(R.id.select_sort_text);
                textView.setOnClickListener(v -> {
                    // pendingSortBy is whatever was clicked last in this dialog, else the current
                    // sortBy.
                    sortBy = pendingSortBy;
                    // SORT_BY is saved so PostLoadRunnable sorts the same way on the next load.
                    prefsEditor.putInt("SORT_BY", sortBy);
                    prefsEditor.apply();

                    // Both lists are re-sorted with the same mode and both adapters refreshed.
                    ToDoSorter.sortItems(sortBy, tasks);
                    ToDoSorter.sortItems(sortBy, completedTasks);

                    adapter.notifyDataSetChanged();
                    completedAdapter.notifyDataSetChanged();

                    dialog.cancel();
                });

                dialog.show();
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                return true;

            case R.id.theme_color:
                // The popup is anchored to the view that has the menu item's id.
                View v = findViewById(item.getItemId());
                PopupMenu popupMenu = new PopupMenu(this, v);
                popupMenu.getMenuInflater().inflate(R.menu.background_color_menu, popupMenu.getMenu());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    popupMenu.setForceShowIcon(true);
                }

                popupMenu.setOnMenuItemClickListener(new ColorMenuListener(this));
                popupMenu.show();
                return true;

            case R.id.set_reminder:
                // When off, the dialog decides whether it turns on; when on, this switches it off
                // at once. The alarm itself is only cancelled or scheduled by saveList.
                if (reminderOn == 0) {
                    showReminderDialog();
                } else {
                    reminderOn = 0;
                    // The subtitle falls back to the created date alone, dropping the bell line
                    // LoadListTask adds.
                    dateTextView.setText(createdDate);
                    Toast.makeText(CreateToDoListActivity.this, "Reminder Off.",
                            Toast.LENGTH_SHORT).show();

                    menu.getItem(2).setIcon(R.drawable.notification_off);
                    menu.getItem(2).setTitle("Reminder Off");
                }

                return true;

            case R.id.delete_list:
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(CreateToDoListActivity.this);
                AlertController.AlertParams params = builder.P;
                params.mMessage = "Do you want to Delete this Checklist?";
                params.mCancelable = true;

                builder.setPositiveButton("Yes", (dialog1, id) -> {
                    // Set first so that onStop, which runs as the activity finishes, doesn't save
                    // the list back.
                    deleted = true;

                    // A list never saved has no rows or alarms, so it is only closed.
                    if (listId != -1) {
                        String s = dateFormat.format(System.currentTimeMillis());
                        // The list is flagged deleted with a timestamp in dateFormat's pattern,
                        // and its reminder cleared, rather than removed.
                        database.setListDeleted(String.valueOf(listId), 1, s);
                        database.setListReminder(String.valueOf(listId), 0, "no_date");
                        // List alarms use -listId as request code, matching scheduleAlarm.
                        cancelAlarm(CreateToDoListActivity.this, -listId);

                        // Completed tasks are appended to tasks so one loop covers every item; the
                        // activity finishes right after.
                        tasks.addAll(completedTasks);
                        for (int i = 0; i < tasks.size(); i++) {
                            Task toDoItem = tasks.get(i);
                            int reminder = toDoItem.hasReminder;
                            int itemId = toDoItem.id;
                            // Item alarms use the item id as request code.
                            if (reminder == 1) {
                                cancelAlarm(CreateToDoListActivity.this, itemId);
                            }

                            // Each item row keeps its title, completion, due date, importance,
                            // note and position and gets constants for the remaining values.
                            database.updateItem(String.valueOf(itemId), toDoItem.title,
                                    listId, toDoItem.completed, toDoItem.hasDueDate, toDoItem.dueDate, 0, "", 0, "",
                                    toDoItem.important, 1, "", toDoItem.note, toDoItem.position);
                        }

                        Toast.makeText(this, "Moved to Recently Deleted", Toast.LENGTH_SHORT).show();

                        // The widget updated is the one whose id came in the widget_id extra, 0
                        // when missing; it is blanked to show Deleted! and its click action
                        // removed.
                        Context context = getApplicationContext();
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.app_widget);
                        String title = "";
                        String data = "";
                        String notes = "Deleted!";
                        views.setCharSequence(R.id.widget_title_text, "setText", title);
                        views.setCharSequence(R.id.widget_note_text, "setText", notes);
                        views.setCharSequence(R.id.widget_list_text, "setText", data);

                        if (deleted) {
                            views.setOnClickPendingIntent(R.id.widget_container, null);
                        }

                        int appWidgetId = getIntent().getIntExtra("widget_id", 0);
                        appWidgetManager.updateAppWidget(appWidgetId, views);
                    }

                    CreateToDoListActivity.this.finish();
                    dialog1.cancel();
                });

                // No only clears the flag and closes the dialog.
                DialogInterface.OnClickListener noListener = (dialogInterface, id) -> {
                    deleted = false;
                    dialogInterface.cancel();
                };
                params.mNegativeButtonText = "No";
                params.mNegativeButtonListener = noListener;

                final androidx.appcompat.app.AlertDialog dialog1 = builder.create();
                // Button colours are set in the show listener, once the buttons exist.
                dialog1.setOnShowListener(dialogInterface -> {
                    TextView nbutton = dialog1.getButton(DialogInterface.BUTTON_NEGATIVE);
                    nbutton.setTextColor(getResources().getColor(R.color.colorPrimary));
                    TextView pbutton = dialog1.getButton(DialogInterface.BUTTON_POSITIVE);
                    pbutton.setTextColor(getResources().getColor(R.color.colorPrimary));
                });

                dialog1.show();
                return true;

            case R.id.share_list:
                // Only pending tasks are shared, numbered from 1, e.g. "TITLE: Shop:\nDESCRIPTION:
                // \n\n1. Milk\n2. Eggs".
                String list = "TITLE: " + titleEditText.getText().toString() + ":\n";
                list = list + "DESCRIPTION: " + descriptionEditText.getText().toString() + "\n";
                for (int index = 0; index < tasks.size(); index++) {
                    list = list + "\n" + (index + 1) + ". " + tasks.get(index).title;
                }
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, list);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);

                return true;

            case R.id.add_to_home:
                // From Android O the launcher can be asked to pin the widget; if pinning isn't
                // supported, nothing happens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(this);
                    ComponentName myProvider = new ComponentName(this, AppWidgetProvider.class);

                    if (mAppWidgetManager.isRequestPinAppWidgetSupported()) {
                        Intent pinnedWidgetCallbackIntent =
                                new Intent(this, AppWidgetProvider.class);
                        PendingIntent successCallback;
                        // This broadcast goes to AppWidgetProvider when the pin succeeds.
                        successCallback = PendingIntent.getBroadcast(this, 0,
                                pinnedWidgetCallbackIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        );

                        mAppWidgetManager.requestPinAppWidget(myProvider, null, successCallback);
                    }
                } else {
                    // Older versions open a guide page in a viewer instead.
                    Uri uri = Uri.parse("https://videos.example/widget-guide");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Writes the list and, for a new list, its items, then schedules reminders. A second call on a
     * new list takes the update branch, because the first call sets listId.
     */
    public final void saveList() {
        // While a search is shown, the field holds only the matches; the whole list is saved.
        List<Task> tasks = adapter != null && adapter.filter.searching ? adapter.filter.everyItem() : this.tasks;
        // A list with no title and no tasks, pending or completed, is not saved.
        if(titleEditText.getText().toString().isEmpty() && tasks.isEmpty() && completedTasks.isEmpty()) {
            // this is blank. no need to save anything.
            return;
        }

        // the first three tasks, shown in the list reminder
        String listContent = "";
        // For five tasks A to E this builds "\n1. A\n2. B\n3. C": the break after index 2 keeps at
        // most three.
        for (int i = 0; i < tasks.size(); i++) {
            listContent += "\n" + (i + 1) + ". " + tasks.get(i).title;
            if (i >= 2) {
                break;
            }
        }

        if (listId != -1) {
            //This is already in the database. so just update.
            if (titleEditText.getText().toString().equals("")) {
                titleEditText.setText("No Title");
            }

            SQLiteDatabase db = database.getWritableDatabase();
            ContentValues values = new ContentValues();
            // One update writes title, colour, save time, trimmed description, size and reminder
            // state, and clears LIST_DELETED.
            values.put("LIST_TITLE", titleEditText.getText().toString());
            values.put("LIST_COLOR", String.valueOf(listColor));
            // LIST_DATE here is the time of this save; the insert branch stores createdDate
            // instead.
            values.put("LIST_DATE", dateFormat.format(System.currentTimeMillis()));
            values.put("LIST_DESCRIPTION", descriptionEditText.getText().toString().trim());
            // LIST_SIZE counts pending tasks only.
            values.put("LIST_SIZE", tasks.size());
            values.put("LIST_DELETED", 0);
            values.put("IS_REMINDER_ON", reminderOn);
            values.put("REMINDER_DATE", reminderDate);
            db.update("to_do_list_table", values, "LIST_ID = ?", new String[]{String.valueOf(listId)});

            // Cancelled unconditionally so that a reminder switched off leaves no alarm behind.
            // List alarms use -listId as their request code.
            cancelAlarm(this, -listId);
            if (reminderOn == 1) {
                scheduleAlarm(listId, 0, 0, titleEditText.getText().toString(),
                        listContent,
                        reminderCalendar.getTimeInMillis(), "", "", this);
                // Only the on state is written here; switching off is stored through
                // IS_REMINDER_ON 0 in the values above.
                database.setListReminder(String.valueOf(listId), 1, reminderDate);
            }
        } else {
            //this hasn't been added to the database yet. so insert it and set listId
            if (titleEditText.getText().toString().equals("")) {
                titleEditText.setText("No Title");
            }

            // A new list stores createdDate, set by LoadListTask when the screen opened, as its
            // date.
            long result = database.insertList(tasks.size(), reminderOn,
                    titleEditText.getText().toString(),
                    String.valueOf(listColor),
                    createdDate,
                    descriptionEditText.getText().toString().trim(),
                    reminderDate
            );
            // Set before the -1 check, so a failed insert leaves listId -1 and the next save tries
            // inserting again.
            listId = (int) result;

            if (result == -1) {
                Toast.makeText(CreateToDoListActivity.this, "not inserted.",
                        Toast.LENGTH_SHORT).show();
                return;
            } else {
                // Completed items are inserted together with the pending ones, from a copy so that
                // tasks keeps only the pending ones. Each item's loop index becomes its stored
                // position.
                List<Task> allTasks = new ArrayList<>(tasks);
                allTasks.addAll(completedTasks);
                for (int i = 0; i < allTasks.size(); i++) {
                    Task toDoItem = allTasks.get(i);
                    long taskId = database.insertItem(toDoItem.title,
                            listId, toDoItem.completed, toDoItem.hasDueDate, toDoItem.dueDate, toDoItem.hasReminder,
                            toDoItem.reminderDate, toDoItem.hasRepeat, toDoItem.repeat, toDoItem.important,
                            toDoItem.deleted, toDoItem.repeatDate, toDoItem.creationDate, toDoItem.note, i);
                    // The item on screen now has its row, so a later tick or edit saves to it.
                    toDoItem.id = (int) taskId;
                    toDoItem.listId = listId;

                    if (toDoItem.hasReminder == 1) {
                        try {
                            // calendar is the activity's shared Calendar, set from each item's
                            // reminderDate before that item's alarm is scheduled.
                            calendar.setTime(dateFormat.parse(toDoItem.reminderDate));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Type 1 makes the request code the new item id.
                        scheduleAlarm(listId, 1, (int) taskId, toDoItem.title,
                                "Tap to see the task in App.", calendar.getTimeInMillis(), toDoItem.repeat,
                                toDoItem.repeatDate, this);
                    }
                }

                Toast.makeText(CreateToDoListActivity.this, "List Added.",
                        Toast.LENGTH_SHORT).show();

                if (reminderOn == 1) {
                    scheduleAlarm(listId, 0, 0, titleEditText.getText().toString(),
                            listContent,
                            reminderCalendar.getTimeInMillis(), "", "", this);
                }
            }
        }
    }

    /**
     * Builds the same PendingIntent as scheduleAlarm (same receiver, request code and flags) so
     * that AlarmManager matches it. Extras play no part in the match. Pass -listId for a list alarm
     * and the item id for an item alarm.
     */
    public static void cancelAlarm(Context context, int pendingIndentId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(context, NotificationReceiver.class);

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }

        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, pendingIndentId,
                intent, flags);
        alarmManager.cancel(alarmIntent);
    }

    /**
     * Type 0 is a list reminder with request code -listId, so that it can't collide with an item's
     * (the daily plans reminder, list 0, keeps 0). Any other type is an item reminder with
     * request code itemId. FLAG_UPDATE_CURRENT replaces the extras of an existing alarm that has
     * the same code.
     */
    public static void scheduleAlarm(int listId, int type, int itemId, String title,
                                     String body, long timeInMillis, String repeat, String repeatDate, Context context) {

        // The extras carry what NotificationReceiver reads: ids, texts, type, repeat rule and
        // time.
        Intent i = new Intent(context, NotificationReceiver.class);
        i.putExtra("list_id", listId);
        i.putExtra("item_id", itemId);
        i.putExtra("title", title);
        i.putExtra("body", body);
        i.putExtra("type", type);
        i.putExtra("repeat", repeat);
        i.putExtra("repeatDate", repeatDate);
        i.putExtra("time", timeInMillis);

        // List 12 gets code -12 and item 12 gets 12, so the two alarms don't replace each other.
        int pendingIndentId = 0;
        if (type == 0) {
            pendingIndentId = -listId;
        } else {
            pendingIndentId = itemId;
        }

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                pendingIndentId, i, flags);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        AlarmManager.AlarmClockInfo alarmClockInfo;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android S on, exact alarms need the user's permission.
            if (alarmManager.canScheduleExactAlarms()) {
                alarmClockInfo =
                        new AlarmManager.AlarmClockInfo(timeInMillis, pendingIntent);

                // setAlarmClock fires at the exact time; the same PendingIntent is passed as the
                // alarm's show intent.
                alarmManager.setAlarmClock(alarmClockInfo, pendingIntent);

            } else {
                //Please allow alarm permission in app settings
                String message = "Please go to Device Settings and give the app permission to set alarm.";
                // Without the permission no alarm is set; only the toast tells the user.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // If the android version is below S,
            // we don't have to ask for permission.
            alarmClockInfo =
                    new AlarmManager.AlarmClockInfo(timeInMillis, pendingIntent);

            alarmManager.setAlarmClock(alarmClockInfo, pendingIntent);

        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        saveList();

        // The ad counter is reset only when an ad was loaded and shown.
        if (interstitialAd != null) {
            interstitialAd.show(CreateToDoListActivity.this);

            prefsEditor.putInt("ad_counter_create_todo", 7);
            prefsEditor.apply();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.d("SampleLifeCycle", "ON_ACTIVITY_STOP");
        // Saves on every stop, not only on leaving, so changes survive the app going to the
        // background; a deleted list is skipped so it isn't written back.
        if (!deleted) {
            saveList();

            // Then asks AppWidgetProvider to refresh every placed widget so they show the saved
            // list.
            Intent intent = new Intent(this, AppWidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication())
                    .getAppWidgetIds(new ComponentName(getApplication(),
                            AppWidgetProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        }
    }

    /**
     * Function to Set the Reminder
     */
    public final void showReminderDialog() {
        View dialogView = View.inflate(this, R.layout.set_reminder_dialog, null);

        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        final androidx.appcompat.app.AlertDialog dialog = alertDialogBuilder.create();

        // A pick only sets the fields and the menu; the alarm is scheduled when saveList next
        // runs.
        dialogView.findViewById(R.id.date_time_set).setOnClickListener(view -> {
            DatePicker datePicker = dialogView.findViewById(R.id.date_picker);
            TimePicker timePicker = dialogView.findViewById(R.id.time_picker);

            // getCurrentHour is on the 24-hour clock, matching HOUR_OF_DAY.
            reminderCalendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
            reminderCalendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
            reminderCalendar.set(Calendar.SECOND, 0);

            reminderCalendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
            reminderCalendar.set(Calendar.MONTH, datePicker.getMonth());
            reminderCalendar.set(Calendar.YEAR, datePicker.getYear());

            // A past pick closes this dialog and opens a new one; reminderCalendar already holds
            // the rejected time, which the next pick overwrites.
            if (reminderCalendar.getTimeInMillis() < System.currentTimeMillis()) {
                dialog.dismiss();
                showReminderDialog();
                Toast.makeText(CreateToDoListActivity.this,
                        "Please select a time somewhere in future.", Toast.LENGTH_SHORT).show();

                return;
            }

            reminderOn = 1;
            dateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a");
            reminderDate = dateFormat.format(reminderCalendar.getTime());
            dialog.dismiss();

            Toast.makeText(CreateToDoListActivity.this,
                    "Reminder on " + reminderDate,
                    Toast.LENGTH_SHORT).show();

            // menu must exist by now; it is set when the options menu is created.
            menu.getItem(2).setIcon(R.drawable.notification_on);
            menu.getItem(2).setTitle("Reminder On");
        });
        // Set before the user picks: set later, it would move a past pick to today.
        ((DatePicker) dialogView.findViewById(R.id.date_picker)).setMinDate(System.currentTimeMillis() - 1000);
        dialog.setView(dialogView);
        dialog.show();
    }

    /**
     * Called after loading, after the completed toggle and when search closes. Both views are
     * shown only when SHOW_COMPLETED is 1 and there is at least one completed task.
     */
    public final void updateCompletedVisibility() {
        if (prefs.getInt("SHOW_COMPLETED", 1) == 1 &&
                completedTasks.size() != 0) {
            completedTextView.setVisibility(View.VISIBLE);
            completedRecyclerView.setVisibility(View.VISIBLE);
        } else {
            completedTextView.setVisibility(View.GONE);
            completedRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the colour index on the activity and paints the background, status bar and navigation
     * bar with it. Indexes 0 to 9 pick a colour, e.g. 3 gives bg_Yellow; any other value falls
     * back to colorBackground, the same as 0.
     */
    public static void applyListColor(CreateToDoListActivity activity, int listColor) {
        int listColorId;
        activity.listColor = listColor;
        switch (activity.listColor) {
            case 0:
                listColorId = R.color.colorBackground;
                break;
            case 1:
                listColorId = R.color.bg_Red;
                break;
            case 2:
                listColorId = R.color.bg_Orange;
                break;
            case 3:
                listColorId = R.color.bg_Yellow;
                break;
            case 4:
                listColorId = R.color.bg_Green;
                break;
            case 5:
                listColorId = R.color.bg_Blue;
                break;
            case 6:
                listColorId = R.color.bg_Grey;
                break;
            case 7:
                listColorId = R.color.bg_Pink;
                break;
            case 8:
                listColorId = R.color.bg_Purple;
                break;
            case 9:
                listColorId = R.color.bg_Brown;
                break;
            default:
                listColorId = R.color.colorBackground;
        }

        //changing background color.
        activity.rootLayout.setBackgroundColor(
                activity.getResources().getColor(listColorId));
        //changing status bar color.
        Window window = activity.getWindow();
        // This flag must be set for the status and navigation bar colours below to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(listColorId));
        window.setNavigationBarColor(activity.getResources().getColor(listColorId));
    }
}
