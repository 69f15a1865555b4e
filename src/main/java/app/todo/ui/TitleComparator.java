/*
 * Sorts Task objects by title after lower-casing with the default locale and trimming surrounding
 * whitespace, so "Beta " and "beta" compare equal.
 */
package app.todo.ui;

import java.util.Comparator;

// Orders tasks by title, ignoring case; untitled tasks sort as "zzzz"
public final class TitleComparator implements Comparator<Object> {
    public final int ascending;

    public TitleComparator(int ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        String str;
        Task task = (Task) obj;
        Task task2 = (Task) obj2;
        String str2;
        if (task.title != null) {
            str2 = task.title.toLowerCase().trim();
        } else {
            str2 = "zzzz";
        }
        if (task2.title != null) {
            str = task2.title.toLowerCase().trim();
        } else {
            str = "zzzz";
        }
        // The value 2 gives A-to-Z order, for example "alpha" before "beta", and any other value
        // reverses it. Titles that sort past "zzzz" still land after untitled tasks.
        return this.ascending == 2 ? str2.compareTo(str) : str.compareTo(str2);
    }
}
