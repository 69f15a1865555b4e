package app.todo.ui;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadatia.android.to_dolist.CardActivity;
import com.quadatia.android.to_dolist.CreateToDoListActivity;
import com.quadatia.android.to_dolist.R;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * Holds the views whose text and colours are reset after each save, all supplied once through the
 * constructor and final.
 */
public final class AddTaskClickListener implements View.OnClickListener {
    public final CardActivity activity;
    public final EditText nameInput;
    /**
     * Draft task shared with the option listeners; its has-prefixed flags are 1 when set and 0
     * when unset.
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

    public AddTaskClickListener(CardActivity activity, EditText nameInput, Task task, TextView repeatText, ImageView repeatIcon, LinearLayout repeatLayout, TextView remindText, ImageView remindIcon, LinearLayout remindLayout, TextView dueDateText, ImageView dueDateIcon, LinearLayout dueDateLayout, TextView noteText) {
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
        // A name made only of whitespace counts as empty, so the error shows on the field and
        // nothing is stored or reset.
        if (nameInput.getText().toString().trim().equals("")) {
            nameInput.setError("this field can't be empty");
        } else {
            // important is cleared first, so only listMode 3 can mark the new task important.
            task.important = 0;
            // listMode picks a default: 1 gives a due date of today, 2 a due date of tomorrow
            // (86400000 ms = 24 × 60 × 60 × 1000 later), 3 marks the task important, 4 sets a
            // reminder one hour ahead; a due date or reminder the user already chose is kept.
            switch (activity.listMode) {
                case 1:
                    if (task.hasDueDate == 0) {
                        task.hasDueDate = 1;
                        task.dueDate = activity.dateFormat.format(System.currentTimeMillis());
                    }
                    break;
                case 2:
                    if (task.hasDueDate == 0) {
                        task.hasDueDate = 1;
                        task.dueDate = activity.dateFormat.format(System.currentTimeMillis() + 86400000);
                    }
                    break;
                case 3:
                    task.important = 1;
                    break;
                case 4:
                    if (task.hasReminder == 0) {
                        task.hasReminder = 1;
                        task.reminderDate = activity.dateTimeFormat.format(System.currentTimeMillis() + 3600000);
                    }
                    break;
                default:
                    //do nothing...
            }


            // a repeating task without a reminder gets one an hour from now
            if (task.hasRepeat == 1 && task.hasReminder == 0) {
                task.hasReminder = 1;
                task.reminderDate = activity.dateTimeFormat.format(System.currentTimeMillis() + 3600000);
            }
            if (task.hasReminder == 1) {
                // repeatDate is taken whenever a reminder exists. It is the first two characters of
                // reminderDate, the day of month under dateTimeFormat.
                task.repeatDate = task.reminderDate.substring(0, 2);
            }
            // The name is stored trimmed, while the alarm text below is the name as typed; the
            // returned row id is cast to int for both the alarm and the Task added to
            // activity.tasks.
            long id = activity.dataHelper.insertItem(nameInput.getText().toString().trim(), 0, 0, task.hasDueDate,
                    task.dueDate, task.hasReminder, task.reminderDate, task.hasRepeat, task.repeat, task.important, 0,
                    task.repeatDate, System.currentTimeMillis(), task.note, task.position);

            if (task.hasReminder == 1) {
                try {
                    // If reminderDate does not parse, the stack trace is printed and
                    // activity.calendar keeps whatever time it held before, which is then the time
                    // passed to scheduleAlarm.
                    activity.calendar.setTime(activity.dateTimeFormat.parse(task.reminderDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // task.repeat and task.repeatDate are passed along with the alarm time, and the
                // list id given is 0.
                CreateToDoListActivity.scheduleAlarm(0, 1, (int) id, nameInput.getText().toString(),
                        "Tap to see the task in App.", activity.calendar.getTimeInMillis(),
                        task.repeat, task.repeatDate, activity);
            }

            try {
                // The task joins the shown list only if it fits the view: mode 1 keeps it when its
                // due date equals today, mode 2 when its due date is any day other than today, and
                // every other mode adds it without a check. A ParseException in modes 1 or 2 skips
                // the add, though the row is already stored.
                switch (activity.listMode) {
                    case 1:
                        Date dueDate = activity.dateFormat.parse(task.dueDate);
                        // Round-tripping today through dateFormat keeps only the fields that
                        // pattern holds, so it compares with the parsed due date on equal terms;
                        // with a date-only pattern, an afternoon time today becomes today at
                        // midnight.
                        activity.today = activity.dateFormat.parse(activity.dateFormat.format(activity.today));
                        if (dueDate.compareTo(activity.today) == 0) {
                            activity.tasks.add(new Task((int) id, nameInput.getText().toString().trim(),
                                    0, 0, task.hasDueDate, task.dueDate,
                                    task.hasReminder, task.reminderDate, task.hasRepeat,
                                    task.repeat, task.important, 0,
                                    task.repeatDate, System.currentTimeMillis(), task.note, task.position));
                        }
                        break;
                    case 2:
                        dueDate = activity.dateFormat.parse(task.dueDate);
                        activity.today = activity.dateFormat.parse(activity.dateFormat.format(activity.today));
                        // Greater or less together mean any due date not equal to today.
                        if (dueDate.compareTo(activity.today) > 0 || dueDate.compareTo(activity.today) < 0) {
                            activity.tasks.add(new Task((int) id, nameInput.getText().toString().trim(),
                                    0, 0, task.hasDueDate, task.dueDate,
                                    task.hasReminder, task.reminderDate, task.hasRepeat,
                                    task.repeat, task.important, 0,
                                    task.repeatDate, System.currentTimeMillis(), task.note, task.position));
                        }
                        break;
                    default:
                        activity.tasks.add(new Task((int) id, nameInput.getText().toString().trim(),
                                0, 0, task.hasDueDate, task.dueDate,
                                task.hasReminder, task.reminderDate, task.hasRepeat,
                                task.repeat, task.important, 0,
                                task.repeatDate, System.currentTimeMillis(), task.note, task.position));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The same list reference is handed to sortItems and stored back, then the adapter
            // redraws from it.
            List<Task> items = activity.tasks;
            ToDoSorter.sortItems(activity.sortBy, items);
            activity.tasks = items;
            activity.adapter.notifyDataSetChanged();

            // The reset gives each option row its unset look: grey text, primary-tinted icon and
            // container background, the reverse of the selected colours the pickers apply.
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
            remindText.setText("Remind me");
            remindText.setTextColor(activity.getResources().getColor(R.color.greyText));
            color = ColorStateList.valueOf(activity.getResources().getColor(R.color.colorPrimary));
            remindIcon.setImageTintList(color);
            remindLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorContainer));

            task.hasDueDate = 0;
            task.dueDate = "";
            dueDateText.setText("Set due date");
            dueDateText.setTextColor(activity.getResources().getColor(R.color.greyText));
            color = ColorStateList.valueOf(activity.getResources().getColor(R.color.colorPrimary));
            dueDateIcon.setImageTintList(color);
            dueDateLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorContainer));

            task.note = "";
            noteText.setText("Add note");

            // noListsLayout is hidden after every successful save, whether or not the task joined
            // activity.tasks.
            activity.noListsLayout.setVisibility(View.GONE);
        }
    }
}
