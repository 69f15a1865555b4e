/*
 * Runs when the add button is pressed and turns the shared draft into a task. The row listeners
 * fill in item; this listener alone writes it to activity.database, schedules its alarm and builds
 * the Task added to activity.tasks. Storage and alarms need activity.listId to be other than -1,
 * but the in-memory list is updated either way. Afterwards the draft and its rows are reset so the
 * same item object serves the next task.
 */
package app.todo.ui;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadatia.android.to_dolist.CreateToDoListActivity;
import com.quadatia.android.to_dolist.R;

import java.text.ParseException;

/**
 * Saves the drafted task. It validates the title, persists the task and schedules its alarm, adds
 * it to the on-screen list, then resets every draft control.
 */
public final class CreateAddTaskClickListener implements View.OnClickListener {
    public final CreateToDoListActivity activity;
    public final EditText titleInput;
    /**
     * The draft shared with the repeat, reminder and due-date listeners. Its flags are 0 or 1, and
     * its strings hold the formatted values those listeners wrote.
     */
    public final Task item;
    public final TextView repeatText;
    public final ImageView repeatIcon;
    public final LinearLayout repeatLayout;
    public final TextView reminderText;
    public final ImageView reminderIcon;
    public final LinearLayout reminderLayout;
    public final TextView dueText;
    public final ImageView dueIcon;
    public final LinearLayout dueLayout;
    public final TextView noteText;

    public CreateAddTaskClickListener(CreateToDoListActivity activity, EditText titleInput, Task item,
                          TextView repeatText, ImageView repeatIcon, LinearLayout repeatLayout,
                          TextView reminderText, ImageView reminderIcon, LinearLayout reminderLayout,
                          TextView dueText, ImageView dueIcon, LinearLayout dueLayout, TextView noteText) {
        this.activity = activity;
        this.titleInput = titleInput;
        this.item = item;
        this.repeatText = repeatText;
        this.repeatIcon = repeatIcon;
        this.repeatLayout = repeatLayout;
        this.reminderText = reminderText;
        this.reminderIcon = reminderIcon;
        this.reminderLayout = reminderLayout;
        this.dueText = dueText;
        this.dueIcon = dueIcon;
        this.dueLayout = dueLayout;
        this.noteText = noteText;
    }

    @Override
    public final void onClick(View view) {
        // An empty or whitespace-only title shows an error, and nothing is saved.
        if (titleInput.getText().toString().trim().equals("")) {
            // Example: a title of three spaces trims to "" and stops here, leaving the draft and
            // its rows as they were.
            titleInput.setError("this field can't be empty");
            return;
        }

        // a repeating task without a reminder gets one an hour from now
        if (item.hasRepeat == 1 && item.hasReminder == 0) {
            item.hasReminder = 1;
            // 3,600,000 ms is one hour. The value is formatted with activity.dateFormat so that
            // the parse below can read it back.
            item.reminderDate = activity.dateFormat.format(System.currentTimeMillis() + 3600000L);
        }
        // Because this runs after the block above, a repeating task reaches the substring with a
        // reminder already set.
        if (item.hasRepeat == 1) {
            // repeatDate takes the first two characters of reminderDate. Under the "dd MMM yyyy
            // hh:mm a" pattern that is the two-digit day of month.
            item.repeatDate = item.reminderDate.substring(0, 2);
        }

        // Position equals the current count, so the new task starts at the end before sorting.
        item.position = activity.tasks.size();
        long addedItemRowId = 0;
        // When listId is -1, nothing is stored and no alarm is scheduled. The task is still added
        // in memory with id 0.
        if (activity.listId != -1) {
            // The insert returns the new row id, which becomes both the alarm's id and the
            // in-memory Task's id. The title is trimmed here but passed untrimmed to the alarm.
            addedItemRowId = activity.database.insertItem(titleInput.getText().toString().trim(),
                    activity.listId, 0, item.hasDueDate, item.dueDate, item.hasReminder, item.reminderDate,
                    item.hasRepeat, item.repeat, 0, 0, item.repeatDate,
                    System.currentTimeMillis(), item.note, item.position);
            if (item.hasReminder == 1) {
                try {
                    // reminderDate must match activity.dateFormat's pattern for this parse to fill
                    // the calendar.
                    activity.calendar.setTime(activity.dateFormat.parse(item.reminderDate));
                } catch (ParseException e) {
                    // A parse failure is only logged, and scheduling then goes on with the
                    // calendar's earlier time.
                    e.printStackTrace();
                }
                // The row id, narrowed to int, is passed together with listId as the alarm's
                // identity.
                CreateToDoListActivity.scheduleAlarm(activity.listId, 1, (int) addedItemRowId,
                        titleInput.getText().toString(), "Tap to see the task in App.",
                        activity.calendar.getTimeInMillis(), item.repeat,
                        item.reminderDate.substring(0, 2), activity);
            }
        }

        // The list gets a new Task built from the draft's values, so resetting item below does not
        // change the entry just added.
        activity.tasks.add(new Task((int) addedItemRowId, titleInput.getText().toString().trim(),
                activity.listId, 0, item.hasDueDate, item.dueDate, item.hasReminder,
                item.reminderDate, item.hasRepeat, item.repeat, 0, 0, item.repeatDate, System.currentTimeMillis(), item.note, item.position));

        // Sorting before notifying lets the new task appear directly in the chosen order.
        ToDoSorter.sortItems(activity.sortBy, activity.tasks);
        // The whole list is refreshed because sorting may have moved any row.
        activity.adapter.notifyDataSetChanged();

        // The reset must run after the insert and the copy, since both read these draft fields.
        titleInput.setText("");
        // The reset values match each row listener's cleared state: "Repeat", "Remind me", "Set
        // due date" and "Add note", with grey text, primary icons and container backgrounds.
        item.hasRepeat = 0;
        item.repeat = "Repeat";
        repeatText.setText("Repeat");
        repeatText.setTextColor(activity.getResources().getColor(R.color.greyText));
        ColorStateList colorStateList = ColorStateList.valueOf(activity.getResources().getColor(R.color.colorPrimary));
        repeatIcon.setImageTintList(colorStateList);
        repeatLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorContainer));
        item.hasReminder = 0;
        item.reminderDate = "";
        reminderText.setText("Remind me");
        reminderText.setTextColor(activity.getResources().getColor(R.color.greyText));
        colorStateList = ColorStateList.valueOf(activity.getResources().getColor(R.color.colorPrimary));
        reminderIcon.setImageTintList(colorStateList);
        reminderLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorContainer));
        item.hasDueDate = 0;
        item.dueDate = "";
        dueText.setText("Set due date");
        dueText.setTextColor(activity.getResources().getColor(R.color.greyText));
        colorStateList = ColorStateList.valueOf(activity.getResources().getColor(R.color.colorPrimary));
        dueIcon.setImageTintList(colorStateList);
        dueLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorContainer));
        // The note has no flag; an empty string is its cleared state.
        item.note = "";
        noteText.setText("Add note");
    }
}
