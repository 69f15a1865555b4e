/*
 * Saves a new task into the list selected in TasksFragment. It checks the name, makes sure a
 * repeating task has a reminder, stores the row through activity.database with
 * activity.selectedPillId as its list, and schedules the reminder alarm. The task is then appended
 * to activity.pendingItems and re-sorted by activity.sortBy. The Task draft is edited by the
 * option controls before the click; after a save it is cleared along with those controls' looks.
 * Blank names only show an error on the field.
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
import com.quadatia.android.to_dolist.TasksFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public final class CreateTaskClickListener implements View.OnClickListener {
    public final TasksFragment activity;
    public final EditText nameInput;
    /**
     * Draft task shared with the option controls; has-prefixed fields are 1 when set and 0 when
     * not.
     */
    public final Task task;
    public final TextView repeatText;
    public final ImageView repeatIcon;
    public final LinearLayout repeatLayout;
    public final TextView remindText;
    public final ImageView remindIcon;
    public final LinearLayout remindLayout;
    public final TextView dueDateText;
    public final ImageView dueDateIcon;
    public final LinearLayout dueDateLayout;
    public final TextView noteText;

    public CreateTaskClickListener(TasksFragment activity, EditText nameInput, Task task, TextView repeatText, ImageView repeatIcon, LinearLayout repeatLayout, TextView remindText, ImageView remindIcon, LinearLayout remindLayout, TextView dueDateText, ImageView dueDateIcon, LinearLayout dueDateLayout, TextView noteText) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.task = task;
        this.repeatText = repeatText;
        this.repeatIcon = repeatIcon;
        this.repeatLayout = repeatLayout;
        this.remindText = remindText;
        this.remindIcon = remindIcon;
        this.remindLayout = remindLayout;
        this.dueDateText = dueDateText;
        this.dueDateIcon = dueDateIcon;
        this.dueDateLayout = dueDateLayout;
        this.noteText = noteText;
    }

    /**
     * Resources.getColor(int) is deprecated; the suppression covers its uses in the reset block.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        if (nameInput.getText().toString().trim().equals("")) {
            nameInput.setError("this field can't be empty");
        } else {
            // a repeating task without a reminder gets one an hour from now
            if (task.hasRepeat == 1 && task.hasReminder == 0) {
                task.hasReminder = 1;
                // The reminderDate written here is parsed back through activity.dateTimeFormat
                // below, so it must be written with the same pattern. 3600000 ms = 60 × 60 × 1000.
                activity.dateTimeFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a");
                task.reminderDate = activity.dateTimeFormat.format(System.currentTimeMillis()+3600000);
            }
            // Taken only for repeating tasks; the block above ensures reminderDate is filled by
            // then.
            if (task.hasRepeat == 1) {
                // repeatDate is the first two characters of reminderDate, its day-of-month field
                // under this pattern. A reminder text starting "07 " gives "07".
                task.repeatDate = task.reminderDate.substring(0, 2);
            }
            // position is the index the task would take at the end of the pending list before
            // sorting: three pending items give position 3.
            task.position = activity.pendingItems.size();
            Calendar calendar = Calendar.getInstance();
            // The trimmed name is stored under selectedPillId with important passed as 0; the
            // returned row id becomes both the alarm id and the in-memory Task id.
            long id = activity.database.insertItem(nameInput.getText().toString().trim(), activity.selectedPillId, 0, task.hasDueDate, task.dueDate, task.hasReminder, task.reminderDate, task.hasRepeat, task.repeat, 0, 0, task.repeatDate, System.currentTimeMillis(), task.note, task.position);
            if (task.hasReminder == 1) {
                try {
                    // If reminderDate fails to parse, the stack trace is printed and calendar
                    // keeps the current time from getInstance, so the alarm is set for now.
                    calendar.setTime(activity.dateTimeFormat.parse(task.reminderDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The alarm's day value is cut from reminderDate directly rather than read from
                // task.repeatDate, so it is filled even for a one-off reminder; the title is the
                // name as typed.
                CreateToDoListActivity.scheduleAlarm(activity.selectedPillId, 1, (int) id, nameInput.getText().toString(), "Tap to see the task in App.", calendar.getTimeInMillis(), task.repeat, task.reminderDate.substring(0, 2), activity.requireActivity());
            }
            // Added to pendingItems with the same values that were stored, without any filtering
            // by view.
            activity.pendingItems.add(new Task((int) id, nameInput.getText().toString().trim(), activity.selectedPillId, 0, task.hasDueDate, task.dueDate, task.hasReminder, task.reminderDate, task.hasRepeat, task.repeat, 0, 0, task.repeatDate, System.currentTimeMillis(), task.note, task.position));
            List<Task> items = activity.pendingItems;
            ToDoSorter.sortItems(activity.sortBy, items);
            activity.pendingItems = items;
            activity.adapter.notifyDataSetChanged();

            // Clears the draft, including repeatDate, and returns the repeat, reminder and
            // due-date rows to grey text, primary-tinted icons and container backgrounds.
            nameInput.setText("");
            task.hasRepeat = 0;
            task.repeat = "Repeat";
            repeatText.setText("Repeat");
            repeatText.setTextColor(activity.getResources().getColor(R.color.greyText));
            ColorStateList color = ColorStateList.valueOf(activity.getResources().getColor(R.color.colorPrimary));
            repeatIcon.setImageTintList(color);
            repeatLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorContainer));

            task.hasReminder = 0;
            task.reminderDate = "";
            task.repeatDate = "";
            remindText.setText("Remind me");
            remindText.setTextColor(activity.getResources().getColor(R.color.greyText));
            color = ColorStateList.valueOf(activity.getResources().getColor(R.color.colorPrimary));
            remindIcon.setImageTintList(color);
            remindLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorContainer));

            task.hasDueDate=0;
            task.dueDate="";
            dueDateText.setText("Set due date");
            dueDateText.setTextColor(activity.getResources().getColor(R.color.greyText));
            color = ColorStateList.valueOf(activity.getResources().getColor(R.color.colorPrimary));
            dueDateIcon.setImageTintList(color);
            dueDateLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorContainer));

            task.note="";
            noteText.setText("Add note");

            // noTasksLayout is hidden because the pending list now holds at least one item.
            activity.noTasksLayout.setVisibility(View.GONE);
        }
    }
}
