/*
 * Sorts to-do items by their date strings, parsed with the given format, with undated items
 * treated as the default date and null items placed last.
 */
package app.todo.ui;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public final class DateComparator implements Comparator {
    public final int sortOrder;
    public final DateFormat dateFormat;
    public final Date defaultDate;

    public DateComparator(SimpleDateFormat dateFormat, Date defaultDate, int sortOrder) {
        this.dateFormat = dateFormat;
        this.defaultDate = defaultDate;
        this.sortOrder = sortOrder;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        ToDoItem item1 = (ToDoItem) o1;
        ToDoItem item2 = (ToDoItem) o2;
        if (item1 == null) {
            return item2 == null ? 0 : 1;
        } else if (item2 == null) {
            return -1;
        }

        try {
            Date date1 = item1.date != null ? dateFormat.parse(item1.date) : defaultDate;
            Date date2 = item2.date != null ? dateFormat.parse(item2.date) : defaultDate;
            // A sortOrder of 6 puts the earliest date first; any other value puts the latest
            // first.
            return sortOrder == 6 ? date1.compareTo(date2) : date2.compareTo(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // When either date string fails to parse, the stack trace is printed and the pair counts
        // as equal.
        return 0;
    }
}
