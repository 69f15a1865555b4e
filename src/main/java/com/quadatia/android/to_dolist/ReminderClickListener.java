/*
 * Handles a tap on the reminder chip in the task edit dialog. When the task has a reminder, the
 * tap clears it and restyles the chip as unset. Otherwise it inflates the date-and-time dialog.
 * The dialog's set button hands this listener, the inflated view and the dialog to
 * ReminderSetListener, which reads the pickers and updates item and the chip.
 */
package com.quadatia.android.to_dolist;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.todo.ui.Task;

/**
 * The fields are public because ReminderSetListener reads item, adapter.context and the three chip
 * views through this object.
 */
public final class ReminderClickListener implements View.OnClickListener {
    public final ToDoAdapter adapter;
    public final Task item;
    public final TextView reminderText;
    public final ImageView reminderImage;
    public final LinearLayout reminderLayout;

    public ReminderClickListener(ToDoAdapter adapter, Task item, TextView reminderText, ImageView reminderImage, LinearLayout reminderLayout) {
        this.adapter = adapter;
        this.item = item;
        this.reminderText = reminderText;
        this.reminderImage = reminderImage;
        this.reminderLayout = reminderLayout;
    }

    @Override
    public final void onClick(View view) {
        // Tapping an active reminder clears it at once. reminderDate becomes "".
        if (item.hasReminder==1) {
            item.hasReminder = 0;
            item.reminderDate = "";
            reminderText.setText("Remind me");
            reminderText.setTextColor(adapter.context.getResources().getColor(R.color.greyText));
            reminderImage.setImageTintList(ColorStateList.valueOf(adapter.context.getResources().getColor(R.color.colorPrimary)));
            reminderLayout.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorContainer));

        }
        else {
            // The view is inflated with no parent. The AlertDialog hosts it through setView before
            // show.
            View mView = View.inflate(adapter.context, R.layout.set_reminder_dialog, null);
            AlertDialog reminderDialog =new AlertDialog.Builder(adapter.context).create();
            // ReminderSetListener keeps mView so that it can find the date and time pickers when
            // the set button is pressed.
            mView.findViewById(R.id.date_time_set).setOnClickListener(new ReminderSetListener(this, mView, reminderDialog));
            // The minimum date is one second (1000 ms) before now, so today stays selectable. It
            // is set before the user picks: set later, it would move a past pick to today.
            ((DatePicker) mView.findViewById(R.id.date_picker)).setMinDate(System.currentTimeMillis() - 1000);
            reminderDialog.setView(mView);
            reminderDialog.show();
        }
    }
}
