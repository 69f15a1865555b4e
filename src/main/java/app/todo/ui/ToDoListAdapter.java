package app.todo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatia.android.to_dolist.R;

import java.util.List;

public final class ToDoListAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * This is the same list object the caller passed in, and getItemCount and binding read it
     * live.
     */
    public final List<ToDoItem> items;
    public final boolean compact;
    public final Activity activity;

    public ToDoListAdapter(Activity activity, Context context, List<ToDoItem> itemList, boolean compact) {
        this.items = itemList;
        this.context = context;
        this.compact = compact;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Maps a 1–9 color code to a background color resource id, not to a color value. For example,
     * 3 gives bg_Yellow, while 0, 10 or a negative code fall back to colorContainer.
     * WidgetConfigClickListener uses it as well.
     */
    public static int priorityColor(int color) {
        switch (color) {
            case 1:
                return R.color.bg_Red;
            case 2:
                return R.color.bg_Orange;
            case 3:
                return R.color.bg_Yellow;
            case 4:
                return R.color.bg_Green;
            case 5:
                return R.color.bg_Blue;
            case 6:
                return R.color.bg_Grey;
            case 7:
                return R.color.bg_Pink;
            case 8:
                return R.color.bg_Purple;
            case 9:
                return R.color.bg_Brown;
            default:
                return R.color.colorContainer;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_view, parent, false);
        return new ToDoViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ToDoViewHolder toDoViewHolder = (ToDoViewHolder) holder;

        ToDoItem currentItem = items.get(position);

        String title = currentItem.title;
        toDoViewHolder.titleView.setText(title);
        toDoViewHolder.numberView.setText(currentItem.number);

        // priorityColor returns a resource id, so it is resolved to a color through the context's
        // resources before tinting.
        ColorStateList colorStateList = ColorStateList.valueOf(context.getResources().getColor((priorityColor(currentItem.color))));
        toDoViewHolder.itemLayout.setBackgroundTintList(colorStateList);

        toDoViewHolder.dateView.setText(currentItem.date);

        // A new helper is built on every bind and handed to the listeners made for this row.
        TodoDatabaseHelper repository = new TodoDatabaseHelper(context);

        // position is captured as it stands at bind time.
        RecentlyDeletedMenuListener listener = new RecentlyDeletedMenuListener(
                this,
                toDoViewHolder,
                repository,
                currentItem,
                position
        );

        // Set on every bind, so a recycled holder always points at its current item.
        toDoViewHolder.moreView.setOnClickListener(listener);

        // In widget configuration mode a tap picks the list for the widget.
        if (compact) {
            toDoViewHolder.moreView.setVisibility(View.GONE);
            WidgetConfigClickListener widgetConfigClickListener = new WidgetConfigClickListener(this, currentItem, repository);
            toDoViewHolder.itemView.setOnClickListener(widgetConfigClickListener);
        }
    }

    /**
     * Holder that caches the card's views so binding avoids repeated findViewById lookups.
     */
    public final class ToDoViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout itemLayout;
        public final TextView titleView;
        public final TextView numberView;
        public final TextView dateView;
        public final ImageView moreView;

        public ToDoViewHolder(View view) {

            super(view);

            itemLayout = view.findViewById(R.id.list_item_view);

            titleView = view.findViewById(R.id.text_to_do_title);
            numberView = view.findViewById(R.id.text_to_do_no);

            ImageView listImage = view.findViewById(R.id.image_check);

            dateView = view.findViewById(R.id.date_text);

            moreView = view.findViewById(R.id.image_more);
        }
    }
}
