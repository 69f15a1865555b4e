/*
 * Toggles the due date on the shared Task draft. A tap while a date is set clears it and restores
 * the row's grey, unset look. Otherwise a date picker opens on today, and a chosen date is stored
 * as text in the dd MMM yyyy pattern and shown in the row with the selected colours.
 */
package app.todo.ui;

import android.app.DatePickerDialog;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadatia.android.to_dolist.CardActivity;
import com.quadatia.android.to_dolist.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DueDateClickListener implements View.OnClickListener {
    public final CardActivity activity;
    public final Task task;
    public final TextView dueDateText;
    public final ImageView dueDateIcon;
    public final LinearLayout dueDateLayout;

    public DueDateClickListener(CardActivity activity, Task task, TextView dueDateText, ImageView dueDateIcon, LinearLayout dueDateLayout) {
        this.activity = activity;
        this.task = task;
        this.dueDateText = dueDateText;
        this.dueDateIcon = dueDateIcon;
        this.dueDateLayout = dueDateLayout;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onClick(View v) {
        if (task.hasDueDate == 1) {
            task.hasDueDate = 0;
            task.dueDate = "";
            dueDateText.setText("Set due date");
            dueDateText.setTextColor(activity.getResources().getColor(R.color.greyText));
            ColorStateList color = ColorStateList.valueOf(activity.getResources().getColor(R.color.colorPrimary));
            dueDateIcon.setImageTintList(color);
            dueDateLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorContainer));
        } else {
            //set date picker for due date
            Calendar calendar = Calendar.getInstance();
            // The picker opens on today's date; month stays zero-based as Calendar returns it,
            // which is what DatePickerDialog expects.
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // The selected look swaps the unset colours: container-coloured text and icon
                    // on a primary background.
                    dueDateText.setTextColor(activity.getResources().getColor(R.color.colorContainer));
                    dueDateIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorContainer)));
                    dueDateLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                    task.hasDueDate = 1;//the task now has a due date
                    // The picked values become text parsed with dd MM yy, then reformatted as dd
                    // MMM yyyy; month + 1 turns the picker's zero-based month into the calendar
                    // month. Day 5 with month index 2 gives the text 5 3 plus the four-digit year,
                    // which yy parses literally, and it formats as 05 Mar and that year under an
                    // English locale.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MM yy");
                    SimpleDateFormat simpleFormat = new SimpleDateFormat("dd MMM yyyy");
                    try {
                        Date dateObj = simpleDateFormat.parse(dayOfMonth + " " + (month + 1) + " " + year);
                        task.dueDate = simpleFormat.format(dateObj);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    dueDateText.setText(task.dueDate);
                }
            }, year, month, day);
            datePickerDialog.show();
        }
    }
}
