package app.todo.ui;

import java.util.Comparator;

// Orders tasks by priority level
public final class PriorityComparator implements Comparator<Object> {
    @Override
    public int compare(Object obj, Object obj2) {
        Task task = (Task) obj;
        Task task2 = (Task) obj2;
        // Lower priority values sort first, and equal values compare as 0.
        if (task.priority < task2.priority) {
            return -1;
        }
        return task.priority > task2.priority ? 1 : 0;
    }
}
