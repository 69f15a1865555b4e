package app.todo.ui;

import android.view.View;

import com.quadatia.android.to_dolist.TasksFragment;

/**
 * Leaves search mode and brings back the title, menu button and add button hidden by the
 * search_tasks_card menu item.
 */
public final class SearchCloseClickListener implements View.OnClickListener {
    public final TasksFragment activity;

    public SearchCloseClickListener(TasksFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The query is cleared before the search views are hidden, so the search listener sees an
        // empty query.
        activity.searchView.setQuery("", true);
        activity.updateCompletedVisibility();
        activity.titleText.setVisibility(View.VISIBLE);
        activity.moreButton.setVisibility(View.VISIBLE);
        activity.addButton.setVisibility(View.VISIBLE);
        activity.searchView.setVisibility(View.GONE);
        activity.closeSearchButton.setVisibility(View.GONE);
    }
}
