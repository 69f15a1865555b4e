/*
 * Comparator for sorting Task objects by their creation timestamp in milliseconds. Null entries
 * sort after non-null ones, and the ascending field picks the direction.
 */
package app.todo.ui;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

// Orders tasks by creation time; a missing time counts as now
public final class CreationDateComparator implements Comparator<Object> {
    public final int ascending;

    public CreationDateComparator(int ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        Long l;
        Task task = (Task) obj;
        Task task2 = (Task) obj2;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        if (task == null) {
            return task2 == null ? 0 : 1;
        }
        if (task2 == null) {
            return -1;
        }
        if (task.creationDate != null) {
            l = task.creationDate;
        } else {
            // A task with no timestamp is compared as if it were created at the moment of
            // comparison.
            l = System.currentTimeMillis();
        }
        Long l2;
        if (task2.creationDate != null) {
            l2 = task2.creationDate;
        } else {
            l2 = System.currentTimeMillis();
        }
        // Only the value 4 gives oldest-first order, for example 1000 before 2000. Every other
        // value puts the later time first.
        return this.ascending == 4 ? l.compareTo(l2) : l2.compareTo(l);
    }
}
