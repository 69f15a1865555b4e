/*
 * Toggle for a task draft's reminder. A click on a set reminder clears it; otherwise a dialog with
 * date and time pickers opens. Its confirm button either refuses a past moment or stores the
 * chosen moment on the draft as text and highlights the row. The chosen moment is written into a
 * Calendar handed in by the caller, and each stored reminder replaces the fragment's
 * dateTimeFormat field, so both are state shared with the TasksFragment.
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

import com.quadatia.android.to_dolist.R;
import com.quadatia.android.to_dolist.TasksFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class ReminderClickListener implements android.view.View.OnClickListener {

    public final TasksFragment fragment;
    public final Task draft;
    public final TextView dateView;
    public final ImageView icon;
    public final LinearLayout layout;
    /**
     * Held by reference, so every confirm writes into the caller's instance. The last stored pick
     * stays in it, even after a clear, since clearing never touches it.
     */
    public final Calendar calendar;

    @Override
    public final void onClick(View view) {

        if (draft.hasReminder == 1) {

            draft.hasReminder = 0;
            draft.reminderDate = "";
            dateView.setText("Remind me");
            dateView.setTextColor(fragment.getResources().getColor((R.color.greyText)));

            ColorStateList colorStateList = ColorStateList.valueOf(
                    fragment.getResources().getColor(R.color.colorPrimary));
            icon.setImageTintList(colorStateList);
            int mainColor = fragment.getResources().getColor(R.color.colorContainer);
            layout.setBackgroundColor(mainColor);

        } else {
            // Inflated with no parent because the AlertDialog receives it later through setView.
            android.view.View dialogView = android.view.View.inflate(fragment.requireContext(), R.layout.set_reminder_dialog, null);

            // Created before the button listener so that listener can dismiss it; its content view
            // is attached further down.
            final AlertDialog dialog = new AlertDialog.Builder(fragment.requireContext()).create();

            dialogView.findViewById(R.id.date_time_set).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(android.view.View view) {

                    DatePicker datePicker = dialogView.findViewById(R.id.date_picker);
                    TimePicker timePicker = dialogView.findViewById(R.id.time_picker);

                    calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                    calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                    // MILLISECOND keeps whatever value it had. Because seconds are zeroed, a pick
                    // in the current minute is normally already past and gets refused.
                    calendar.set(Calendar.SECOND, 0);

                    calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
                    calendar.set(Calendar.MONTH, datePicker.getMonth());
                    calendar.set(Calendar.YEAR, datePicker.getYear());

                    long time = calendar.getTimeInMillis();
                    String toastText;
                    // A refused pick closes the dialog without touching the draft, the labels or
                    // the colors.
                    if (time < System.currentTimeMillis()) {
                        dialog.dismiss();
                        toastText = "Please select a time somewhere in future.";
                        Toast.makeText(fragment.requireContext(), toastText, Toast.LENGTH_SHORT).show();
                    } else {
                        int secondaryColor = fragment.getResources().getColor(R.color.colorContainer);
                        dateView.setTextColor(secondaryColor);
                        ColorStateList colorStateList = ColorStateList.valueOf(fragment.getResources().getColor(R.color.colorContainer));
                        icon.setImageTintList(colorStateList);
                        int mainColor = fragment.getResources().getColor(R.color.colorPrimary);
                        layout.setBackgroundColor(mainColor);

                        draft.hasReminder = 1;
                        // The pattern uses a 12-hour clock with an AM/PM marker. For example, a
                        // pick at 14:05 ends in 02:05 PM under an English locale.
                        fragment.dateTimeFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a");
                        draft.reminderDate = fragment.dateTimeFormat.format(calendar.getTime());

                        dateView.setText(draft.reminderDate);
                        toastText = "" + draft.reminderDate;
                        dialog.dismiss();
                        Toast.makeText(fragment.requireContext(), toastText, Toast.LENGTH_SHORT).show();
                    }

                }
            });
            // Set before the user picks: set later, it would move a past pick to today.
            ((DatePicker) dialogView.findViewById(R.id.date_picker)).setMinDate(System.currentTimeMillis() - 1000);
            dialog.setView(dialogView);
            dialog.show();
        }
    }

    public ReminderClickListener(TasksFragment tasksFragment, Task draft, TextView textView, ImageView imageView, LinearLayout linearLayout, Calendar calendar) {
        this.fragment = tasksFragment;
        this.draft = draft;
        this.dateView = textView;
        this.icon = imageView;
        this.layout = linearLayout;
        this.calendar = calendar;
    }

}
