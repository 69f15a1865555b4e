/*
 * Shows the list_menu popup when a row's more icon is clicked and acts on the chosen entry for the
 * bound list item. Edit opens CreateToDoListActivity with "list_id". Delete cancels each item's
 * alarm and rewrites the item with some fields reset, flags the list deleted with the current
 * time, cancels and resets the list's own alarm, and removes the row from adapter.items. Share
 * builds a plain-text summary from the database and sends it with ACTION_SEND. The delete steps
 * run in that order on the calling thread, so the database is written before the visible row goes.
 */
package app.todo.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.quadatia.android.to_dolist.CreateToDoListActivity;
import com.quadatia.android.to_dolist.NotificationReceiver;
import com.quadatia.android.to_dolist.R;

import java.text.SimpleDateFormat;

public final class ListMenuClickListener implements View.OnClickListener {
    public final TodoListAdapter adapter;
    public final TodoListAdapter.ViewHolder holder;
    public final TodoDatabaseHelper dbHelper;
    public final ToDoItem item;
    public final int position;

    public ListMenuClickListener(TodoListAdapter adapter, TodoListAdapter.ViewHolder holder, TodoDatabaseHelper dbHelper, ToDoItem item, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.dbHelper = dbHelper;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(
                adapter.context,
                holder.moreIcon
        );
        popupMenu.getMenuInflater().inflate(
                R.menu.list_menu,
                popupMenu.getMenu()
        );
        popupMenu.setOnMenuItemClickListener(
                new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public final boolean onMenuItemClick(MenuItem menuItem) {
                        // Each branch returns true once it has handled its entry; an id matching
                        // none of the three falls through to false.
                        int id = menuItem.getItemId();
                        if (id == R.id.edit_list) {
                            Intent editList = new Intent(
                                    adapter.context,
                                    CreateToDoListActivity.class
                            );
                            editList.putExtra(
                                    "list_id",
                                    item.id
                            );

                            adapter.context.startActivity(editList);
                            return true;
                        }

                        if (id == R.id.delete_list) {
                            // The deletion time is formatted as day, short month, year and 12-hour
                            // time with an AM/PM marker, in the default locale and time zone.
                            SimpleDateFormat dateFormat = new SimpleDateFormat(
                                    "dd MMM yyyy hh:mm a"
                            );
                            String formattedDate = dateFormat.format(
                                    System.currentTimeMillis()
                            );

                            // For every item in the list, the alarm is cancelled using the
                            // column-0 id, and the row is rewritten with its own cursor values
                            // except for the literal 0, "" and 1 arguments, which overwrite those
                            // fields.
                            Cursor allRemindersCursor = dbHelper.getItemsForList(item.id);
                            while (allRemindersCursor.moveToNext()) {
                                CreateToDoListActivity.cancelAlarm(adapter.context, allRemindersCursor.getInt(0));
                                dbHelper.updateItem(
                                        String.valueOf(allRemindersCursor.getInt(0)),
                                        allRemindersCursor.getString(1),
                                        allRemindersCursor.getInt(2),
                                        allRemindersCursor.getInt(3),
                                        allRemindersCursor.getInt(4),
                                        allRemindersCursor.getString(5),
                                        0,
                                        "",
                                        0,
                                        "",
                                        allRemindersCursor.getInt(10),
                                        1,
                                        "",
                                        allRemindersCursor.getString(14),
                                        allRemindersCursor.getInt(15)
                                );
                            }
                            allRemindersCursor.close();

                            dbHelper.setListDeleted(
                                    String.valueOf(item.id),
                                    1,
                                    formattedDate
                            );

                            // The list's alarm is cancelled under the negated list id, unlike the
                            // per-item ids used in the loop above.
                            CreateToDoListActivity.cancelAlarm(adapter.context, -item.id);

                            dbHelper.setListReminder(
                                    String.valueOf(item.id),
                                    0,
                                    ""
                            );

                            // This is rebuilt with the same receiver and request code (-item.id).
                            // AlarmManager.cancel only removes an alarm whose PendingIntent
                            // matches.
                            Intent alarmIntent = new Intent(
                                    adapter.context,
                                    NotificationReceiver.class
                            );
                            PendingIntent pendingIntent;

                            // FLAG_IMMUTABLE exists only from API 23, so earlier releases use
                            // FLAG_UPDATE_CURRENT alone.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                pendingIntent = PendingIntent.getBroadcast(
                                        adapter.context,
                                        -item.id,
                                        alarmIntent,
                                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                                );
                            } else {
                                pendingIntent = PendingIntent.getBroadcast(
                                        adapter.context,
                                        -item.id,
                                        alarmIntent,
                                        PendingIntent.FLAG_UPDATE_CURRENT
                                );
                            }
                            AlarmManager alarmManager = (AlarmManager) adapter.context.getSystemService(Context.ALARM_SERVICE);
                            alarmManager.cancel(pendingIntent);

                            // remove(int) drops the row at the position captured at bind time.
                            // notifyDataSetChanged then rebinds every row, giving each remaining
                            // row a listener that holds its new position.
                            adapter.items.remove(position);
                            adapter.notifyDataSetChanged();

                            return true;
                        }

                        if (id == R.id.share_list) {

                            // The share intent is started directly from the adapter's context,
                            // without a chooser.
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");

                            String all_reminders = "";
                            int kk = 0;

                            Cursor allRemindersCursor = dbHelper.getItemsForList(item.id);
                            // Items are numbered from 1 in cursor order. For example, items Milk
                            // and Bread give "1. Milk\n2. Bread\n", later prefixed with "\nLIST :
                            // \n". With no items, the LIST section is left out.
                            while (allRemindersCursor.moveToNext()) {
                                kk++;
                                all_reminders =
                                        all_reminders + kk + ". " + allRemindersCursor.getString(1) + "\n";
                            }
                            allRemindersCursor.close();
                            if (!all_reminders.equals("")) {
                                all_reminders = "\nLIST : \n" + all_reminders;
                            }

                            Cursor allDesCursor = dbHelper.getListById(item.id);
                            String des = "";
                            // Column 4 of the list row gives the description. If there are several
                            // rows the last one wins, and with none the string stays empty, so no
                            // DESCRIPTION section is added.
                            while (allDesCursor.moveToNext()) {
                                des = allDesCursor.getString(4);
                            }
                            allDesCursor.close();
                            if (!des.equals("")) {
                                des = "\nDESCRIPTION : " + des;
                            }

                            // For title Shopping, description Weekly and the two items above, the
                            // text is "TITLE : Shopping\nDESCRIPTION : Weekly\nLIST : \n1.
                            // Milk\n2. Bread\n".
                            sendIntent.putExtra(
                                    Intent.EXTRA_TEXT,
                                    "TITLE : " + item.title + des + all_reminders
                            );
                            adapter.context.startActivity(
                                    sendIntent
                            );
                            return true;
                        }
                        // false tells PopupMenu the entry was not handled here.
                        return false;
                    }
                }
        );
        popupMenu.show();
    }
}
