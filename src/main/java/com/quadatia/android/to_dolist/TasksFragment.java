/*
 * Shows a list's pending and completed tasks under a row of list pills. onCreateView inflates the
 * layout, finds views, opens preferences and attaches the drag helper. onStart opens the database
 * and starts LoadTasksTask, which hands off to LoadPillsTask on the main thread and from there to
 * ItemsLoader. onResume wires the add button to a bottom dialog that builds a new task. The public
 * fields are shared state that the listeners, callbacks and loaders holding this fragment read and
 * change.
 */
package com.quadatia.android.to_dolist;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.todo.ui.CardMenuOpenListener;
import app.todo.ui.CreateTaskClickListener;
import app.todo.ui.DueDatePickerClickListener;
import app.todo.ui.NoteClickListener;
import app.todo.ui.ReminderClickListener;
import app.todo.ui.RepeatClickListener;
import app.todo.ui.SearchCloseClickListener;
import app.todo.ui.Task;
import app.todo.ui.ToDoItem;
import app.todo.ui.TodoDatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TasksFragment extends Fragment
{

    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recyclerView;
    public ToDoAdapter adapter;
    public ToDoAdapter completedAdapter;
    public TextView completedText;
    public ProgressBar progressBar;
    public RecyclerView completedRecyclerView;
    public SearchView searchView;
    public ImageView moreButton;
    public LinearLayout toolbarLayout;
    public ImageView closeSearchButton;
    public View rootView;
    public RecyclerView pillRecyclerView;
    /**
     * Set by LoadTasksTask on its background thread and read by LoadPillsTask after the handler
     * post.
     */
    public List<ToDoItem> allPills;
    public TaskPillAdapter pillAdapter;

    public TodoDatabaseHelper database;
    /**
     * CompletedListListener moves a task from pendingItems into completedItems and sorts it by
     * sortBy; TaskMoveCallback reorders pendingItems.
     */
    public List<Task> pendingItems = new ArrayList<>();
    public List<Task> completedItems = new ArrayList<>();
    // sort order 8 is the manual order
    public int sortBy = 8, sortOrder = 0, selectedPosition = 0, selectedPillId;
    /**
     * SHOW_COMPLETED is read from here and counts as 1 when absent; SortUndoClickListener writes
     * SORT_BY through prefsEditor.
     */
    public SharedPreferences prefs;

    /**
     * One editor is reused for each write; changes persist only after apply() or commit().
     */
    public SharedPreferences.Editor prefsEditor;
    /**
     * Created with the fragment so that onCreateView can attach it to the main list's ItemTouchHelper.
     */
    public final TaskMoveCallback moveCallback = new TaskMoveCallback(this);
    /**
     * Same pattern as the boot receiver's, using the default locale.
     */
    public SimpleDateFormat dateTimeFormat;
    public TextView titleText;
    public View addButton;
    public View noTasksLayout;
    // Holds the sort dialog's choice until its Done is tapped.
    public int pendingSortBy = 0;

    @Override
    public final void onResume()
    {
        super.onResume();
        Animation animation = AnimationUtils.loadAnimation(requireContext(), R.anim.add_icon_animation);
        rootView.findViewById(R.id.image_fab_anim).startAnimation(animation);
        // Set on every resume; setOnClickListener replaces the earlier handler, so one tap still
        // opens one dialog.
        rootView.findViewById(R.id.add_item).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View view)
            {
                final Dialog dialog = new Dialog(requireContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.to_do_bottom_dialog);
                final EditText editText = dialog.findViewById(R.id.to_do_edit_text);
                editText.requestFocus();
                // Shows the keyboard with the dialog so typing can start at once.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                // A new blank task for each tap. Every option listener below receives this same
                // instance, and CreateTaskClickListener gets it together with the views it saves
                // from.
                final Task t = new Task(0, "", 0, 0, 0, "", 0, "", 0, "", 0, 0, "", 0L, "", 0);

                // Passed to ReminderClickListener; it holds the time the dialog opened.
                final Calendar cr = Calendar.getInstance();

                TextView noteText = dialog.findViewById(R.id.note_text_view);
                // When the note is empty the label reads 'Add note'; otherwise the layout's text
                // is kept.
                if (t.note.equals(""))
                    noteText.setText("Add note");
                noteText.setOnClickListener(new NoteClickListener(TasksFragment.this, t, noteText));

                TextView itemsDueText = dialog.findViewById(R.id.due_date_text);
                ImageView iconDueDate = dialog.findViewById(R.id.due_date_image);
                LinearLayout dueDateLayout = dialog.findViewById(R.id.due_date);
                dueDateLayout.setOnClickListener(new DueDatePickerClickListener(TasksFragment.this, t, itemsDueText, iconDueDate, dueDateLayout));

                TextView remindMeText = dialog.findViewById(R.id.remind_me_text);
                ImageView iconRemind = dialog.findViewById(R.id.remind_me_image);
                LinearLayout remindMeLayout = dialog.findViewById(R.id.remind_me);
                remindMeLayout.setOnClickListener(new ReminderClickListener(TasksFragment.this, t, remindMeText, iconRemind, remindMeLayout, cr));

                TextView repeatText = dialog.findViewById(R.id.repeat_text);
                ImageView iconRepeat = dialog.findViewById(R.id.repeat_image);
                LinearLayout repeatLayout = dialog.findViewById(R.id.repeat);
                repeatLayout.setOnClickListener(new RepeatClickListener(TasksFragment.this, t, repeatText, iconRepeat, repeatLayout));

                ImageView saveItemIcon = dialog.findViewById(R.id.add_to_do);
                saveItemIcon.setOnClickListener(new CreateTaskClickListener(TasksFragment.this, editText, t, repeatText, iconRepeat, repeatLayout, remindMeText, iconRemind, remindMeLayout, itemsDueText, iconDueDate, dueDateLayout, noteText));

                dialog.show();
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog is full width, as
                // tall as its content, transparent behind and docked at the bottom.
                dialog.getWindow().setLayout(-1, -2);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            }
        });
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        // 0 matches the first pill that LoadTasksTask builds, so each start resets the chosen
        // pill.
        selectedPillId = 0;
        // A new helper on each start; TaskMoveCallback writes positions through it.
        database = new TodoDatabaseHelper(requireContext());
        // The cursor is made here on the main thread and read on the executor's thread.
        Cursor cursor = database.getAllLists();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new LoadTasksTask(this, cursor, handler));
        // Its one task still runs; the thread then ends.
        executor.shutdown();
    }

    /**
     * Shows the completed header and list only when SHOW_COMPLETED is 1 (or unset) and
     * completedItems is not empty. Otherwise both are GONE and take no space.
     */
    public final void updateCompletedVisibility()
    {
        // Looked up from rootView on each call, so onCreateView must have run first.
        completedText = rootView.findViewById(R.id.completed_text);
        if (prefs.getInt("SHOW_COMPLETED", 1) == 1 && completedItems.size() != 0)
        {
            completedText.setVisibility(View.VISIBLE);
            completedRecyclerView.setVisibility(View.VISIBLE);
        }
        else
        {
            completedText.setVisibility(View.GONE);
            completedRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container)
    {
        // attachToRoot is false; the fragment manager adds the returned view to the container.
        rootView = inflater.inflate(R.layout.fragment_tasks, container, false);

        // MODE_PRIVATE keeps the 'shared_prefs' file to this app.
        prefs = requireActivity().getSharedPreferences("shared_prefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        dateTimeFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a");

        pillRecyclerView = rootView.findViewById(R.id.list_pill_recycler_view);
        closeSearchButton = rootView.findViewById(R.id.close_search_task);
        moreButton = rootView.findViewById(R.id.image_more);
        searchView = rootView.findViewById(R.id.search_view_tasks);
        progressBar = rootView.findViewById(R.id.progress_tasks);
        titleText = rootView.findViewById(R.id.title_text);
        addButton = rootView.findViewById(R.id.add_item);
        noTasksLayout = rootView.findViewById(R.id.no_tasks_layout);
        progressBar.setVisibility(View.VISIBLE);

        moreButton.setOnClickListener(new CardMenuOpenListener(this));
        closeSearchButton.setOnClickListener(new SearchCloseClickListener(this));

        recyclerView = rootView.findViewById(R.id.recycler_view);

        // moveCallback exists from construction, so this helper drives drags on the main list
        // using the fragment's current sortBy.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(moveCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        return rootView;
    }
}
