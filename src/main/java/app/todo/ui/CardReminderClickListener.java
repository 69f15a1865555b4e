/*
 * Handles clicks on the reminder row of a task card by switching between two states, held in
 * task.hasReminder and task.reminderDate. A click on a set reminder clears both fields and greys
 * the row. A click on an unset one opens a dialog; its button copies the pickers into
 * activity.calendar, rejects past times, and otherwise stores the formatted time and highlights
 * the row. Only the in-memory task and the three row views change here; nothing is saved.
 */
package app.todo.ui;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.quadatia.android.to_dolist.CardActivity;
import com.quadatia.android.to_dolist.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

// Toggles a task's reminder; when none is set, a date and time are picked in a dialog
public final class CardReminderClickListener implements View.OnClickListener {
    /**
     * Shared with the dialog's button handler, which writes to activity.calendar.
     */
    public final CardActivity activity;
    /**
     * The card's task, changed in place; hasReminder is used only as 0 or 1.
     */
    public final Task task;
    public final TextView reminderText;
    public final ImageView reminderIcon;
    public final LinearLayout container;

    /**
     * The three views must be the reminder row's own text, icon and container, because every
     * toggle restyles exactly these.
     */
    public CardReminderClickListener(CardActivity activity, Task task, TextView reminderText, ImageView reminderIcon, LinearLayout container) {
        this.activity = activity;
        this.task = task;
        this.reminderText = reminderText;
        this.reminderIcon = reminderIcon;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // A set reminder is cleared on click rather than edited, so changing it takes two clicks.
        if (task.hasReminder == 1) {
            task.hasReminder = 0;
            // Clearing keeps the pair consistent: flag 0 always goes with an empty reminderDate.
            task.reminderDate = "";
            reminderText.setText("Remind me");
            // Cleared styling is grey text, a primary-coloured icon and a container-coloured
            // background, the reverse of the set styling applied in the dialog.
            reminderText.setTextColor(activity.getResources().getColor(R.color.greyText));
            reminderIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorPrimary)));
            container.setBackgroundColor(activity.getResources().getColor(R.color.colorContainer));
        } else {
            // Inflating with a null root leaves the layout detached; setView below attaches it to
            // the dialog.
            View dialogView = View.inflate(activity, R.layout.set_reminder_dialog, null);
            // Built before the button listener so that listener can dismiss this same dialog.
            final androidx.appcompat.app.AlertDialog reminderDialog = new androidx.appcompat.app.AlertDialog.Builder(activity).create();
            dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pickers are read only when the set button is pressed, so they hold the
                    // user's final choice.
                    DatePicker datePicker = dialogView.findViewById(R.id.date_picker);
                    TimePicker timePicker = dialogView.findViewById(R.id.time_picker);
                    // Picker values are copied into the activity's shared calendar. DatePicker
                    // months are 0-based like Calendar.MONTH, so no +1 is needed.
                    activity.calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                    activity.calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                    // Seconds are zeroed so the reminder falls exactly on the chosen minute.
                    activity.calendar.set(Calendar.SECOND, 0);
                    // Milliseconds are never set here, so they keep whatever activity.calendar
                    // already held.
                    activity.calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
                    activity.calendar.set(Calendar.MONTH, datePicker.getMonth());
                    activity.calendar.set(Calendar.YEAR, datePicker.getYear());
                    // A past time closes the dialog and leaves the task untouched, with
                    // hasReminder still 0.
                    if (activity.calendar.getTimeInMillis() < System.currentTimeMillis()) {
                        reminderDialog.dismiss();
                        Toast.makeText(activity, "Please select a time somewhere in future.", Toast.LENGTH_SHORT).show();
                    } else {
                        reminderText.setTextColor(activity.getResources().getColor(R.color.colorContainer));
                        reminderIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorContainer)));
                        container.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                        // The flag is raised only on this accepted path, so a rejected pick cannot
                        // leave hasReminder at 1 with an empty reminderDate.
                        task.hasReminder = 1;
                        // Uses the default locale, e.g. 14:30 on the 5th of March gives "05 Mar
                        // <year> 02:30 PM".
                        task.reminderDate = activity.dateTimeFormat.format(activity.calendar.getTime());
                        // The label is the stored string itself, so after a successful pick the
                        // row and task.reminderDate always match.
                        reminderText.setText(task.reminderDate);
                        reminderDialog.dismiss();
                        Toast.makeText(activity, "" + task.reminderDate, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Set before the user picks: set later, it would move a past pick to today.
            ((DatePicker) dialogView.findViewById(R.id.date_picker)).setMinDate(System.currentTimeMillis() - 1000);
            // The dialog has no buttons of its own. It closes through the inner button's dismiss
            // calls or a user cancel, and a cancel leaves the task untouched.
            reminderDialog.setView(dialogView);
            reminderDialog.show();
        }
    }
}
