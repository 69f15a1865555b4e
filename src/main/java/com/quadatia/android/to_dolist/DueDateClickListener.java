/*
 * Handles a tap on the due date chip in the task edit dialog. If the task already has a due date,
 * the tap clears it and restyles the chip as unset. Otherwise it opens a DatePickerDialog on
 * today's date, and the DueDateSetListener given this object writes the picked date back into item
 * and these chip views.
 */
package com.quadatia.android.to_dolist;

import android.app.DatePickerDialog;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.todo.ui.Task;

import java.util.Calendar;

/**
 * The fields are public because DueDateSetListener reaches item, adapter.context and the three
 * chip views through this object.
 */
public final class DueDateClickListener implements View.OnClickListener {
    public final ToDoAdapter adapter;
    public final Task item;
    public final TextView dueDateText;
    public final ImageView dueDateImage;
    public final LinearLayout dueDate;

    public DueDateClickListener(ToDoAdapter adapter, Task item, TextView dueDateText, ImageView dueDateImage, LinearLayout dueDate) {
        this.adapter = adapter;
        this.item = item;
        this.dueDateText = dueDateText;
        this.dueDateImage = dueDateImage;
        this.dueDate = dueDate;
    }

    @Override
    public final void onClick(View view) {
        // Only the value 1 counts as set, so any other value opens the picker.
        if (item.hasDueDate == 1) {
            item.hasDueDate = 0;
            item.dueDate = "";
            dueDateText.setText("Set due date");
            dueDateText.setTextColor(adapter.context.getResources().getColor(R.color.greyText));
            dueDateImage.setImageTintList(ColorStateList.valueOf(adapter.context.getResources().getColor(R.color.colorPrimary)));
            dueDate.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorContainer));
        }
        else {
            // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so the three
            // values are passed on unchanged.
            Calendar cal = Calendar.getInstance();
            int year  = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day   = cal.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(adapter.context,
                    new com.quadatia.android.to_dolist.DueDateSetListener(this),
                    year, month, day);
            datePickerDialog.show();
        }
    }
}
