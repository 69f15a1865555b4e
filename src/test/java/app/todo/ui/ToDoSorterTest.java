package app.todo.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ToDoSorterTest {

    /**
     * Only the title, due date, creation time and position vary between tasks. A null due date
     * gives an empty date text, and the flag argument before it is then 0.
     */
    private static Task task(String title, String dueDate, long created, int position) {
        return new Task(0, title, 1, 0, dueDate == null ? 0 : 1, dueDate == null ? "" : dueDate,
                0, "", 0, "", 0, 0, "", created, "", position);
    }

    private static String titles(List<Task> tasks) {
        StringBuilder s = new StringBuilder();
        for (Task t : tasks) s.append(s.length() == 0 ? "" : ",").append(t.title);
        return s.toString();
    }

    /**
     * Sorts a mutable copy in place and returns it, so the starting order is the order of the
     * arguments.
     */
    private static List<Task> sorted(int sortBy, Task... tasks) {
        List<Task> list = new ArrayList<>(Arrays.asList(tasks));
        ToDoSorter.sortItems(sortBy, list);
        return list;
    }

    @Test
    public void tasksByDueDateCompareDatesNotTextAndPutUndatedLast() {
        Task feb = task("feb", "02 Feb 2025", 0, 0);
        Task jan = task("jan", "10 Jan 2025", 0, 0);
        Task none = task("none", null, 0, 0);
        // As text, 02 Feb sorts before 10 Jan. Code 0 must still put jan first and the undated
        // task last, and code 1 must reverse both.
        assertEquals("jan,feb,none", titles(sorted(0, none, feb, jan)));
        assertEquals("none,feb,jan", titles(sorted(1, jan, none, feb)));
    }

    @Test
    public void tasksByTitleIgnoreCase() {
        Task b = task("b", null, 0, 0);
        Task a = task("A", null, 0, 0);
        Task c = task("c", null, 0, 0);
        // Codes 2 and 3 order by title without regard to case, ascending and descending.
        assertEquals("A,b,c", titles(sorted(2, b, a, c)));
        assertEquals("c,b,A", titles(sorted(3, b, a, c)));
    }

    @Test
    public void tasksByCreationTimeOrManualPosition() {
        Task old = task("old", null, 1000L, 2);
        Task mid = task("mid", null, 2000L, 0);
        Task young = task("young", null, 3000L, 1);
        // Codes 4 and 5 order by creation time, ascending and descending. Code 8 orders by
        // position: mid is 0, young is 1, old is 2.
        assertEquals("old,mid,young", titles(sorted(4, young, old, mid)));
        assertEquals("young,mid,old", titles(sorted(5, mid, old, young)));
        assertEquals("mid,young,old", titles(sorted(8, old, young, mid)));
        // a list-only order leaves the tasks as they are
        assertEquals("old,young,mid", titles(sorted(6, old, young, mid)));
    }

    @Test
    public void listsByEditedDateCompareTimesNotText() {
        ArrayList<ToDoItem> lists = new ArrayList<>(Arrays.asList(
                new ToDoItem(1, "noon", "0", 0, "01 Feb 2025 12:30 PM", ""),
                new ToDoItem(2, "jan", "0", 0, "31 Jan 2025 11:00 PM", ""),
                new ToDoItem(3, "midnight", "0", 0, "01 Feb 2025 12:15 AM", "")));
        // Code 7 puts the newest edit first: 12:30 PM on 1 Feb, then 12:15 AM that day (just after
        // midnight), then 31 Jan. As text, 01 Feb would sort before 31 Jan. Code 6 gives the
        // reverse order.
        ToDoSorter.sort(7, lists);
        assertEquals("noon,midnight,jan", lists.get(0).title + "," + lists.get(1).title + "," + lists.get(2).title);
        ToDoSorter.sort(6, lists);
        assertEquals("jan,midnight,noon", lists.get(0).title + "," + lists.get(1).title + "," + lists.get(2).title);
    }
}
