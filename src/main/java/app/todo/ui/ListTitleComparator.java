package app.todo.ui;

import java.util.Comparator;

public final class ListTitleComparator implements Comparator {
    public final int sortOrder;

    public ListTitleComparator(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        ToDoItem item1 = (ToDoItem) o1;
        ToDoItem item2 = (ToDoItem) o2;

        // missing titles are compared as "zzzz"
        String title1 = item1.title != null ? item1.title.toLowerCase().trim() : "zzzz";
        String title2 = item2.title != null ? item2.title.toLowerCase().trim() : "zzzz";

        // Example: titles "Milk" and null compare as "milk" and "zzzz", so with sortOrder 2 the
        // untitled item comes after "Milk".
        return sortOrder == 2 ? title1.compareTo(title2) : title2.compareTo(title1);
    }
}
