/*
 * Runs through LoadTasksTask's handler after allPills is filled. It shows the pills in a
 * horizontal row backed by a TaskPillAdapter, whose select listener leads back to this task. It
 * then starts an ItemsLoader for list id 0 on a new background thread that reports back through a
 * main-looper handler.
 */
package com.quadatia.android.to_dolist;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import ui.ItemsLoader;

public final class LoadPillsTask implements Runnable
{

    public final LoadTasksTask loadTasks;

    @Override
    public final void run()
    {
        TasksFragment fragment = loadTasks.fragment;
        // Orientation 0 is LinearLayoutManager.HORIZONTAL.
        fragment.pillRecyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireContext(), 0, false));
        fragment.pillAdapter = new TaskPillAdapter(fragment.requireContext(), fragment.allPills);
        fragment.pillAdapter.selectListener = new PillSelectListener(this);
        fragment.pillRecyclerView.setAdapter(fragment.pillAdapter);
        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        // Id 0 is the 'All' pill that LoadTasksTask puts first, which matches the adapter's
        // default selection.
        executor.execute(new ItemsLoader(fragment, 0, handler));
    }

    public LoadPillsTask(LoadTasksTask loadTasks)
    {
        this.loadTasks = loadTasks;
    }

}
