/*
 * Carries the LoadPillsTask into TaskPillAdapter, whose click handler follows
 * loadPills.loadTasks.fragment to reach the TasksFragment.
 */
package com.quadatia.android.to_dolist;

public final class PillSelectListener implements TaskPillAdapter.OnPillSelectListener
{

    public final LoadPillsTask loadPills;

    public PillSelectListener(LoadPillsTask loadPills)
    {
        this.loadPills = loadPills;
    }
}
