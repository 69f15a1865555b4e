/*
 * Plain holder for one task row; ItemsLoader.task fills the sixteen fields from cursor columns 0
 * to 15 in this order, and the sorters, loaders and drag callback then read and change the fields
 * directly.
 */
package app.todo.ui;

// One task: a row of TO_DO_ITEMS_TABLE, fields in column order
public final class Task {
    public int id;
    public String title;
    public int listId;
    /**
     * 0 puts the task in the pending list when loaded; any other value puts it in the completed
     * list.
     */
    public int completed;
    /**
     * The loaders read dueDate only when this is 1.
     */
    public int hasDueDate;
    // "dd MMM yyyy"
    public String dueDate;
    public int hasReminder;
    // "dd MMM yyyy hh:mm a"
    public String reminderDate;
    public int hasRepeat;
    // "Repeat" when off, else hourly ... yearly
    public String repeat;
    public int important;
    public int deleted;
    // day of month the repeat falls on
    public String repeatDate;
    /**
     * Boxed, but the constructor takes a primitive long, so a Task built through it never holds
     * null here.
     */
    public Long creationDate;
    // "" when the task has no note
    public String note;
    /**
     * Manual order: loaders read rows by ascending ITEM_POSITION, and SwipeCallback rewrites this
     * to the task's index after each drag.
     */
    public int position;

    public Task(int id, String title, int listId, int completed, int hasDueDate, String dueDate, int hasReminder, String reminderDate, int hasRepeat, String repeat, int important, int deleted, String repeatDate, long creationDate, String note, int position) {
        this.id = id;
        this.title = title;
        this.listId = listId;
        this.completed = completed;
        this.hasDueDate = hasDueDate;
        this.dueDate = dueDate;
        this.hasReminder = hasReminder;
        this.reminderDate = reminderDate;
        this.hasRepeat = hasRepeat;
        this.repeat = repeat;
        this.important = important;
        this.deleted = deleted;
        this.repeatDate = repeatDate;
        this.creationDate = creationDate;
        this.note = note;
        this.position = position;
    }
}
