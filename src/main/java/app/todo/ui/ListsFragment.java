/*
 * Shows the to-do lists screen: a row of cards with task counts, and a list or grid of to-do lists
 * with a short preview of their items. onCreateView() inflates the layout, loads the preferences
 * and wires the add, view-type and search widgets, and onResume() must come after it because it
 * uses those views and prefs. Each resume opens two cursors and queues CountsTask, then
 * ItemsLoader, on one background thread. Each task reads its cursor, fills fields of this fragment
 * and posts an updater that binds the views on the main thread. onResume() also starts a Drive
 * backup when auto backup is enabled and due and a network is connected.
 */
package app.todo.ui;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.quadatia.android.to_dolist.CreateToDoListActivity;
import com.quadatia.android.to_dolist.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import localdrive.LocalDriveTransport;

public class ListsFragment extends Fragment {
    public TodoDatabaseHelper myDb;
    public View rootView;
    public FloatingActionButton floatingActionButton;
    /**
     * Null until the first ItemsUpdater runs; the search and sort listeners call into it.
     */
    public TodoListAdapter itemAdapter;
    /**
     * Replaced by an empty list on every resume, filled by ItemsLoader off the main thread, then
     * sorted and handed to a new adapter by ItemsUpdater.
     */
    public ArrayList<ToDoItem> items;
    public CardView cardToday, cardScheduled, cardImportant, cardMyTasks, cardReminders;
    public TextView todayTV, countToday, countScheduled, countImp, countMyTasks, countReminders;
    public ConstraintLayout todoListLayout;
    public LinearLayout sortListLayout, viewTypeLayout;
    public SearchView searchView;
    public RecyclerView myrecycler;
    public ImageView viewTypeView;
    public TextView viewTypeText;

    /**
     * Index of the checked child in the sort dialog's radio group; stays 2 until ItemsUpdater
     * reads SORT_LIST_BY, whose default is also 2.
     */
    public int sortMode = 2;
    /**
     * Overwritten from "is_grid_view" in onCreateView() before onResume() picks a layout manager.
     */
    public boolean isGridView = true;
    /**
     * Choice made in the open sort dialog, copied into sortMode only when the dialog's apply text
     * is tapped.
     */
    public int pendingSortMode = 2;

