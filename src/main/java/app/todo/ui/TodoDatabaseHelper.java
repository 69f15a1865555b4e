/*
 * Keeps the SQLite database of to-do lists and their items in two tables, where each item's
 * ITEM_LIST_ID holds its list's LIST_ID. SQLiteOpenHelper calls onCreate for a new database and
 * onUpgrade for an older version. The other methods open the database on each call to insert,
 * read, update or delete rows, and the read methods return cursors the caller must close.
 * setListDeleted only flags a list, while deleteList and deleteItemsByListId remove rows and must
 * be called separately to clear both tables.
 */
package app.todo.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class TodoDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Taken once, when the helper is built, and written as the literal CREATED_TIME default, so
     * rows added without a time get this moment, not their own insert time.
     */
    public final Long createdTime = System.currentTimeMillis();
    public final Context context;

    public TodoDatabaseHelper(Context context) {
        // onUpgrade migrates up to version 8, so raising this number needs a new case for old
        // version 8, or those databases would fall to default and stay unchanged.
        super(context, "todo.db", null, 8);
        this.context = context;
    }

    /**
     * A new database gets in one step every column that onUpgrade adds case by case.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
//        all todo lists information table info
        db.execSQL("create table to_do_list_table ( LIST_ID INTEGER PRIMARY KEY AUTOINCREMENT, LIST_TITLE TEXT, LIST_COLOR TEXT, LIST_DATE TEXT, LIST_DESCRIPTION TEXT DEFAULT NULL, LIST_SIZE INTEGER, LIST_DELETED INTEGER DEFAULT 0, LIST_DELETED_DATE TEXT DEFAULT NULL, IS_REMINDER_ON INTEGER DEFAULT 0, REMINDER_DATE TEXT DEFAULT NULL)");

//        all todo items information table info
        db.execSQL("create table TO_DO_ITEMS_TABLE ( ITEM_ID INTEGER PRIMARY KEY AUTOINCREMENT, ITEM_TITLE TEXT, ITEM_LIST_ID INTEGER , ITEM_COMPLETED INTEGER DEFAULT 0, IS_DUE_DATE INTEGER DEFAULT 0, DUE_DATE TEXT, IS_REMIND_ME INTEGER DEFAULT 0, REMIND_ME TEXT, IS_REPEAT INTEGER DEFAULT 0, REPEAT TEXT, IMPORTANT INTEGER DEFAULT 0, ITEM_DELETED INTEGER DEFAULT 0, REPEAT_DATE TEXT, CREATED_TIME INTEGER DEFAULT " + createdTime + ", NOTE TEXT DEFAULT \"\", ITEM_POSITION INTEGER DEFAULT 0)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
//        each case falls through so every later migration runs as well
        switch (oldV) {
            // Example: a database on version 5 enters at case 5 and runs the 5, 6 and 7 steps to
            // reach the version 8 layout, while version 1 runs every step.
            case 1:
                db.execSQL("ALTER TABLE to_do_list_table ADD COLUMN IS_REMINDER_ON INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE to_do_list_table ADD COLUMN REMINDER_DATE TEXT DEFAULT NULL");

            case 2:
                db.execSQL("ALTER TABLE TO_DO_ITEMS_TABLE ADD COLUMN IS_DUE_DATE INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE TO_DO_ITEMS_TABLE ADD COLUMN DUE_DATE TEXT");
                db.execSQL("ALTER TABLE TO_DO_ITEMS_TABLE ADD COLUMN IS_REMIND_ME INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE TO_DO_ITEMS_TABLE ADD COLUMN REMIND_ME TEXT");
                db.execSQL("ALTER TABLE TO_DO_ITEMS_TABLE ADD COLUMN IS_REPEAT INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE TO_DO_ITEMS_TABLE ADD COLUMN REPEAT TEXT");

            case 3:
                db.execSQL("ALTER TABLE TO_DO_ITEMS_TABLE ADD COLUMN IMPORTANT INTEGER DEFAULT 0");

            case 4:
                db.execSQL("ALTER TABLE TO_DO_ITEMS_TABLE ADD COLUMN ITEM_DELETED INTEGER DEFAULT 0");

            case 5:
                db.execSQL("ALTER TABLE TO_DO_ITEMS_TABLE ADD COLUMN REPEAT_DATE INTEGER DEFAULT 0");

            case 6:
                // SQLite fills the new column in existing rows with its default, so old items take
                // this helper's construction time as their creation time.
                db.execSQL("ALTER TABLE TO_DO_ITEMS_TABLE ADD COLUMN CREATED_TIME INTEGER DEFAULT " + createdTime);
                db.execSQL("ALTER TABLE TO_DO_ITEMS_TABLE ADD COLUMN NOTE TEXT DEFAULT \"\" ");

            case 7:
                db.execSQL("ALTER TABLE TO_DO_ITEMS_TABLE ADD COLUMN ITEM_POSITION INTEGER DEFAULT 0");

            // An old version outside 1 to 7 matches no step and the schema is left as it is.
            default:
                break;
        }
    }

    public final void walCheckpoint() {
        // Full mode waits for writers to finish, then copies every write-ahead log frame into the
        // main database file and returns one row of three integers.
        Cursor cursor = getWritableDatabase().rawQuery("PRAGMA wal_checkpoint(full)", null);
        if (cursor != null && cursor.moveToFirst()) {
            // The row holds the busy flag (1 if the checkpoint could not complete), the log size
            // in frames and the number of frames copied back.
            int busy = cursor.getInt(0);
            int log = cursor.getInt(1);
            int ck = cursor.getInt(2);
        }

        if (cursor != null)
            cursor.close();
    }

    public final long insertList(int size, int reminderIsOn, String listTitle, String listColor, String dateAndTime, String notes, String reminderDate) {
//        inserting a new list name at to the database
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("LIST_TITLE", listTitle);
        cv.put("LIST_COLOR", listColor);
        cv.put("LIST_DATE", dateAndTime);
        cv.put("LIST_DESCRIPTION", notes);
        cv.put("LIST_SIZE", size);
        // New lists start as not deleted, and LIST_DELETED_DATE keeps its NULL default.
        cv.put("LIST_DELETED", 0);
        cv.put("IS_REMINDER_ON", reminderIsOn);
        cv.put("REMINDER_DATE", reminderDate);
        long rowId = db.insert("to_do_list_table", null, cv);
        // insert returns the new LIST_ID, or -1 on failure, so either value passes through
        // unchanged.
        return (rowId == -1) ? -1 : rowId;
    }

    public final long insertItem(String itemTitle, int listId, int completed, int dueOn, String dueDate, int reminderOn, String reminderDate, int repeatOn, String repeatText, int important, int deleted, String repeatDate, Long creationMillis, String note, int position) {
//        inserting a new to do item to the database
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("ITEM_TITLE", itemTitle);
        cv.put("ITEM_LIST_ID", listId);
        cv.put("ITEM_COMPLETED", completed);
        cv.put("IS_DUE_DATE", dueOn);
        cv.put("DUE_DATE", dueDate);
        cv.put("IS_REMIND_ME", reminderOn);
        cv.put("REMIND_ME", reminderDate);
        cv.put("IS_REPEAT", repeatOn);
        cv.put("REPEAT", repeatText);
        cv.put("REPEAT_DATE", repeatDate);
        cv.put("IMPORTANT", important);
        cv.put("ITEM_DELETED", deleted);
        // An explicit creation time replaces the column's default; the call returns the new
        // ITEM_ID, or -1 if the insert fails.
        cv.put("CREATED_TIME", creationMillis);
        cv.put("NOTE", note);
        cv.put("ITEM_POSITION", position);

        return db.insert("TO_DO_ITEMS_TABLE", null, cv);
    }

    public final Cursor getItemsForList(int listId) {
//        getting the list of items associated with the given list id
        SQLiteDatabase db = getReadableDatabase();
        // listId is an int, so it is written into the SQL as a plain number. Deleted items are
        // included, and items that share a position come back in no fixed order.
        String query = "select * from TO_DO_ITEMS_TABLE where ITEM_LIST_ID = " + listId + " order by ITEM_POSITION asc";
        return db.rawQuery(query, null);
    }

    public final int deleteList(String listId) {
//        deleting a list by the given list id
        SQLiteDatabase db = getWritableDatabase();
        String whereClause = "LIST_ID = ?";
        String[] whereArgs = new String[]{ listId };
        // Returns how many rows were removed, which is 0 when no list has this id; the list's
        // items stay until deleteItemsByListId runs.
        return db.delete("to_do_list_table", whereClause, whereArgs);
    }

    public final void deleteItemsByListId(String listId) {
//        deleting items of a list associated with the given list id
        SQLiteDatabase db = getWritableDatabase();
        String whereClause = "ITEM_LIST_ID = ?";
        String[] whereArgs = new String[]{ listId };
        db.delete("TO_DO_ITEMS_TABLE", whereClause, whereArgs);
    }

    public final void setItemPosition(int position, String itemId) {
//        update to do item position in database
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("ITEM_POSITION", position);
        // An id that matches no row changes nothing and raises no error.
        db.update("TO_DO_ITEMS_TABLE", cv, "ITEM_ID = ?", new String[]{itemId});
    }

    public final Cursor getAllLists() {
//        getting all lists, including the deleted ones
        SQLiteDatabase db = getWritableDatabase();
        // LIST_DELETED is not filtered, so lists flagged as deleted are returned too.
        String query = "select * from to_do_list_table";
        return db.rawQuery(query, null);
    }

    public final Cursor getListById(int id) {
//        getting the list by the given list id
        SQLiteDatabase db = getReadableDatabase();
        // LIST_ID is the primary key, so the cursor holds at most one row.
        String query = "select * from to_do_list_table where LIST_ID = "  + id;
        return db.rawQuery(query, null);
    }

    public final void setListDeleted(String listId, int isDeleted, String deletedDate) {
//        setting whether the list is marked to be deleted or not. The key column name is "LIST_DELETED"
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        // The row stays and only the flag and date change, so passing 0 puts a flagged list back.
        cv.put("LIST_DELETED", isDeleted);
        cv.put("LIST_DELETED_DATE", deletedDate);
        db.update("to_do_list_table", cv, "LIST_ID = ?", new String[]{listId});
    }

    public final void setListReminder(String listId, int reminderOn, String reminderDate) {
//        updates the list reminder related values
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("IS_REMINDER_ON", reminderOn);
        cv.put("REMINDER_DATE", reminderDate);
        db.update("to_do_list_table", cv, "LIST_ID = ?", new String[]{listId});
    }

    /**
     * Changes only the item's reminder flag and time and leaves every other column as it was.
     */
    public final void setItemReminder(String itemId, int reminderOn, String reminderDate) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("IS_REMIND_ME", reminderOn);
        cv.put("REMIND_ME", reminderDate);
        db.update("TO_DO_ITEMS_TABLE", cv, "ITEM_ID = ?", new String[]{itemId});
    }

    public final void updateItem(String itemId, String itemTitle, int listId, int completed, int dueOn, String dueDate, int reminderOn, String reminderDate, int repeatOn, String repeatText, int important, int deleted, String repeatDate, String note, int position) {
//        updating items according to the changes made by user
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        // Every column except ITEM_ID and CREATED_TIME is overwritten, so callers must pass the
        // current values of any fields they are not changing.
        cv.put("ITEM_TITLE", itemTitle);
        cv.put("ITEM_LIST_ID", listId);
        cv.put("ITEM_COMPLETED", completed);
        cv.put("IS_DUE_DATE", dueOn);
        cv.put("DUE_DATE", dueDate);
        cv.put("IS_REMIND_ME", reminderOn);
        cv.put("REMIND_ME", reminderDate);
        cv.put("IS_REPEAT", repeatOn);
        cv.put("REPEAT", repeatText);
        cv.put("REPEAT_DATE", repeatDate);
        cv.put("IMPORTANT", important);
        cv.put("ITEM_DELETED", deleted);
        cv.put("NOTE", note);
        cv.put("ITEM_POSITION", position);
        db.update("TO_DO_ITEMS_TABLE", cv, "ITEM_ID = ?", new String[]{itemId});
    }
}
