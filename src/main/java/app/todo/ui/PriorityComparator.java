package app.todo.ui;

import java.util.Comparator;

// Orders tasks by position
public final class PriorityComparator implements Comparator<Object> {
    @Override
    public int compare(Object obj, Object obj2) {
        Task task = (Task) obj;
        Task task2 = (Task) obj2;
        // Lower position values sort first, and equal values compare as 0.
        if (task.position < task2.position) {
            return -1;
        }
        return task.position > task2.position ? 1 : 0;
    }
}