    /**
     * Written by CountsTask on the background thread and shown by CountsUpdater on the main
     * thread.
     */
    public int todayCount = 0, scheduledCount = 0, impCount = 0, allCount = 0, myTasksCount = 0;
    /**
     * Both come from the "shared_prefs" file opened in onCreateView(); the editor writes
     * SORT_LIST_BY and AUTO_BACKUP_DATE.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    /**
     * Uses rootView, searchView, sortListLayout, prefs and editor, all assigned in onCreateView(). If they
     * are still null, this throws.
     */
    @Override
    public final void onResume() {
        super.onResume();

        final Animation animation = AnimationUtils.loadAnimation(requireContext(), R.anim.add_icon_animation);
        rootView.findViewById(R.id.image_fab_anim_lists).startAnimation(animation);

        FragmentActivity activity;
        activity = requireActivity();

        // A new helper is made on each resume, and ItemsLoader queries it through this field from
        // the background thread.
        myDb = new TodoDatabaseHelper(activity);

        countToday = rootView.findViewById(R.id.today_count);
        countScheduled = rootView.findViewById(R.id.scheduled_count);
        countImp = rootView.findViewById(R.id.important_count);
        countMyTasks = rootView.findViewById(R.id.my_tasks_count);
        countReminders = rootView.findViewById(R.id.reminders_count);

        // Used to format and parse dates only inside CountsTask, so only the executor's one thread
        // touches it.
        SimpleDateFormat DF = new SimpleDateFormat("dd MMM yyyy");

        SQLiteDatabase db = myDb.getWritableDatabase();

        String tableN = "TO_DO_ITEMS_TABLE";
        String order = "ITEM_POSITION";
        // Gets the rows with ITEM_DELETED = 0, in ascending ITEM_POSITION order; CountsTask reads
        // and closes this cursor.
        Cursor tasksCursor = db.rawQuery("select * from " + tableN + " where ITEM_DELETED"
                + " = 0 order by "+order + " asc",null);

        // With a single thread, CountsTask finishes before ItemsLoader starts; both post their
        // view work through handler to the main looper.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new CountsTask(this, tasksCursor, DF, handler));

        // SETTING MAIN RECYCLERVIEW:
        myrecycler = rootView.findViewById(R.id.recycler_view);
        myrecycler.setVisibility(View.VISIBLE);
        myrecycler.setHasFixedSize(true);

        // isGridView comes from preferences loaded in onCreateView().
        if(isGridView){
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager();
            myrecycler.setLayoutManager(layoutManager);
        }else{
            requireContext();
            myrecycler.setLayoutManager(new LinearLayoutManager(1));
        }


        // Must be a fresh list before ItemsLoader is queued, because the loader appends to this
        // field and the old entries would otherwise be kept.
        items = new ArrayList<>();

        // ItemsLoader reads and closes this cursor.
        Cursor res = myDb.getAllLists();

        executor.execute(new ItemsLoader(this, res, handler));
        // The queued tasks still run; the thread ends after the last one.
        executor.shutdown();

        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if(items.contains(query)){
                    itemAdapter.filter.filter(query);
                    itemAdapter.refresh();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke, hides the cards while a query is typed and shows
                // them again once the box is empty.
                itemAdapter.filter.filter(newText);
                itemAdapter.refresh();
                if(newText.isEmpty()){
                    rootView.findViewById(R.id.cards_grid).setVisibility(View.VISIBLE);
                }else{
                    rootView.findViewById(R.id.cards_grid).setVisibility(View.GONE);
                }
                return false;
            }
        });

        // The dialog it opens reads and writes sortMode and pendingSortMode on this fragment.
        sortListLayout.setOnClickListener(new SortClickListener(this));

        // Google sign in
        boolean autoBackup = prefs.getBoolean("AUTO_BACKUP_ENABLE", false);
        // A missing date defaults to now, so with auto backup enabled and no date stored the check
        // below passes and a backup runs.
        long autoBackupDate = prefs.getLong("AUTO_BACKUP_DATE", System.currentTimeMillis());

        if(autoBackup && autoBackupDate <= System.currentTimeMillis()){
            try {
                ConnectivityManager cm = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                boolean isMobileConn = false, isWifiConn = false, isNetworkAvailable = false;

                if (cm != null) {

                    // A device without a mobile radio reports no mobile network: not connected.
                    NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    isMobileConn = mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED;
                    // Wi-Fi is only checked when mobile data is not connected. requireNonNull
                    // throws when the device reports no Wi-Fi network. The catch below logs it and
                    // the backup is skipped.
                    if (!isMobileConn) {
                        isWifiConn = Objects.requireNonNull(cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)).getState()
                                == NetworkInfo.State.CONNECTED;
                    }

                    isNetworkAvailable = isMobileConn || isWifiConn;
                }

                if (isNetworkAvailable) {
                    Storage signInStore = Storage.getInstance(requireActivity());
                    GoogleSignInAccount account;
                    // Reads the stored sign-in account under the store's lock; with no account, a
                    // toast sends the user to the Backup/Restore page.
                    synchronized (signInStore) {
                        account = signInStore.defaultGoogleSignInAccount;
                    }
                    if (account != null) {
                        backupToDrive(account);
                    } else {
                        Toast.makeText(requireActivity(), "Something went wrong while doing auto backup! Please check on Backup/Restore page.", Toast.LENGTH_LONG).show();
                    }
                }
            }catch (NullPointerException e){
                Log.e("Nullpointerexception", "null pointer at doautobackup");
            }
        }
    }

    /**
     * Builds a Drive client for the account and runs BackupCallable on the DriveBackupManager's
     * executor; the listeners run on the main thread. On success a toast is shown and
     * AUTO_BACKUP_DATE moves 86,400,000 ms (24 hours) ahead, so resumes skip auto backup until
     * then. On failure only a toast is shown and the date is unchanged, so the next due resume
     * tries again.
     */
    public final void backupToDrive(GoogleSignInAccount account){

        // Use the authenticated account to sign in to the Drive service.
        GoogleAccountCredential credential =
                GoogleAccountCredential.usingOAuth2(requireActivity(),
                        Collections.singleton("https://www.googleapis.com/auth/drive.file"));

        // With no email, the credential gets no selected account name.
        String accountName = account.email;
        Account selectedAccount = accountName == null ? null : new Account(accountName, "com.google");
        credential.selectedAccountName = selectedAccount == null ? null : selectedAccount.name;

        Drive googleDriveService =
                new Drive.Builder(
                        new LocalDriveTransport(),
                        new GsonFactory(),
                        credential)
                        .setApplicationName("To-Do List")
                        .build();


        DriveBackupManager mDriveServiceHelper = new DriveBackupManager(googleDriveService, requireActivity());

        try {
            Task backupTask = Tasks.call(mDriveServiceHelper.executor, new BackupCallable(mDriveServiceHelper));
            Executor mainThreadExecutor = TaskExecutors.MAIN_THREAD;
            backupTask.addOnSuccessListener(mainThreadExecutor,
                    new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void v) {
                            Toast.makeText(requireActivity(), "Auto backup done!", Toast.LENGTH_SHORT).show();
                            editor.putLong("AUTO_BACKUP_DATE", System.currentTimeMillis() + 86400000);
                            editor.apply();
                        }
                    });

            backupTask.addOnFailureListener(mainThreadExecutor, new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Toast.makeText(requireActivity(), "Something went wrong while doing auto backup! Please check on Backup/Restore page.", Toast.LENGTH_LONG).show();
                }
            });
        } catch (NullPointerException e){
            // A NullPointerException while the task is being set up gets the same toast as a
            // failed backup.
            Toast.makeText(requireActivity(), "Something went wrong while doing auto backup! Please check on Backup/Restore page.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Inflates the layout, finds the views that onResume() needs, loads prefs and the stored view
     * type, and wires the add button and the view-type toggle. The view-type icon and label follow
     * isGridView.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {

        rootView = inflater.inflate(R.layout.fragment_lists, container, false);
        cardToday = rootView.findViewById(R.id.today_card);
        todayTV = rootView.findViewById(R.id.today_text);
        todoListLayout = rootView.findViewById(R.id.my_list_layout);
        cardScheduled = rootView.findViewById(R.id.scheduled_card);
        cardImportant = rootView.findViewById(R.id.important_card);
        cardMyTasks = rootView.findViewById(R.id.my_tasks_card);
        cardReminders = rootView.findViewById(R.id.reminders_card);
        sortListLayout = rootView.findViewById(R.id.sort_list_button_layout);
        floatingActionButton = rootView.findViewById(R.id.create_new);
        searchView = rootView.findViewById(R.id.search_view_list);
        // The search box starts without focus.
        searchView.setFocusable(false);
        searchView.clearFocus();

        final Animation animation = AnimationUtils.loadAnimation(requireContext(), R.anim.add_icon_animation);
        rootView.findViewById(R.id.image_fab_anim_lists).startAnimation(animation);

        floatingActionButton.setOnClickListener(new AddTodoClickListener(this));

        // Must run before onResume(), which reads prefs and editor.
        prefs = requireActivity().getSharedPreferences("shared_prefs", Context.MODE_PRIVATE);
        editor = prefs.edit();

        isGridView = prefs.getBoolean("is_grid_view", true);

        viewTypeLayout = (LinearLayout) rootView.findViewById(R.id.view_type);
        viewTypeView = (ImageView) rootView.findViewById(R.id.view_type_image);
        viewTypeText = (TextView) rootView.findViewById(R.id.view_type_text);
        if(isGridView){
            viewTypeView.setImageDrawable(requireContext().getDrawable(R.drawable.grid_view));
            viewTypeText.setText("Grid View");
        }else{
            viewTypeView.setImageDrawable(requireContext().getDrawable(R.drawable.list_view));
            viewTypeText.setText("List View");
        }
        viewTypeLayout.setOnClickListener(new ViewToggleClickListener(this));

        // Two-digit day of the month; for example, the 7th shows as 07.
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        String currentDate = sdf.format(Calendar.getInstance().getTime());
        todayTV.setText(currentDate);


        return rootView;
    }

    /**
     * Schedules a "daily" alarm through CreateToDoListActivity.scheduleAlarm at 10:00:00 of the
     * current day, since HOUR 10 with AM_PM set to AM gives hour-of-day 10. The title and the text
     * each get one character built from a code point.
     */
    public static void createDailyReminder(Context context){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR, 10);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.AM_PM, Calendar.AM);

        String tapUTF = new String(Character.toChars(0x1F44B));
        String thumbsUPUTF = new String(Character.toChars(0x2713));


        CreateToDoListActivity.scheduleAlarm(0,0,0, tapUTF + " What are your Plans Today?"
                ,"Tap to make a List of Tasks for Today " + thumbsUPUTF, calendar.getTimeInMillis(), "daily", "", context);
    }

    /**
     * Main-thread step posted by ItemsLoader. It loads SORT_LIST_BY (default 2) into sortMode,
     * sorts items, builds a new adapter for the current view type and hides the recycler and the
     * list layout when there are no lists.
     */
    private static class ItemsUpdater implements Runnable {
        private final ItemsLoader itemsLoader;

        @Override
        public void run() {
            itemsLoader.listsFragment.sortMode = itemsLoader.listsFragment.prefs.getInt("SORT_LIST_BY", 2);
            ToDoSorter.sort(itemsLoader.listsFragment.sortMode, itemsLoader.listsFragment.items);
            itemsLoader.listsFragment.requireActivity();
            boolean isGridView = itemsLoader.listsFragment.isGridView;

            itemsLoader.listsFragment.itemAdapter = new TodoListAdapter(itemsLoader.listsFragment.requireActivity(),
                    itemsLoader.listsFragment.items, isGridView);
            itemsLoader.listsFragment.itemAdapter.refresh();
            itemsLoader.listsFragment.myrecycler.setAdapter(itemsLoader.listsFragment.itemAdapter);
            itemsLoader.listsFragment.myrecycler.setVisibility(itemsLoader.listsFragment.items.size() == 0 ? View.GONE : View.VISIBLE);

            itemsLoader.listsFragment.todoListLayout.setVisibility(itemsLoader.listsFragment.items.size() == 0 ? View.GONE : View.VISIBLE);
        }

        ItemsUpdater(ItemsLoader itemsLoader) {
            this.itemsLoader = itemsLoader;
        }
    }

    private static class ItemsLoader implements Runnable {
        private final ListsFragment listsFragment;
        private final Cursor res;
        private final Handler handler;

        @Override
        public void run() {
            while (res.moveToNext()) {
                // Rows whose column 6 is not 0 are skipped.
                if (res.getInt(6) == 0) {
                    String listTitle = res.getString(1);
                    if (res.getString(1).equals("")) {
                        listTitle = "No Title";
                    }
                    String checkList = "";
                    // A non-empty column 4 starts the preview, followed by a blank line before the
                    // item lines.
                    if (!res.getString(4).equals("")) {
                        checkList = res.getString(4);
                        checkList = checkList + "\n\n";
                    }

                    // Fetch the elements of the list
                    Cursor elements = listsFragment.myDb.getItemsForList(res.getInt(0));
                    int count = 0;
                    // moveToNext() runs before the count test, and count passes for values 0
                    // through 10, so at most 11 item lines are added; on the 12th pass the cursor
                    // moves but the loop stops.
                    while (elements.moveToNext() && count++ <= 10) {
                        String check;
                        // Each line starts with one symbol when column 3 is 0 and a different one
                        // otherwise.
                        if (elements.getInt(3) == 0) {
                            check = new String(Character.toChars(0x25cb));
                        } else {
                            check = new String(Character.toChars(0x2713));
                        }

                        checkList = checkList + check + " " + elements.getString(1) + "\n";
                    }
                    elements.close();


                    // Column 5 is kept as text and column 2 goes through Integer.parseInt, which
                    // throws NumberFormatException on non-numeric text; that ends the loader
                    // before ItemsUpdater is posted.
                    ToDoItem item = new ToDoItem(res.getInt(0), listTitle, res.getInt(5) + "", Integer.parseInt(res.getString(2)), res.getString(3), checkList);
                    listsFragment.items.add(item);
                }
            }
            res.close();
            handler.post(new ItemsUpdater(this));
        }

        ItemsLoader(ListsFragment listsFragment, Cursor res, Handler handler) {
            this.listsFragment = listsFragment;
            this.res = res;
            this.handler = handler;
        }
    }

    /**
     * Main-thread step posted by CountsTask. It copies the five counts into their TextViews, then
     * shows the four cards with their click listeners when SHOW_CARDS is true (default true), or
     * hides them otherwise.
     */
    private static class CountsUpdater implements Runnable {
        private final CountsTask countsTask;

        @Override
        public void run() {
            countsTask.listsFragment.countToday.setText(String.valueOf(countsTask.listsFragment.todayCount));
            countsTask.listsFragment.countScheduled.setText(String.valueOf(countsTask.listsFragment.scheduledCount));
            countsTask.listsFragment.countImp.setText(String.valueOf(countsTask.listsFragment.impCount));
            countsTask.listsFragment.countMyTasks.setText(String.valueOf(countsTask.listsFragment.myTasksCount));
            // The reminders card shows allCount.
            countsTask.listsFragment.countReminders.setText(String.valueOf(countsTask.listsFragment.allCount));

            // Card visibility
            if(countsTask.listsFragment.prefs.getBoolean("SHOW_CARDS", true)){

                countsTask.listsFragment.cardToday.setVisibility(View.VISIBLE);
                countsTask.listsFragment.cardToday.setOnClickListener(new CardOneClickListener(countsTask.listsFragment));

                countsTask.listsFragment.cardScheduled.setVisibility(View.VISIBLE);
                countsTask.listsFragment.cardScheduled.setOnClickListener(new CardTwoClickListener(countsTask.listsFragment));

                countsTask.listsFragment.cardImportant.setVisibility(View.VISIBLE);
                countsTask.listsFragment.cardImportant.setOnClickListener(new CardThreeClickListener(countsTask.listsFragment));

                countsTask.listsFragment.cardReminders.setVisibility(View.VISIBLE);
                countsTask.listsFragment.cardReminders.setOnClickListener(new OpenCardClickListener(countsTask.listsFragment));

            }else{
                countsTask.listsFragment.cardToday.setVisibility(View.GONE);

                countsTask.listsFragment.cardScheduled.setVisibility(View.GONE);

                countsTask.listsFragment.cardImportant.setVisibility(View.GONE);

                countsTask.listsFragment.cardReminders.setVisibility(View.GONE);
            }

            // The my-tasks card gets its listener in both cases; its visibility is not changed
            // here.
            countsTask.listsFragment.cardMyTasks.setOnClickListener(new OpenCardListener(countsTask.listsFragment));
        }

        CountsUpdater(CountsTask countsTask) {
            this.countsTask = countsTask;
        }
    }

    /**
     * Background step that walks the task cursor once, tallying into the fragment's count fields;
     * it then closes the cursor and posts CountsUpdater.
     */
    private static class CountsTask implements Runnable {
        private final ListsFragment listsFragment;
        private final Cursor tasksData;
        private final DateFormat dateFormat;
        private final Handler handler;

        @Override
        public void run() {
            // Reset first, because the fields live on the fragment and would otherwise add onto
            // the totals from the previous resume.
            listsFragment.todayCount = 0;
            listsFragment.scheduledCount = 0;
            listsFragment.impCount = 0;
            listsFragment.myTasksCount = 0;
            listsFragment.allCount = 0;
            String currentDate = dateFormat.format(Calendar.getInstance().getTime());

            Date date1 = Calendar.getInstance().getTime();

            while (tasksData.moveToNext()) {
                if (tasksData.getInt(3) == 0 && tasksData.getInt(4) == 1) {
                    try {
                        // Formatting and then parsing today's date drops the time of day, so date1
                        // compares equal to any row dated today.
                        date1 = dateFormat.parse(currentDate);

                        Date date2 = dateFormat.parse(tasksData.getString(5));
                        // A row dated any other day, earlier or later, counts as scheduled, and
                        // only an exact day match counts as today; for example, yesterday or
                        // tomorrow adds to scheduledCount, today adds to todayCount, and no row
                        // adds to both.
                        if (date2.compareTo(date1) > 0 || date2.compareTo(date1) < 0) {
                            listsFragment.scheduledCount++;
                        }
                        if (date2.compareTo(date1) == 0) {
                            listsFragment.todayCount++;
                        }
                    } catch (ParseException e) {
                        // An unparsable date skips only these two counts; the tests below still
                        // run for the row.
                        e.printStackTrace();
                    }
                }

                // Each of the other three counts needs column 3 to be 0 and its own column to
                // match: column 10 is 1, column 2 is 0, column 6 is 1.
                if (tasksData.getInt(3) == 0 && tasksData.getInt(10) == 1) {
                    listsFragment.impCount++;
                }

                if (tasksData.getInt(3) == 0 && tasksData.getInt(2) == 0) {
                    listsFragment.myTasksCount++;
                }

                if (tasksData.getInt(3) == 0 && tasksData.getInt(6) == 1) {
                    listsFragment.allCount++;
                }
            }
            tasksData.close();

            handler.post(new CountsUpdater(this));

        }

        CountsTask(ListsFragment listsFragment, Cursor tasksData, DateFormat dateFormat, Handler handler) {
            this.listsFragment = listsFragment;
            this.tasksData = tasksData;
            this.dateFormat = dateFormat;
            this.handler = handler;
        }
    }
}
