/*
 * Runs after LoadDataTask and builds the CardActivity screen from the loaded data. It touches
 * views, so it has to run on the main thread. It creates the two RecyclerViews and adapters over
 * the activity's task lists, sets the empty-state view and add-task entry points, and wires the
 * search box. Because CardActivity's menu waits for activity.adapter, its actions only start
 * working once this has run.
 */
package com.quadatia.android.to_dolist;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SearchView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.todo.ui.ToDoSorter;

final class InitUiRunnable implements Runnable {
	private final LoadDataTask owner;

	InitUiRunnable(LoadDataTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		final Animation rotateAnimation = AnimationUtils.loadAnimation(owner.activity, R.anim.add_icon_animation);
		final CardActivity activity = owner.activity;
		final View fabAnim = activity.findViewById(R.id.image_fab_anim);
		fabAnim.startAnimation(rotateAnimation);
		// The add dialog opens from the button, and also right away when the launching intent
		// carries "addNew" set to true.
		activity.addItemButton.setOnClickListener(view -> CardActivity.showAddTaskDialog(activity));

		if (activity.getIntent().getBooleanExtra("addNew", false)) {
			CardActivity.showAddTaskDialog(activity);
		}
		// Decided once here; the empty view is shown only when both lists are empty.
		if (activity.completedTasks.size() == 0 && activity.tasks.size() == 0) {
			activity.noListsLayout.setVisibility(View.VISIBLE);
		} else {
			activity.noListsLayout.setVisibility(View.GONE);
		}

		activity.titleTextView.setText(activity.listTitle);

		activity.recyclerView = activity.findViewById(R.id.recycler_view_card);
		activity.recyclerView.setHasFixedSize(false);
		final LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
		activity.recyclerView.setLayoutManager(layoutManager);

		// Open tasks get CardCompletedListener and completed tasks get CardPendingListener, so
		// each list is handled by a different listener.
		activity.adapter = new ToDoAdapter(activity.tasks, activity,
				new CardCompletedListener(activity), activity.listMode);
		activity.recyclerView.setAdapter(activity.adapter);

		// In listMode 2 there is no swipe handling, and both lists are sorted with key 0 instead
		// of the saved order.
		if (activity.listMode != 2) {
			final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(activity.swipeCallback);
			itemTouchHelper.attachToRecyclerView(activity.recyclerView);
		} else {
			ToDoSorter.sortItems(0, activity.tasks);
			ToDoSorter.sortItems(0, activity.completedTasks);
		}

		activity.completedRecyclerView = activity.findViewById(R.id.recycler_view_completed_card);
		activity.completedRecyclerView.setHasFixedSize(false);
		final LinearLayoutManager completedLayoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
		activity.completedRecyclerView.setLayoutManager(completedLayoutManager);

		activity.completedAdapter = new ToDoAdapter(activity.completedTasks,
				activity, new CardPendingListener(activity), activity.listMode);
		activity.completedRecyclerView.setAdapter(activity.completedAdapter);

		activity.updateCompletedVisibility();

		activity.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				if (activity.tasks.contains(query)) {
					activity.adapter.filter.filter(query);
					activity.adapter.refresh();
				}
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Each keystroke filters the open-task adapter; returning false leaves the
				// SearchView's default handling in place.
				activity.adapter.filter.filter(newText);
				activity.adapter.refresh();
				return false;
			}
		});

		activity.closeSearchButton.setOnClickListener(v -> {
			activity.searchView.setQuery("", true);
			// Restores the completed section through updateCompletedVisibility, so it comes back
			// only if the preference and task count allow it.
			activity.updateCompletedVisibility();
			activity.toolbar.setVisibility(View.VISIBLE);
			activity.titleTextView.setVisibility(View.VISIBLE);
			activity.searchView.setVisibility(View.GONE);
			activity.closeSearchButton.setVisibility(View.GONE);
		});
	}
}
