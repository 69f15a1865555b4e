/*
 * Turns the date and time chosen in the reminder dialog into a reminder on the task. It starts
 * from the current moment, overwrites the time of day and the date from the pickers, and rejects
 * any result earlier than now. An accepted time is stored as text on item, styles the chip as set
 * and is echoed in a short toast.
 */
package com.quadatia.android.to_dolist;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class ReminderSetListener implements View.OnClickListener {
    public final ReminderClickListener reminderClick;
    public final View v;
    public final AlertDialog dialog;

    public ReminderSetListener(ReminderClickListener reminderClick, View v, AlertDialog dialog) {
        this.reminderClick = reminderClick;
        this.v = v;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DatePicker datePicker = v.findViewById(R.id.date_picker);
        TimePicker timePicker = v.findViewById(R.id.time_picker);
        Calendar calendar = Calendar.getInstance();
        // getCurrentHour returns 0 to 23, which matches HOUR_OF_DAY; the seconds are zeroed below.
        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
        calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
        calendar.set(Calendar.SECOND, 0);

        calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
        calendar.set(Calendar.MONTH, datePicker.getMonth());
        calendar.set(Calendar.YEAR, datePicker.getYear());

        int duration = Toast.LENGTH_SHORT;
        Toast toast;
        CharSequence text;
        // A past pick closes the dialog and leaves item and the chip untouched, so the user must
        // tap the chip again to retry.
        if (calendar.getTimeInMillis()<System.currentTimeMillis()) {
            dialog.dismiss();
            text = "Please select a time somewhere in future.";
            toast = Toast.makeText(reminderClick.adapter.context, text, duration);
            toast.show();
        }
        else {
            reminderClick.reminderText.setTextColor(reminderClick.adapter.context.getResources().getColor(R.color.colorContainer));
            reminderClick.reminderImage.setImageTintList(ColorStateList.valueOf(reminderClick.adapter.context.getResources().getColor(R.color.colorContainer)));
            reminderClick.reminderLayout.setBackgroundColor(reminderClick.adapter.context.getResources().getColor(R.color.colorPrimary));
            reminderClick.item.hasReminder = 1;
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a");
            reminderClick.item.reminderDate = dateFormat.format(calendar.getTime());
            // repeatDate keeps the two-digit day, which is "07" in that example.
            reminderClick.item.repeatDate = reminderClick.item.reminderDate.substring(0, 2);
            reminderClick.reminderText.setText(reminderClick.item.reminderDate);
            dialog.dismiss();
            text = reminderClick.item.reminderDate + "";
            toast = Toast.makeText(reminderClick.adapter.context, text, duration);
            toast.show();
        }
    }
}
