/*
 * Plain holder for one to-do list as the list screens show it; the constructor sets six fields and
 * leaves reminderDate null until a caller assigns it.
 */
package app.todo.ui;

// One to-do list: a row of to_do_list_table as the list screens show it
public final class ToDoItem {
    public int id;
    public String title;
    // task count, as text
    public String number;
    public int color;
    // LIST_DATE, "dd MMM yyyy hh:mm a"
    public String date;
    // description, or the first tasks
    public String body;
    // REMINDER_DATE, set only where a list reminder is read
    public String reminderDate;

    public ToDoItem(int id, String title, String number, int color, String date, String body) {
        this.id = id;
        this.title = title;
        this.number = number;
        this.color = color;
        this.date = date;
        this.body = body;
    }
}
