/*
 * Runs on the main thread after LoadListTask, moving the loaded values into the activity's views.
 * It applies the colour, sorts both task lists and attaches them to their RecyclerViews, and wires
 * the add button, search field and close-search button to listeners that reach the activity back
 * through this object. Last it queues two guide steps, for the add button and the toolbar.
 */
package com.quadatia.android.to_dolist;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.todo.ui.ToDoSorter;

import java.util.LinkedList;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;
import me.toptas.fancyshowcase.internal.AndroidProperties;
import me.toptas.fancyshowcase.internal.FocusedView;
import me.toptas.fancyshowcase.internal.Properties;

public final class PostLoadRunnable implements Runnable {
    public final LoadListTask owner;

    public PostLoadRunnable(LoadListTask loadListTask) {
        this.owner = loadListTask;
    }

    @Override
    public final void run() {
        this.owner.activity.dateTextView.setText(this.owner.activity.subtitle);
        this.owner.activity.titleEditText.setText(this.owner.activity.listTitle);
        this.owner.activity.descriptionEditText.setText(this.owner.activity.listDescription);
        // Colour is applied here because listColor is known only after loading.
        CreateToDoListActivity.applyListColor(this.owner.activity, this.owner.activity.listColor);

        Animation animation = AnimationUtils.loadAnimation(this.owner.activity, R.anim.add_icon_animation);
        this.owner.activity.findViewById(R.id.image_fab_anim).startAnimation(animation);
        this.owner.activity.addItemButton.setOnClickListener(new AddTodoClickListener(this));

        // pending tasks
        this.owner.activity.recyclerView = this.owner.activity.findViewById(R.id.recycler_view);
        this.owner.activity.recyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        this.owner.activity.recyclerView.setLayoutManager(linearLayoutManager);
        // The saved sort mode replaces the constructor's default, with 8 (manual) when none is
        // stored; it must be set before sorting and before the sort dialog reads it.
        this.owner.activity.sortBy = this.owner.activity.prefs.getInt("SORT_BY", 8);
        ToDoSorter.sortItems(this.owner.activity.sortBy, this.owner.activity.tasks);

        this.owner.activity.adapter = new ToDoAdapter(this.owner.activity.tasks, this.owner.activity, new CreateCompletedListener(this.owner.activity));
        this.owner.activity.recyclerView.setAdapter(this.owner.activity.adapter);
        // Only the pending list can be dragged; the completed list gets no touch helper.
        new ItemTouchHelper(this.owner.activity.itemTouchCallback).attachToRecyclerView(this.owner.activity.recyclerView);

        // completed tasks
        this.owner.activity.completedRecyclerView = this.owner.activity.findViewById(R.id.recycler_view_completed);
        this.owner.activity.completedRecyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(1);
        this.owner.activity.completedRecyclerView.setLayoutManager(linearLayoutManager2);
        // Completed tasks use the same sort mode.
        ToDoSorter.sortItems(this.owner.activity.sortBy, this.owner.activity.completedTasks);
        this.owner.activity.completedAdapter = new ToDoAdapter(this.owner.activity.completedTasks, this.owner.activity, new CreatePendingListener(this.owner.activity));
        this.owner.activity.completedRecyclerView.setAdapter(this.owner.activity.completedAdapter);
        // Called once the completed view exists, since it sets that view's visibility.
        this.owner.activity.updateCompletedVisibility();

        this.owner.activity.searchView.setOnQueryTextListener(new SearchQueryListener(this));
        this.owner.activity.closeSearchButton.setOnClickListener(new CloseSearchClickListener(this));

        // guide steps for the add button and the toolbar
        Properties addItemOptions = new Properties(0);
        AndroidProperties addItemExtras = new AndroidProperties(0);
        addItemOptions.title = "Add items to your list.";
        addItemExtras.spannedTitle = null;
        // The rounded rectangle is kept in shape and reused for the second step.
        FocusShape shape = addItemOptions.focusShape = FocusShape.ROUNDED_RECTANGLE;
        addItemOptions.fancyId = "add_item";
        FloatingActionButton addButton = this.owner.activity.addItemButton;
        addItemOptions.focusedView = new FocusedView(addButton);
        FancyShowCaseView addItemStep = new FancyShowCaseView(this.owner.activity, addItemOptions, addItemExtras);

        Properties toolbarOptions = new Properties(0);
        AndroidProperties toolbarExtras = new AndroidProperties(0);
        toolbarOptions.title = "- Set Reminders.\n- Change Background Color.\n- Delete List.\n- Share List.";
        toolbarExtras.spannedTitle = null;
        toolbarOptions.focusShape = shape;
        toolbarOptions.fancyId = "toolbar_create_list";
        Toolbar toolbar = this.owner.activity.toolbar;
        toolbarOptions.focusedView = new FocusedView(toolbar);
        FancyShowCaseView toolbarStep = new FancyShowCaseView(this.owner.activity, toolbarOptions, toolbarExtras);

        // Steps go into the queue's list in order and show one after the other: add button first,
        // toolbar second.
        FancyShowCaseQueue sequence = new FancyShowCaseQueue();
        LinkedList steps = sequence.queue;
        steps.add(addItemStep);
        steps.add(toolbarStep);
        sequence.show();
    }
}
