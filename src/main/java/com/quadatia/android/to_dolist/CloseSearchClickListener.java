/*
 * Leaves search mode: it clears the query, restores the title, description and toolbar, and hides
 * the search field and this close button again.
 */
package com.quadatia.android.to_dolist;

import android.view.View;

public final class CloseSearchClickListener implements View.OnClickListener {
    public final PostLoadRunnable owner;

    public CloseSearchClickListener(PostLoadRunnable postLoadRunnable) {
        this.owner = postLoadRunnable;
    }

    @Override
    public final void onClick(View view) {
        // Clearing the query goes through SearchQueryListener, whose text-change handler refilters
        // the pending adapter.
        this.owner.owner.activity.searchView.setQuery("", true);
        // The completed section is not simply made visible: it returns only if the setting allows
        // it and there are completed tasks.
        this.owner.owner.activity.updateCompletedVisibility();
        this.owner.owner.activity.titleEditText.setVisibility(View.VISIBLE);
        this.owner.owner.activity.descriptionEditText.setVisibility(View.VISIBLE);
        this.owner.owner.activity.toolbar.setVisibility(View.VISIBLE);
        this.owner.owner.activity.searchView.setVisibility(View.GONE);
        this.owner.owner.activity.closeSearchButton.setVisibility(View.GONE);
    }
}
