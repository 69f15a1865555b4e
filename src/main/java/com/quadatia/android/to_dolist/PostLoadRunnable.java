package com.quadatia.android.to_dolist;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.todo.ui.ToDoSorter;

import java.util.LinkedList;

/**
 * Runs on the main thread after LoadListTask has filled the activity's fields, and binds those
 * fields to the views.
 */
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
        CreateToDoListActivity.applyListColor(this.owner.activity, this.owner.activity.listColor);

        Animation animation = AnimationUtils.loadAnimation(this.owner.activity, R.anim.add_icon_animation);
        this.owner.activity.findViewById(R.id.image_fab_anim).startAnimation(animation);
        this.owner.activity.addItemButton.setOnClickListener(new AddTodoClickListener(this));

        // pending tasks
        this.owner.activity.recyclerView = this.owner.activity.findViewById(R.id.recycler_view);
        this.owner.activity.recyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        this.owner.activity.recyclerView.setLayoutManager(linearLayoutManager);
        // The sort order is restored from preferences, defaulting to 8 (manual). It is applied
        // before the adapters are created.
        this.owner.activity.sortBy = this.owner.activity.prefs.getInt("SORT_BY", 8);
        ToDoSorter.sortItems(this.owner.activity.sortBy, this.owner.activity.tasks);

        // Each adapter wraps the activity's own list object. Sorting that list in place and
        // notifying the adapter is enough to refresh it.
        this.owner.activity.adapter = new ToDoAdapter(this.owner.activity.tasks, this.owner.activity, new CreateCompletedListener(this.owner.activity));
        this.owner.activity.recyclerView.setAdapter(this.owner.activity.adapter);
        // Drag handling is attached to the pending list only.
        new ItemTouchHelper(this.owner.activity.itemTouchCallback).attachToRecyclerView(this.owner.activity.recyclerView);

        // completed tasks
        this.owner.activity.completedRecyclerView = this.owner.activity.findViewById(R.id.recycler_view_completed);
        this.owner.activity.completedRecyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(1);
        this.owner.activity.completedRecyclerView.setLayoutManager(linearLayoutManager2);
        ToDoSorter.sortItems(this.owner.activity.sortBy, this.owner.activity.completedTasks);
        this.owner.activity.completedAdapter = new ToDoAdapter(this.owner.activity.completedTasks, this.owner.activity, new CreatePendingListener(this.owner.activity));
        this.owner.activity.completedRecyclerView.setAdapter(this.owner.activity.completedAdapter);
        // Needs completedRecyclerView, so it must run after that field is assigned.
        this.owner.activity.updateCompletedVisibility();

        this.owner.activity.searchView.setOnQueryTextListener(new SearchQueryListener(this));
        this.owner.activity.closeSearchButton.setOnClickListener(new CloseSearchClickListener(this));

        // guide steps for the add button and the toolbar
        k9.m_2 addItemOptions = new k9.m_2(0);
        k9.a_2 addItemExtras = new k9.a_2(0);
        addItemOptions.a = "Add items to your list.";
        addItemExtras.a = null;
        // The same rounded shape is reused for both guide steps, which run in order as one
        // sequence.
        i9.k_2 shape = addItemOptions.p = i9.k_2.ROUNDED_RECTANGLE;
        addItemOptions.b = "add_item";
        FloatingActionButton addButton = this.owner.activity.addItemButton;
        addItemOptions.G = new k9.i(addButton);
        i9.j_2 addItemStep = new i9.j_2(this.owner.activity, addItemOptions, addItemExtras);

        k9.m_2 toolbarOptions = new k9.m_2(0);
        k9.a_2 toolbarExtras = new k9.a_2(0);
        toolbarOptions.a = "- Set Reminders.\n- Change Background Color.\n- Delete List.\n- Share List.";
        toolbarExtras.a = null;
        toolbarOptions.p = shape;
        toolbarOptions.b = "toolbar_create_list";
        Toolbar toolbar = this.owner.activity.toolbar;
        toolbarOptions.G = new k9.i(toolbar);
        i9.j_2 toolbarStep = new i9.j_2(this.owner.activity, toolbarOptions, toolbarExtras);

        i9.a_2 sequence = new i9.a_2();
        LinkedList steps = sequence.a;
        steps.add(addItemStep);
        steps.add(toolbarStep);
        sequence.b();
    }
}
