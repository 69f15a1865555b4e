package com.quadatia.android.to_dolist;

import android.app.DatePickerDialog;
import android.content.res.ColorStateList;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DueDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final DueDateClickListener dueDateClick;

    public DueDateSetListener(DueDateClickListener dueDateClick) {
        this.dueDateClick = dueDateClick;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

        dueDateClick.dueDateText.setTextColor(dueDateClick.adapter.context.getResources().getColor(R.color.colorContainer));
        dueDateClick.dueDateImage.setImageTintList(ColorStateList.valueOf(dueDateClick.adapter.context.getResources().getColor(R.color.colorContainer)));
        dueDateClick.dueDate.setBackgroundColor(dueDateClick.adapter.context.getResources().getColor(R.color.colorPrimary));
        // The flag and the chip colours change before parsing. If parsing fails, dueDate and the
        // chip text keep their previous values.
        dueDateClick.item.hasDueDate = 1;

        SimpleDateFormat currentDate = new SimpleDateFormat("dd MM yy");
        SimpleDateFormat betterDate = new SimpleDateFormat("dd MMM yyyy");

        Date date = null;

        try {
            // DatePicker months arrive zero-based, hence the +1 for the MM field. Day 7 with month
            // index 2 becomes "7 3 …" here and is stored as "07 Mar …", using the default locale's
            // month abbreviation.
            date = currentDate.parse(dayOfMonth + " " + (month + 1) + " " + year);
            dueDateClick.item.dueDate = betterDate.format(date);
            dueDateClick.dueDateText.setText(dueDateClick.item.dueDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
