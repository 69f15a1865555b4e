package com.quadatia.android.to_dolist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.ItemsLoader;
import app.todo.ui.ToDoItem;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskPillAdapter extends RecyclerView.Adapter
{

    public final Context context;
    public OnPillSelectListener selectListener;
    /**
     * This is the caller's list itself, not a copy, so the fragment's allPills and this adapter
     * share one list.
     */
    public final List<ToDoItem> pills;
    /**
     * Adapter position of the highlighted pill. 0 selects the first pill, which LoadTasksTask
     * makes the 'All' entry.
     */
    public int selectedPosition = 0;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        PillViewHolder pillHolder = (PillViewHolder) holder;
        String text = pills.get(position).title;
        pillHolder.pillText.setText(text);
        // Both branches set colour and tint, because recycled views would otherwise keep the
        // previous pill's styling.
        if (selectedPosition == pillHolder.getAdapterPosition())
        {
            pillHolder.pillText.setTextColor(context.getResources().getColor(R.color.colorBackground));
            pillHolder.pillLayout.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorPrimary)));
        }
        else
        {
            pillHolder.pillText.setTextColor(context.getResources().getColor(R.color.greyText));
            pillHolder.pillLayout.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.transparentPrimary)));
        }
    }

    // Marker for the pill selection target; the click handler reaches the fragment through PillSelectListener.
    public interface OnPillSelectListener
    {

    }

    /**
     * The click handler is installed once per created view, not per bind, so recycling doesn't
     * stack handlers.
     */
    public final class PillViewHolder extends RecyclerView.ViewHolder
    {

        public final FrameLayout pillLayout;
        public final TextView pillText;

        public PillViewHolder(View v)
        {
            super(v);
            pillText = v.findViewById(R.id.list_pill_text);
            pillLayout = v.findViewById(R.id.list_pill_layout);
            v.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View v)
                {
                    // Rebinds the old pill and then the new one, so those two rows redraw with
                    // swapped colours.
                    getAdapter().notifyItemChanged(getAdapter().selectedPosition);
                    // getAdapterPosition() returns -1 (RecyclerView.NO_POSITION) while the row is
                    // being removed; pills.get would then throw below.
                    getAdapter().selectedPosition = getAdapterPosition();
                    getAdapter().notifyItemChanged(getAdapter().selectedPosition);
                    // With no listener, only the highlight moves and no tasks are loaded.
                    if (getAdapter().selectListener != null)
                    {
                        int listId = getAdapter().pills.get(getAdapter().selectedPosition).id;
                        int position = getAdapter().selectedPosition;
                        // The cast assumes a PillSelectListener; any other implementation throws
                        // ClassCastException.
                        TasksFragment fragment = ((PillSelectListener) getAdapter().selectListener).loadPills.loadTasks.fragment;
                        // Each tap gets its own thread, so taps in quick succession start separate
                        // loaders.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        Handler handler = new Handler(Looper.getMainLooper());
                        executor.execute(new ItemsLoader(fragment, listId, handler));
                        // Its one task still runs; the thread then ends.
                        executor.shutdown();
                        fragment.selectedPillId = listId;
                        fragment.selectedPosition = position;
                    }
                }

            });
        }

        /**
         * Inside the anonymous listener, this refers to the listener, so the adapter is reached
         * through this method.
         */
        final TaskPillAdapter getAdapter()
        {
            return TaskPillAdapter.this;
        }
    }


    public TaskPillAdapter(Context context, List<ToDoItem> list)
    {
        this.pills = list;
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.list_pill_item_view, parent, false);
        return new PillViewHolder(view);
    }

    @Override
    public final int getItemCount()
    {
        return pills.size();
    }
}
