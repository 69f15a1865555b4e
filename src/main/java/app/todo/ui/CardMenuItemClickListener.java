/*
 * Handles the card popup menu built by CardMenuOpenListener, dispatching on the item id to open
 * list creation, print, toggle completed-task visibility, share pending titles as plain text,
 * enter search mode or pick a sort order. The completed toggle and the sort choice are kept in the
 * fragment's preferences under SHOW_COMPLETED and SORT_BY. The toggle also relabels the menu's
 * third item in place so it matches the new state. A sort choice is held in activity.pendingSortBy
 * and only becomes activity.sortBy when the dialog's confirm text is tapped.
 */
package app.todo.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quadatia.android.to_dolist.CreateToDoListActivity;
import com.quadatia.android.to_dolist.R;
import com.quadatia.android.to_dolist.TasksFragment;

import java.util.List;

public final class CardMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final TasksFragment activity;
    /**
     * Kept so the hide/show entry at index 2 can be relabelled after a toggle.
     */
    public final PopupMenu menu;

    public CardMenuItemClickListener(TasksFragment activity, PopupMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every known id returns true; any other id returns false, marking the click as not
        // handled.
        switch (item.getItemId()) {
            case R.id.add_list:
                activity.startActivity(new Intent(activity.requireActivity(), CreateToDoListActivity.class));
                break;//break for case add list
            case R.id.print_list_card:
                // The print title is that of the selected pill, allPills at selectedPosition, and
                // both pending and completed items are passed.
                ToDoSorter.printList(activity.requireContext(), activity.allPills.get(activity.selectedPosition).title,
                        activity.pendingItems, activity.completedItems);
                break;//break for case print list
            case R.id.hide_completed_card:
                // A missing SHOW_COMPLETED reads as 1 (shown), so the first toggle hides completed
                // tasks.
                int showCompleted = activity.prefs.getInt("SHOW_COMPLETED", 1);
                if (showCompleted == 1) {
                    activity.prefsEditor.putInt("SHOW_COMPLETED", 0);
                    // Index 2 is the hide/show entry on this live popup; CardMenuOpenListener sets
                    // its label again from prefs each time a menu is built.
                    menu.getMenu().getItem(2).setIcon(R.drawable.circle_unchecked);
                    menu.getMenu().getItem(2).setTitle("Show completed Tasks");
                } else {
                    activity.prefsEditor.putInt("SHOW_COMPLETED", 1);
                    menu.getMenu().getItem(2).setIcon(R.drawable.hide);
                    menu.getMenu().getItem(2).setTitle("Hide completed Tasks");
                }
                // apply updates the in-memory preferences at once, before
                // updateCompletedVisibility runs.
                activity.prefsEditor.apply();
                activity.updateCompletedVisibility();
                return true;
            case R.id.share_list_card:
                // Builds a numbered list of pending titles only; two pending tasks A and B give My
                // List, a blank line, 1. A and 2. B.
                String toShare = "My List\n";
                for (int position = 0; position < activity.pendingItems.size(); position++)
                    toShare += "\n" + (position + 1) + ". " + activity.pendingItems.get(position).title;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, toShare);
                activity.startActivity(shareIntent);
                break;//break for case share
            case R.id.search_tasks_card:
                // Entering search hides the title, menu button, completed header and add button.
                // SearchCloseClickListener restores the title, menu button and add button.
                activity.titleText.setVisibility(View.INVISIBLE);
                activity.moreButton.setVisibility(View.INVISIBLE);
                activity.searchView.setVisibility(View.VISIBLE);
                activity.closeSearchButton.setVisibility(View.VISIBLE);
                activity.completedText.setVisibility(View.GONE);
                activity.addButton.setVisibility(View.GONE);
                break;
            case R.id.sort_card:
                final Dialog dialog = new Dialog(activity.requireContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.sort_dialog);

                RadioGroup radioGroup = dialog.findViewById(R.id.radioGroup);
                // sortBy doubles as the radio button's child index, so the buttons in sort_dialog
                // must stay in sortBy order, since the index is both read here and written back in
                // the listener below.
                RadioButton radioSelected = (RadioButton) radioGroup.getChildAt(activity.sortBy);
                radioSelected.setChecked(true);
                // Each opening starts from the shown order, so an earlier unconfirmed choice is
                // not applied.
                activity.pendingSortBy = activity.sortBy;
                // Only pendingSortBy changes while the dialog is open; closing it without the
                // confirm text leaves sortBy as it was.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        RadioButton radioButton = dialog.findViewById(checkedId);
                        activity.pendingSortBy = group.indexOfChild(radioButton);
                    }
                });

                ((TextView) dialog.findViewById(R.id.select_sort_text)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming stores the choice, saves it under SORT_BY, re-sorts both
                        // pending and completed lists, and redraws both adapters before closing.
                        activity.sortBy = activity.pendingSortBy;
                        activity.prefsEditor.putInt("SORT_BY", activity.sortBy);
                        activity.prefsEditor.apply();
                        List<Task> items = activity.pendingItems;
                        ToDoSorter.sortItems(activity.sortBy, items);
                        items = activity.completedItems;
                        ToDoSorter.sortItems(activity.sortBy, items);
                        activity.adapter.notifyDataSetChanged();
                        activity.completedAdapter.notifyDataSetChanged();
                        dialog.cancel();
                    }
                });
                dialog.show();
                // Sizing is applied after show, stretching the dialog to full width with its
                // height fitted to the content.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                break;//break for case sort
            default:
                return false;
        }
        return true;
    }
}
