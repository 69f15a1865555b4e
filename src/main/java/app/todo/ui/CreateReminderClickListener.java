/*
 * Handles clicks on the draft's reminder row. It writes item.hasReminder and item.reminderDate,
 * which the add button later reads. The dialog's set button copies the pickers into
 * reminderCalendar and rejects past times. On success it stores the formatted time and swaps in a
 * new activity.dateFormat, the activity-wide state both listeners depend on. Nothing is saved
 * until the add button runs.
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

import androidx.appcompat.app.AlertDialog;

import com.quadatia.android.to_dolist.CreateToDoListActivity;
import com.quadatia.android.to_dolist.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Toggles the reminder on the task being drafted. A tap while a reminder is set clears it.
 * Otherwise a dialog opens for choosing the date and time.
 */
public final class CreateReminderClickListener implements View.OnClickListener {
    public final CreateToDoListActivity activity;
    public final Task item;
    public final TextView reminderText;
    public final ImageView reminderIcon;
    public final LinearLayout reminderLayout;
    /**
     * Created with the current time when the listener is built, then overwritten field by field on
     * every pick, so it carries over from one dialog to the next.
     */
    public final Calendar reminderCalendar = Calendar.getInstance();

    public CreateReminderClickListener(CreateToDoListActivity activity, Task item, TextView reminderText, ImageView reminderIcon, LinearLayout reminderLayout) {
        this.activity = activity;
        this.item = item;
        this.reminderText = reminderText;
        this.reminderIcon = reminderIcon;
        this.reminderLayout = reminderLayout;
    }

    @Override
    public final void onClick(View view) {
        // Clearing empties reminderDate and restores the grey styling. No dialog is shown.
        if (item.hasReminder == 1) {
            item.hasReminder = 0;
            item.reminderDate = "";
            reminderText.setText("Remind me");
            reminderText.setTextColor(activity.getResources().getColor(R.color.greyText));
            ColorStateList colorStateList = ColorStateList.valueOf(activity.getResources().getColor(R.color.colorPrimary));
            reminderIcon.setImageTintList(colorStateList);
            reminderLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorContainer));
            return;
        }
        // A fresh layout is inflated on every click, so the pickers start from their defaults each
        // time rather than from the last pick.
        final View dialogView = View.inflate(activity, R.layout.set_reminder_dialog, null);
        // The dialog is created before the inner listener is attached, so the listener can dismiss
        // it on both success and rejection.
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();

        dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DatePicker datePicker = dialogView.findViewById(R.id.date_picker);
                TimePicker timePicker = dialogView.findViewById(R.id.time_picker);

                // The calendar is this listener's own field, not the list's reminderCalendar. It is
                // reused across taps, and milliseconds are never set here, so they keep whatever
                // value they had before.
                reminderCalendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                reminderCalendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                reminderCalendar.set(Calendar.SECOND, 0);
                reminderCalendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
                reminderCalendar.set(Calendar.MONTH, datePicker.getMonth());
                reminderCalendar.set(Calendar.YEAR, datePicker.getYear());

                // A time in the past closes the dialog and leaves the item untouched. The user has
                // to tap again to retry.
                if (reminderCalendar.getTimeInMillis() < System.currentTimeMillis()) {
                    // Example: picking today with a time one minute before now gives millis below
                    // currentTimeMillis, so this branch runs.
                    alertDialog.dismiss();
                    Toast.makeText(activity, "Please select a time somewhere in future.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The set state inverts the cleared colours: primary background, with text and
                // icon in the container colour.
                reminderText.setTextColor(activity.getResources().getColor(R.color.colorContainer));
                reminderIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorContainer)));
                reminderLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));

                // The flag is raised only after the time check has passed, so here hasReminder 1
                // always comes with a non-empty reminderDate.
                item.hasReminder = 1;
                // This replaces the activity's shared format. CreateAddTaskClickListener parses
                // reminderDate with it and reads the first two characters as the day of month, so
                // the pattern must start with "dd". Month names and the AM/PM marker follow the
                // default locale.
                activity.dateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a");
                item.reminderDate = activity.dateFormat.format(reminderCalendar.getTime());

                // The label shows the exact string that the add button will later parse.
                reminderText.setText(item.reminderDate);
                alertDialog.dismiss();
                Toast.makeText(activity, "" + item.reminderDate, Toast.LENGTH_SHORT).show();
            }
        });

        // Set before the user picks: set later, it would move a past pick to today.
        ((DatePicker) dialogView.findViewById(R.id.date_picker)).setMinDate(System.currentTimeMillis() - 1000);
        // The dialog has no buttons of its own. It closes through the set button's dismiss calls
        // or a user cancel, and a cancel leaves item untouched.
        alertDialog.setView(dialogView);
        alertDialog.show();
    }
}
