/*
 * Filters the pending tasks as the search text changes, passing the text to the pending adapter's
 * filter and refreshing that adapter. Both handlers return false, leaving the SearchView its
 * default handling.
 */
package com.quadatia.android.to_dolist;

import android.widget.SearchView;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final PostLoadRunnable owner;

    public SearchQueryListener(PostLoadRunnable postLoadRunnable) {
        this.owner = postLoadRunnable;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        if (this.owner.owner.activity.tasks.contains(query)) {
            this.owner.owner.activity.adapter.filter.filter(query);
            this.owner.owner.activity.adapter.notifyDataSetChanged();
        }
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        // Only the pending adapter is filtered; the completed section is hidden while searching.
        this.owner.owner.activity.adapter.filter.filter(query);
        this.owner.owner.activity.adapter.notifyDataSetChanged();
        return false;
    }
}
