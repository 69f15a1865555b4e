/*
 * Binds Task rows into a RecyclerView, opens a bottom edit dialog for one task and filters rows by
 * title. items is the list on screen; both the edit dialog and the filter change it in place,
 * while allItems is the copy the filter searches. onBindViewHolder draws each row and attaches its
 * click listeners. showEditDialog wires the due date, reminder, repeat and note chips to listener
 * classes that change the Task directly. Its Done button saves the Task, reschedules its alarm,
 * drops it from items when it no longer fits sortMode, and re-sorts.
 */
package com.quadatia.android.to_dolist;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.todo.ui.Task;
import app.todo.ui.TodoDatabaseHelper;
import app.todo.ui.ToDoSorter;

import theme.ThemeColors;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class ToDoAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * This is the caller's list itself, since the constructors store the reference. Removals,
     * filtering and sorting here reorder or shrink that same list.
     */
    public final List<Task> items;
    /**
     * This context supplies resources, drawables, dialogs, the database helper and the alarm
     * calls.
     */
    public final Context context;
    public final ItemSavedListener listener;
    /**
     * This is assigned at the first onBindViewHolder and kept. The edit dialog's Done handler uses
     * it, so a row must have been bound before its dialog opens.
     */
    public TodoDatabaseHelper dbHelper;
    /**
     * The Done handler reuses this Calendar to turn reminderDate into epoch millis for the alarm.
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * Holds the moment the adapter was built. Before each comparison it is truncated to midnight
     * of its own day by a format-then-parse round trip, for example 14:30 becomes 00:00 of the
     * same day.
     */
    public Date today = Calendar.getInstance().getTime();
    /**
     * This is the dueDate pattern that DueDateSetListener writes. Parsing with it yields midnight,
     * so compareTo against today compares whole days.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
    /**
     * Must match the reminderDate strings, which ReminderSetListener formats with the same
     * pattern. The first two characters are the two-digit day.
     */
    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a");
    /**
     * The value is 0 unless the second constructor sets it. The Done handler checks only 1, 2 and
     * 4 to decide whether an edited item leaves items.
     */
    public int sortMode = 0;
    public boolean showCompleted = true;
    /**
     * A copy of items, taken at construction and again by the filter while no query is in force.
     * The filter always searches this copy, never items.
     */
    public final ArrayList<Task> allItems;
    public final ToDoAdapter.ToDoFilter filter = new ToDoFilter(this);

    /**
     * sortMode stays 0 here, so the Done handler never removes an edited item from items.
     */
    public ToDoAdapter(List<Task> items, Context context, ItemSavedListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        // allItems starts as a separate list holding the same Task objects.
        allItems = new ArrayList<>(items);
    }

    /**
     * This constructor is the same as the first except that it also sets sortMode.
     */
    public ToDoAdapter(List<Task> items, CardActivity context, ItemSavedListener itemChangeListener, int sortMode) {
        this.items = items;
        this.context = context;
        this.listener = itemChangeListener;
        this.sortMode = sortMode;
        allItems = new ArrayList<>(items);
    }

    @Override
    public final int getItemCount() {
        // The count comes from items, so while a query is in force it is the number of matches.
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // The row is inflated with attachToRoot false because RecyclerView attaches the row
        // itself.
        View itemView = inflater.inflate(R.layout.to_do_list_items,parent,false);

        ToDoAdapter.ToDoViewHolder viewHolder = new ToDoAdapter.ToDoViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ToDoAdapter.ToDoViewHolder holder = (ToDoAdapter.ToDoViewHolder) viewHolder;

        // The item is read by the holder's current adapter position, while the listeners below
        // receive i.
        int pos = holder.getAdapterPosition();
        Task item = items.get(pos);

        holder.titleText.setText(item.title);

        // The helper is created once, on the first bind, and reused by every later bind and by the
        // edit dialog.
        if (dbHelper == null) {
            dbHelper = new TodoDatabaseHelper(context);
        }

        int resId;
        Drawable checkboxImg;

        // Rows are recycled, so both branches set every style they touch. The strike-through flag
        // is added with OR and removed with AND-NOT so that other paint flags survive, and the
        // colour and checkbox image are always replaced.
        if (item.completed==1) {
            // Set the completed item

            holder.titleText.setPaintFlags(holder.titleText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.titleText.setTextColor(context.getResources().getColor(R.color.greyText));

            resId = R.drawable.circle_checked;
        }
        else {
            // Set the incomplete item

            holder.titleText.setPaintFlags(holder.titleText.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
            holder.titleText.setTextColor(context.getResources().getColor(R.color.textColor));

            resId = R.drawable.circle_unchecked;
        }

        checkboxImg = context.getDrawable(resId);

        holder.checkbox.setImageDrawable(checkboxImg);

        // Set the star according to important item
        Drawable starImg;
        // A filled star means important is 1; any other value shows the outline star.
        if (item.important == 1)
            starImg = context.getDrawable(R.drawable.star_filled);
        else
            starImg = context.getDrawable(R.drawable.star_border);
        holder.importantIcon.setImageDrawable(starImg);

        // The date line is shown only when hasDueDate is 1 and is gone otherwise, so it takes no
        // space.
        if (item.hasDueDate == 1) {
            holder.dateText.setVisibility(View.VISIBLE);

            String itemDate = item.dueDate;
            Date date1 = null;

            try {
                // today is re-truncated on each bind, and the due date parses to midnight, so the
                // two compare by calendar day.
                today = dateFormat.parse(dateFormat.format(today));
                date1 = dateFormat.parse(item.dueDate); //You will get date object relative to server/client timezone wherever it is parsed

                // Only incomplete items are coloured. A date before today and a date equal to
                // today each get their own font colour tag, and a later date stays plain.
                if (item.completed == 0) {
                    if (date1.compareTo(today)<0) {
                        itemDate = "<font color='#ff0000'>" + item.dueDate + "</font>";
                    } else if (date1.compareTo(today)==0) {
                        itemDate = "<font color=\'#008000'>" + item.dueDate + "</font>";
                    }
                }
            }
            catch (ParseException e) {
                // If the date does not parse, itemDate is still the raw dueDate string and is
                // shown uncoloured.
                e.printStackTrace();
            }

            // Html.fromHtml turns the font tag into coloured text; plain text passes through as it
            // is.
            holder.dateText.setText(Html.fromHtml(itemDate));
        }
        else {
            holder.dateText.setVisibility(View.GONE);
        }

        // The reminder and repeat icons follow their flags, 1 meaning visible; any other value
        // hides the icon.
        if (item.hasReminder == 1) {
            holder.notificationIcon.setVisibility(View.VISIBLE);
        }
        else {
            holder.notificationIcon.setVisibility(View.GONE);
        }

        if (item.hasRepeat == 1) {
            holder.repeatIcon.setVisibility(View.VISIBLE);
        }
        else {
            holder.repeatIcon.setVisibility(View.GONE);
        }

        // New listeners are built on every bind with this item and i, so a recycled row acts on
        // the task it currently shows.
        holder.crossButton.setOnClickListener(new com.quadatia.android.to_dolist.DeleteItemClickListener(this, item, i));
        holder.checkbox.setOnClickListener(new com.quadatia.android.to_dolist.CheckToggleListener(this, item, holder));
        holder.importantIcon.setOnClickListener(new com.quadatia.android.to_dolist.StarToggleListener(i, holder, this, item));
        holder.itemLayout.setOnClickListener(new com.quadatia.android.to_dolist.ItemOpenClickListener(i, holder, this, item));
        holder.titleText.setOnClickListener(new com.quadatia.android.to_dolist.ItemActionClickListener(i, holder, this, item));
    }

    @Override
    public final Filter getFilter() {
        return filter;
    }

    /**
     * Each view is looked up once per inflated row; later binds reuse these references.
     */
    public final class ToDoViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final ConstraintLayout itemLayout;
        public final ImageView crossButton, repeatIcon, notificationIcon, importantIcon, checkbox;
        public final TextView dateText;

        public ToDoViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.text);
            crossButton = itemView.findViewById(R.id.cross_button);
            dateText = itemView.findViewById(R.id.item_date);
            notificationIcon = itemView.findViewById(R.id.item_notification);
            repeatIcon = itemView.findViewById(R.id.item_repeat);
            importantIcon = itemView.findViewById(R.id.important);
            itemLayout = itemView.findViewById(R.id.item_layout);
            checkbox = itemView.findViewById(R.id.checkbox);

        }

        // Re-applies this row's binding from its item.
        public final void rebind() {
            onBindViewHolder(this, getAdapterPosition());
        }
    }

    /**
     * Redraws every row from items.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }

    /**
     * This is the callback type for the listener passed to the constructors.
     */
    public interface ItemSavedListener {
        void onItemChanged(Task item);
    }

    /**
     * holder supplies the title text and receives the new title on Done. position is the index
     * removed from items when the task is deleted or leaves the current view.
     */
    public final void showEditDialog(ToDoViewHolder holder, Task item, int position) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.to_do_bottom_dialog);


        ImageView cbImage = dialog.findViewById(R.id.checkbox_image_dialog);

        // A completed task shows a filled checkbox. The theme primary tint is applied only on SDK
        // 23 and above.
        if (item.completed == 1) {
            Drawable img = context.getDrawable(R.drawable.checkbox_fill);
            cbImage.setImageDrawable(img);
            if (Build.VERSION.SDK_INT >= 23) {
                cbImage.setImageTintList(ColorStateList.valueOf(ThemeColors.getPrimaryColor(context)));
            }
        }

        final EditText editText = dialog.findViewById(R.id.to_do_edit_text);
        // Every chip view comes from this dialog's own layout, so each opening gets fresh views
        // styled below from the item's flags. The styling matches what the chip listeners apply
        // when they toggle.
        final TextView dueDateText = dialog.findViewById(R.id.due_date_text);
        final ImageView dueDateImage = dialog.findViewById(R.id.due_date_image);
        final LinearLayout dueDate = dialog.findViewById(R.id.due_date);

        final TextView remindMeText = dialog.findViewById(R.id.remind_me_text);
        final ImageView remindMeImage = dialog.findViewById(R.id.remind_me_image);
        final LinearLayout remindMe = dialog.findViewById(R.id.remind_me);

        final TextView repeatText = dialog.findViewById(R.id.repeat_text);
        final ImageView repeatImage = dialog.findViewById(R.id.repeat_image);
        final LinearLayout repeat = dialog.findViewById(R.id.repeat);

        final ImageView addToDo = dialog.findViewById(R.id.add_to_do);
        final TextView doneText = dialog.findViewById(R.id.done_text);

        final TextView noteTextView = dialog.findViewById(R.id.note_text_view);

        // The editor starts from the row's displayed title, trimmed, rather than from item.title.
        editText.setText(holder.titleText.getText().toString().trim());
        // "Add note" is the placeholder for an empty note, the same text NoteSaveListener shows.
        noteTextView.setText(item.note.equals("") ? "Add note" : item.note);

        // Set the color of date
        if (item.hasDueDate == 1) {
            dueDateText.setTextColor(context.getResources().getColor(R.color.colorContainer));
            dueDateImage.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorContainer)));
            dueDate.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            dueDateText.setText(item.dueDate);
        }
        else {
            dueDateText.setText("Set due date");
            dueDateText.setTextColor(context.getResources().getColor(R.color.greyText));
            dueDateImage.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorPrimary)));
            dueDate.setBackgroundColor(context.getResources().getColor(R.color.colorContainer));
        }

        // Set the color of remind me
        if (item.hasReminder == 1) {
            remindMeText.setTextColor(context.getResources().getColor(R.color.colorContainer));
            remindMeImage.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorContainer)));
            remindMe.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            remindMeText.setText(item.reminderDate);
        }
        else {
            remindMeText.setText("Remind me");
            remindMeText.setTextColor(context.getResources().getColor(R.color.greyText));
            remindMeImage.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorPrimary)));
            remindMe.setBackgroundColor(context.getResources().getColor(R.color.colorContainer));
        }

        // Set the repetition colour
        if (item.hasRepeat == 1) {
            repeatText.setTextColor(context.getResources().getColor(R.color.colorContainer));
            repeatImage.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorContainer)));
            repeat.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            repeatText.setText(item.repeat);
        }
        else {
            repeatText.setText("Repeat");
            repeatText.setTextColor(context.getResources().getColor(R.color.greyText));
            repeatImage.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorPrimary)));
            repeat.setBackgroundColor(context.getResources().getColor(R.color.colorContainer));
        }

        // The keyboard is requested up front and the title field takes focus, so typing can start
        // at once.
        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        editText.requestFocus();

        // In edit mode the add icon is hidden and Done is shown in its place.
        addToDo.setVisibility(View.GONE);
        doneText.setVisibility(View.VISIBLE);

        // All four chip listeners get this adapter and the same item and change that item in
        // place. The shown code writes those changes to the database only in the Done handler
        // below.
        noteTextView.setOnClickListener(new com.quadatia.android.to_dolist.NoteClickListener(this, item, noteTextView));

        dueDate.setOnClickListener(new com.quadatia.android.to_dolist.DueDateClickListener(this, item, dueDateText, dueDateImage, dueDate));

        remindMe.setOnClickListener(new com.quadatia.android.to_dolist.ReminderClickListener(this, item, remindMeText, remindMeImage, remindMe));

        repeat.setOnClickListener(new RepeatClickListener(this, item, repeatText, repeatImage, repeat));

        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank or all-space title deletes the task. Its alarm is cancelled, its row is
                // deleted by ITEM_ID and it is removed from items at position.
                if (editText.getText().toString().trim().equals("")) {
                    CreateToDoListActivity.cancelAlarm(context, item.id);
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    db.delete("TO_DO_ITEMS_TABLE", "ITEM_ID = ?", new String[] {String.valueOf(item.id)});

                    items.remove(position);
                    notifyItemRemoved(position);
                    notifyDataSetChanged();

                }
                else {

                    // The trimmed title goes to both the row and the item, so the next edit dialog
                    // starts from the same text.
                    holder.titleText.setText(editText.getText().toString().trim());
                    item.title = editText.getText().toString().trim();

                    // A repeat needs a reminder time to schedule from. If there is none, one is
                    // set an hour ahead: 60 * 60 * 1000 = 3,600,000 ms. Pressing Done at 14:10
                    // gives a reminderDate ending "03:10 PM", and repeatDate takes its two-digit
                    // day.
                    if (item.hasRepeat == 1 && item.hasReminder == 0) {

                        item.hasReminder = 1;
                        item.reminderDate = dateTimeFormat.format(System.currentTimeMillis() + 60 * 60 * 1000);
                        item.repeatDate = item.reminderDate.substring(0, 2);
                    }

                    // Every field is written, including those the chip listeners changed while the
                    // dialog was open.
                    dbHelper.updateItem(String.valueOf(item.id), item.title, item.listId, item.completed, item.hasDueDate, item.dueDate, item.hasReminder, item.reminderDate,
                            item.hasRepeat, item.repeat, item.important, item.deleted, item.repeatDate, item.note, item.position);

                    // Cancel the active alarms
                    CreateToDoListActivity.cancelAlarm(context, item.id);


                    // cancelAlarm runs on every save before this point, whether or not a reminder
                    // remains. A remaining reminder is then scheduled again from its text.
                    if (item.hasReminder==1) {

                        try {
                            // reminderDate is parsed with the same pattern ReminderSetListener and
                            // the code above format it with.
                            calendar.setTime(dateTimeFormat.parse(item.reminderDate));
                        }
                        catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // The reminder time in epoch millis, the repeat interval and repeatDate
                        // all go to scheduleAlarm together.
                        CreateToDoListActivity.scheduleAlarm(item.listId, 1, item.id, item.title, "Tap to see the task in App.", calendar.getTimeInMillis(), item.repeat, item.repeatDate, context);
                    }


                    // Remove the item if it no longer belongs to the current view
                    Date date1 = null;

                    // In mode 1 the item stays only if it has a due date equal to today. For
                    // example, a due date one day later gives compareTo > 0 and is removed.
                    if (sortMode == 1) {
                        if (item.hasDueDate == 0) {
                            items.remove(position);
                            notifyItemRemoved(position);
                        } else {
                            try {
                                today = dateFormat.parse(dateFormat.format(today));
                                date1 = dateFormat.parse(item.dueDate); //You will get date object relative to server/client timezone wherever it is parsed
                                if (date1.compareTo(today) != 0) {
                                    items.remove(position);
                                    notifyItemRemoved(position);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (sortMode == 2) {

                        // In mode 2 the item stays only if it has a due date other than today. The
                        // negated test below is true exactly when compareTo returns 0.
                        if (item.hasDueDate == 0) {
                            items.remove(position);
                            notifyItemRemoved(position);
                        } else {
                            try {
                                date1 = dateFormat.parse(item.dueDate);
                                today = dateFormat.parse(dateFormat.format(today));
                                if (!(date1.compareTo(today) > 0 || date1.compareTo(today) < 0)) {
                                    items.remove(position);
                                    notifyItemRemoved(position);
                                }
                            }
                            catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    else if (sortMode == 4) {
                        // In mode 4 the item stays only if it still has a reminder.
                        if (item.hasReminder == 0) {
                            items.remove(position);
                            notifyItemRemoved(position);
                        }
                    }


                    // Re-sorts by the saved "SORT_BY" preference (8 if unset), because the edit
                    // may change where the item belongs.
                    ToDoSorter.sortItems(context.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE).getInt("SORT_BY", 8), items);
                    // The whole list is redrawn, because sorting may have moved any row.
                    notifyDataSetChanged();
                }

                // The dialog closes after either branch, delete or save.
                dialog.dismiss();
            }
        });


        // The window is sized and styled after show: full width, height fitting the content,
        // transparent background and pinned to the bottom of the screen.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setGravity(Gravity.BOTTOM);
    }



    /**
     * The class is static, so it reaches the adapter only through the adapter field. Filter runs
     * performFiltering on a worker thread and publishResults on the main thread.
     */
    public static final class ToDoFilter extends Filter {
        public final ToDoAdapter adapter;
        // True while a query's results are shown, so items holds only the matches.
        public boolean searching;
        // The matches as last shown, so rows added to or removed from items since then are known.
        public final ArrayList<Task> shown = new ArrayList<>();

        public ToDoFilter(ToDoAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public final FilterResults performFiltering(CharSequence charSequence) {

            String query;
            ArrayList<Task> filteredList = new ArrayList<>();
            // allItems is synced first, so rows added or deleted since the last search are
            // included before matching.
            everyItem();

            // A null or empty query returns every row, which ends the search.
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(adapter.allItems);
            }
            else {
                // The query and each title are both lower-cased and trimmed before a substring
                // test. For example, " Milk " becomes "milk" and matches "Buy milk".
                query = charSequence.toString().toLowerCase().trim();

                for (Task item: adapter.allItems) {
                    if (item.title.toLowerCase().trim().contains(query))
                        filteredList.add(item);
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        /**
         * Brings allItems up to date and returns it. With no query in force items holds every row,
         * including those added or deleted since the last copy, so the copy is taken again; while
         * searching, rows added to or removed from the matches are carried into it.
         */
        public final ArrayList<Task> everyItem() {
            if (!searching) {
                adapter.allItems.clear();
                adapter.allItems.addAll(adapter.items);
            } else {
                for (Task item : shown) {
                    if (!adapter.items.contains(item)) adapter.allItems.remove(item);
                }
                for (Task item : adapter.items) {
                    if (!adapter.allItems.contains(item)) adapter.allItems.add(item);
                }
                shown.clear();
                shown.addAll(adapter.items);
            }
            return adapter.allItems;
        }

        @Override
        public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // searching is set from this query so that the next everyItem knows whether items
            // holds every row or only the matches.
            searching = charSequence != null && charSequence.length() != 0;
            adapter.items.clear();
            // The contents of items are replaced rather than the list object, so the caller's list
            // shows the results.
            adapter.items.addAll((List<Task>)filterResults.values);
            // shown records exactly what is now on screen, which is the baseline everyItem
            // compares against.
            shown.clear();
            shown.addAll(adapter.items);
            adapter.notifyDataSetChanged();
        }
    }
}
