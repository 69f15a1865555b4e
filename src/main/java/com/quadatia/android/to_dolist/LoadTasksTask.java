package com.quadatia.android.to_dolist;

import android.database.Cursor;
import android.os.Handler;

import app.todo.ui.ToDoItem;

import java.util.ArrayList;

public final class LoadTasksTask implements Runnable
{

    public final TasksFragment fragment;
    public final Cursor cursor;

    @Override
    public final void run()
    {
        ArrayList<ToDoItem> list;
        list = new ArrayList<>();
        // Id 0 marks this entry; TaskPillAdapter highlights position 0 by default.
        list.add(new ToDoItem(0, "All", "", 0, "", ""));
        while (cursor.moveToNext())
        {
            if (cursor.getInt(6) == 0)
            {
                // Column 2 is stored as text and parsed here. A non-numeric value throws
                // NumberFormatException, which ends the task before allPills is set or anything is
                // posted.
                ToDoItem item = new ToDoItem(cursor.getInt(0), cursor.getString(1), String.valueOf(cursor.getInt(5)), Integer.parseInt(cursor.getString(2)), cursor.getString(3), cursor.getString(4));
                list.add(item);
            }
        }
        // Filled before it is shown, so a load started by an earlier onStart can't add to it.
        fragment.allPills = list;
        handler.post(new LoadPillsTask(this));
    }

    public final Handler handler;

    public LoadTasksTask(TasksFragment fragment, Cursor cursor, Handler handler)
    {
        this.fragment = fragment;
        this.cursor = cursor;
        this.handler = handler;
    }
}
