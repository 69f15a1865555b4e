/*
 * Sorts Task objects by due date, parsing dueDate with the English pattern dd MMM yyyy only when
 * hasDueDate is 1. Null tasks sort after all others.
 */
package app.todo.ui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

// Orders tasks by due date; tasks without one use the given date
public final class TaskDateComparator implements Comparator<Object> {
    public final Date date;
    public final int ascending;

    public TaskDateComparator(Date date, int ascending) {
        this.date = date;
        this.ascending = ascending;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        Task task = (Task) obj;
        Task task2 = (Task) obj2;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        if (task == null) {
            return task2 == null ? 0 : 1;
        } else if (task2 == null) {
            return -1;
        } else {
            try {
                // This local shadows the field. It starts as the fallback date and is replaced by
                // the second task's parsed date when that task has one.
                Date date = this.date;
                Date parse = task.hasDueDate == 1 ? simpleDateFormat.parse(task.dueDate) : date;
                if (task2.hasDueDate == 1) {
                    date = simpleDateFormat.parse(task2.dueDate);
                }
                // Only the value 0 gives earliest-first order, and any other value reverses it.
                return this.ascending == 0 ? parse.compareTo(date) : date.compareTo(parse);
            } catch (ParseException e) {
                e.printStackTrace();
                return 0;
            }
        }
    }
}
