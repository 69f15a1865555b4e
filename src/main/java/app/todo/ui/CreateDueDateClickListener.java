/*
 * Handles clicks on the draft's due-date row and keeps task.hasDueDate and task.dueDate in step. A
 * click with a date set clears both and greys the row. A click without one opens a system date
 * picker. When the user confirms a date, its callback highlights the row, rebuilds the picked day,
 * month and year as a formatted date string, and shows that string as the label.
 */
package app.todo.ui;

import android.app.DatePickerDialog;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadatia.android.to_dolist.CreateToDoListActivity;
import com.quadatia.android.to_dolist.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

// Toggles a task's due date; when none is set, one is picked in a date dialog
public final class CreateDueDateClickListener implements View.OnClickListener {
    public final CreateToDoListActivity activity;
    public final Task task;
    public final TextView dueText;
    public final ImageView dueIcon;
    public final LinearLayout container;

    public CreateDueDateClickListener(CreateToDoListActivity activity, Task task, TextView dueText, ImageView dueIcon, LinearLayout container) {
        this.activity = activity;
        this.task = task;
        this.dueText = dueText;
        this.dueIcon = dueIcon;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // A set due date is cleared on click rather than edited, and the flag returns to 0 with an
        // empty date.
        if (task.hasDueDate == 1) {
            task.hasDueDate = 0;
            task.dueDate = "";
            dueText.setText("Set due date");
            dueText.setTextColor(activity.getResources().getColor(R.color.greyText));
            dueIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorPrimary)));
            container.setBackgroundColor(activity.getResources().getColor(R.color.colorContainer));
        } else {
            // The picker opens on today; it sets no minimum date.
            Calendar calendar = Calendar.getInstance();
            // These three values only choose the picker's starting date; the callback's own
            // parameters of the same names shadow them.
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            // The callback runs only when the user confirms a date. Cancelling the dialog leaves
            // task unchanged with hasDueDate 0.
            new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    dueText.setTextColor(activity.getResources().getColor(R.color.colorContainer));
                    dueIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorContainer)));
                    container.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                    // The flag is set before parsing. If parsing fails, dueDate keeps its previous
                    // value.
                    task.hasDueDate = 1;
                    // Both formats use the default locale, so the month abbreviation in dueDate
                    // follows the device language.
                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd MM yy");
                    // The output must stay "dd MMM yyyy", because TaskDateComparator parses it
                    // with that pattern.
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd MMM yyyy");
                    // DatePicker months are 0-based but "MM" is 1-based. Day 7, month index 0,
                    // year Y gives "7 1 Y", which becomes "07 Jan Y". A four-digit year is read
                    // literally despite "yy".
                    month = month+1;
                    try {
                        Date date = simpleDateFormat1.parse(dayOfMonth+" "+month+" "+year);
                        task.dueDate = simpleDateFormat2.format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The label is taken from task.dueDate rather than from a local value, so it
                    // always shows what is stored.
                    dueText.setText(task.dueDate);
                }
            }, year, month, day).show();
        }
    }
}
