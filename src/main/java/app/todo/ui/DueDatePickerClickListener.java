/*
 * Toggle for a task draft's due date. A click on a set date clears it and restores the idle
 * colors. A click on an unset date opens a DatePickerDialog starting at today, and choosing a date
 * stores it on the draft as formatted text and switches the row to its highlighted colors. The
 * draft, label, icon and row are shared with the TasksFragment that built this listener, so
 * changes show up there directly.
 */
package app.todo.ui;

import android.app.DatePickerDialog;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadatia.android.to_dolist.R;
import com.quadatia.android.to_dolist.TasksFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DueDatePickerClickListener implements android.view.View.OnClickListener {

    public final TasksFragment fragment;
    public final Task draft;
    public final TextView dateView;
    public final ImageView icon;
    public final LinearLayout layout;

    @Override
    public final void onClick(View view) {

        // hasDueDate works as a 0/1 flag, and any value other than 1 counts as unset and opens the
        // picker.
        if (draft.hasDueDate == 1) {
            draft.hasDueDate = 0;
            draft.dueDate = "";
            dateView.setText("Set due date");
            dateView.setTextColor(fragment.getResources().getColor(R.color.greyText));
            ColorStateList colorStateList = ColorStateList.valueOf(
                    fragment.getResources().getColor(R.color.colorPrimary));
            icon.setImageTintList(colorStateList);
            int mainColor = fragment.getResources().getColor(R.color.colorContainer);
            layout.setBackgroundColor(mainColor);
        } else {
            // The picker opens on today's date in the device's default time zone.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int monthOfYear = calendar.get(Calendar.MONTH);
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            // Cancelling the picker leaves hasDueDate at 0 and the view unchanged.
            DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.requireContext(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    // The selected state swaps the colors: container-colored text and icon on a
                    // primary-colored row, the reverse of the cleared state.
                    dateView.setTextColor(fragment.getResources().getColor(R.color.colorContainer));
                    ColorStateList colorStateList = ColorStateList.valueOf(
                            fragment.getResources().getColor(R.color.colorContainer));
                    icon.setImageTintList(colorStateList);
                    int color = fragment.getResources().getColor(R.color.colorPrimary);
                    layout.setBackgroundColor(color);

                    // hasDueDate is raised before parsing. If parsing throws, dueDate keeps its
                    // previous value, which is "" after a clear.
                    draft.hasDueDate = 1;
                    // The picker's month is zero-based.
                    String dateString = day + " " + (month + 1) + " " + year;
                    Date date = null;
                    // When parsing, a "yy" field with more than two digits is taken literally, so
                    // a four-digit year survives. For example, day 7 and zero-based month 0 build
                    // "7 1 " plus the year, which formats as 07 Jan and that year under an English
                    // default locale.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MM yy");
                    SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy");
                    try {
                        date = simpleDateFormat.parse(dateString);
                        draft.dueDate = format.format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    dateView.setText(draft.dueDate);
                }
            }, year, monthOfYear, dayOfMonth);
            datePickerDialog.show();
        }
    }

    public DueDatePickerClickListener(TasksFragment tasksFragment, Task draft, TextView textView, ImageView imageView, LinearLayout linearLayout) {
        this.fragment = tasksFragment;
        this.draft = draft;
        this.dateView = textView;
        this.icon = imageView;
        this.layout = linearLayout;
    }
}
