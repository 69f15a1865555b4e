/*
 * Drives the screen for one to-do list: it shows open and completed tasks in two lists and offers
 * menu actions to print, share, sort, search and hide completed tasks. onCreate sets up views,
 * date formats and preferences, and may request an interstitial ad. It then hands LoadDataTask to
 * a single background thread with a main-looper Handler. The lists, adapters and listeners are set
 * up later by InitUiRunnable, so menu actions wait until the adapter exists. Sort order, the
 * show-completed choice and the ad visit counter are kept in the "shared_prefs" preferences.
 */
package com.quadatia.android.to_dolist;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.todo.ui.AddTaskClickListener;
import app.todo.ui.DueDateClickListener;
import app.todo.ui.InterstitialAdCallback;
import app.todo.ui.ToDoSorter;
import app.todo.ui.NoteDialogClickListener;
import app.todo.ui.CardReminderClickListener;
import app.todo.ui.CardRepeatClickListener;
import app.todo.ui.TodoDatabaseHelper;
import app.todo.ui.Task;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CardActivity extends AppCompatActivity {

	public TextView titleTextView;
	public TextView completedTextView;
	public LinearLayout noListsLayout;
	public FloatingActionButton addItemButton;
	public RecyclerView recyclerView;
	public RecyclerView completedRecyclerView;
	public int sortBy = 8;
	/**
	 * Set to sortBy when the sort dialog opens and holds the radio choice until Done is tapped;
	 * only then is it copied to sortBy and saved.
	 */
	public int pendingSortBy = 0;
	public ToDoAdapter adapter;
	public ToDoAdapter completedAdapter;
	public ImageView backButton;
	public Menu menu;
	public String listTitle;
	/**
	 * Attached to the open-task list only when listMode is not 2.
	 */
	public final SwipeCallback swipeCallback = new SwipeCallback(this);
	public SearchView searchView;
	public ImageView closeSearchButton;
	public Toolbar toolbar;
	/**
	 * Backing lists handed to the two adapters; sorting sorts them in place, and adapter.refresh
	 * shows the new order.
	 */
	public List<Task> tasks = new ArrayList<>();
	public List<Task> completedTasks = new ArrayList<>();
	public DateFormat dateFormat;
	public SimpleDateFormat dateTimeFormat;
	public Calendar calendar;
	public Date today;
	public TodoDatabaseHelper dataHelper;
	public int listMode;
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	public AdRequest adRequest;
	public InterstitialAd interstitialAd;
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card);
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// Tints the toolbar's overflow icon with the text colour.
		toolbar.getOverflowIcon().setColorFilter(getResources().getColor(R.color.textColor), PorterDuff.Mode.SRC_ATOP);

		getSupportActionBar().setDisplayShowTitleEnabled(false);

		titleTextView = findViewById(R.id.title_text_view);
		completedTextView = findViewById(R.id.completed_text_card);
		addItemButton = findViewById(R.id.add_item_card);
		backButton = findViewById(R.id.back_button_card);
		noListsLayout = findViewById(R.id.no_lists_layout_card);
		closeSearchButton = findViewById(R.id.close_search_tasks);
		searchView = findViewById(R.id.search_view_tasks);

		dataHelper = new TodoDatabaseHelper(this);
		dateFormat = new SimpleDateFormat("dd MMM yyyy");
		dateTimeFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a");
		// Captured once, so today stays at the moment the activity was created.
		today = Calendar.getInstance().getTime();
		calendar = Calendar.getInstance();

		prefs = getSharedPreferences("shared_prefs", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// Ads are off unless "show_ads" has been stored as true.
		if (prefs.getBoolean("show_ads", false)) {
			AdRequest.Builder adbuilder = new AdRequest.Builder();
			adRequest = adbuilder.build();
			// Load an interstitial only once the visit counter has reached 7
			if (prefs.getInt("ad_counter_card", 1) >= 7) {
				InterstitialAdCallback interstitialAdCallback = new InterstitialAdCallback(this);
				InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, interstitialAdCallback);
			} else {
				// The counter starts at 1 and grows by one per visit, so visits one to six store 2
				// through 7 and the seventh visit, reading 7, loads an ad instead.
				prefsEditor.putInt("ad_counter_card", prefs.getInt("ad_counter_card", 1) + 1);
				prefsEditor.apply();
			}
		}


		backButton.setOnClickListener(v -> {
			// Shown only if an ad has been stored here; the counter then goes back to 1, so six
			// more visits pass before the next load.
			if (interstitialAd != null) {
				interstitialAd.show(CardActivity.this);
				prefsEditor.putInt("ad_counter_card", 1);
				prefsEditor.apply();
			}
			finish();
		});

		// LoadDataTask runs off the main thread; the main-looper Handler gives it a way back to
		// the UI thread.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		Handler handler = new Handler(Looper.getMainLooper());
		executor.execute(new LoadDataTask(this, handler));
		// Its one task still runs; the thread then ends.
		executor.shutdown();
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		this.menu = menu;
		if (menu instanceof MenuBuilder) {
			((MenuBuilder) menu).setOptionalIconsVisible(true);
		}
		getMenuInflater().inflate(R.menu.card_activity_menu, menu);
		// Menu items are reached by position, so these indexes depend on item order in
		// card_activity_menu.
		menu.getItem(0).setVisible(false);

		if (listMode == 2) {
			menu.getItem(4).setVisible(false);
		}

		// SHOW_COMPLETED defaults to 1, meaning completed tasks are shown; the item offers the
		// opposite action.
		if (prefs.getInt("SHOW_COMPLETED", 1) == 1) {
			menu.getItem(2).setIcon(R.drawable.hide);
			menu.getItem(2).setTitle("Hide completed Tasks");
		} else {
			menu.getItem(2).setIcon(R.drawable.circle_unchecked);
			menu.getItem(2).setTitle("Show completed Tasks");
		}

		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// The lists and their views are ready only once InitUiRunnable has run.
		if (adapter == null) {
			return true;
		}

		switch (item.getItemId()) {
			case R.id.print_list_card:
				ToDoSorter.printList(this, titleTextView.getText().toString(), tasks, completedTasks);
				break;

			case R.id.share_list_card:
				// Only open tasks are shared, numbered from 1; for tasks "Milk" and "Eggs" the
				// text is "My List", a blank line, "1. Milk", "2. Eggs".
				String list = "My List\n";
				for (int i = 0; i < tasks.size(); i++) {
					list += "\n" + (i + 1) + ". " + tasks.get(i).title;
				}
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_TEXT, list);
				startActivity(sendIntent);
				break;

			case R.id.hide_completed_card:
				// Flips the stored choice and relabels the item to offer the reverse action next
				// time.
				if (prefs.getInt("SHOW_COMPLETED", 1) == 1) {
					prefsEditor.putInt("SHOW_COMPLETED", 0);
					menu.getItem(2).setIcon(R.drawable.circle_unchecked);
					menu.getItem(2).setTitle("Show completed Tasks");
				} else {
					prefsEditor.putInt("SHOW_COMPLETED", 1);
					menu.getItem(2).setIcon(R.drawable.hide);
					menu.getItem(2).setTitle("Hide completed Tasks");
				}
				prefsEditor.apply();
				// Applies the new choice at once; the section still stays hidden while there are
				// no completed tasks.
				updateCompletedVisibility();
				break;

			case R.id.sort_card:
				Dialog dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.sort_dialog);
				RadioGroup group = dialog.findViewById(R.id.radioGroup);
				// Preselects the current order by its position among the group's children.
				RadioButton radioButton = (RadioButton) group.getChildAt(sortBy);
				radioButton.setChecked(true);
				pendingSortBy = sortBy;
				group.setOnCheckedChangeListener((radioGroup, i) -> {
					RadioButton radioButton1 = dialog.findViewById(i);
					// Turns the checked button's id back into a child position, the same scheme
					// getChildAt used above.
					pendingSortBy = radioGroup.indexOfChild(radioButton1);
				});

				TextView done = dialog.findViewById(R.id.select_sort_text);
				done.setOnClickListener(view -> {
					// Cancelling the dialog without Done leaves sortBy and the stored value
					// unchanged.
					sortBy = pendingSortBy;
					prefsEditor.putInt("SORT_BY", sortBy);
					prefsEditor.apply();
					// Both lists use the same sort key so the open and completed sections stay
					// consistent.
					ToDoSorter.sortItems(sortBy, tasks);
					ToDoSorter.sortItems(sortBy, completedTasks);
					adapter.refresh();
					completedAdapter.refresh();
					dialog.cancel();
				});

				dialog.show();
				dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				break;

			case R.id.search_tasks_card:
				// The toolbar stays INVISIBLE so it keeps its space, while the title and the
				// completed section are removed because the search filter only acts on the
				// open-task adapter.
				searchView.setVisibility(View.VISIBLE);
				closeSearchButton.setVisibility(View.VISIBLE);
				toolbar.setVisibility(View.INVISIBLE);
				titleTextView.setVisibility(View.GONE);
				completedTextView.setVisibility(View.GONE);
				completedRecyclerView.setVisibility(View.GONE);
				break;

			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	public static void showAddTaskDialog(CardActivity activity) {
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.to_do_bottom_dialog);
		EditText toDoEditText = dialog.findViewById(R.id.to_do_edit_text);
		toDoEditText.requestFocus();
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		// A blank task; every listener below gets this same instance, so whatever they set on it
		// reaches AddTaskClickListener.
		Task toDoItem = new Task(0, "", 0, 0, 0,
				"", 0, "", 0, "", 0, 0, "", 0L, "",
				0);

		final TextView noteTextView = dialog.findViewById(R.id.note_text_view);
		if (toDoItem.note.equals("")) {
			noteTextView.setText("Add note");
		}
		noteTextView.setOnClickListener(new NoteDialogClickListener(activity, toDoItem, noteTextView));

		final TextView repeatTextView = dialog.findViewById(R.id.repeat_text);
		final ImageView repeatImageView = dialog.findViewById(R.id.repeat_image);
		final LinearLayout repeatLayout = dialog.findViewById(R.id.repeat);
		final CardRepeatClickListener repeatClickListener = new CardRepeatClickListener(activity, toDoItem, repeatTextView, repeatImageView, repeatLayout);
		repeatLayout.setOnClickListener(repeatClickListener);

		TextView remindTextView = dialog.findViewById(R.id.remind_me_text);
		ImageView remindImageView = dialog.findViewById(R.id.remind_me_image);
		LinearLayout remindLayout = dialog.findViewById(R.id.remind_me);
		final CardReminderClickListener reminderClickListener = new CardReminderClickListener(activity, toDoItem, remindTextView, remindImageView, remindLayout);
		remindLayout.setOnClickListener(reminderClickListener);

		final TextView dueDateTextView = dialog.findViewById(R.id.due_date_text);
		final ImageView dueDateImageView = dialog.findViewById(R.id.due_date_image);
		final LinearLayout dueDateLayout = dialog.findViewById(R.id.due_date);
		final DueDateClickListener dueDateClickListener = new DueDateClickListener(activity, toDoItem, dueDateTextView, dueDateImageView, dueDateLayout);
		dueDateLayout.setOnClickListener(dueDateClickListener);

		ImageView addButton = dialog.findViewById(R.id.add_to_do);
		// Receives every field of the dialog so it can read them and reset them when the task is
		// added.
		final AddTaskClickListener addTaskClickListener = new AddTaskClickListener(activity, toDoEditText, toDoItem, repeatTextView, repeatImageView, repeatLayout, remindTextView, remindImageView, remindLayout, dueDateTextView, dueDateImageView, dueDateLayout, noteTextView);
		addButton.setOnClickListener(addTaskClickListener);
		dialog.show();
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// A transparent window background and bottom gravity make the dialog look like a bottom
		// sheet.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setGravity(Gravity.BOTTOM);
	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		// Repeats the back button's ad handling and counter reset for the system back action.
		if (interstitialAd != null) {
			interstitialAd.show(CardActivity.this);
			prefsEditor.putInt("ad_counter_card", 1);
			prefsEditor.apply();
		}
	}

	public final void updateCompletedVisibility() {
		int visibility = View.GONE;
		// Visible only when the user chose to show completed tasks and at least one exists; header
		// and list always share one visibility.
		if (prefs.getInt("SHOW_COMPLETED", 1) == 1 && completedTasks.size() != 0) {
			visibility = View.VISIBLE;
		}
		completedTextView.setVisibility(visibility);
		completedRecyclerView.setVisibility(visibility);
	}
}
