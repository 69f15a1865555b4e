package app.todo.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatia.android.to_dolist.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView Adapter
 * The adapter class for the RecyclerView, contains the ToDoItems data and
 * populates the rows if the recycler view
 */
public final class TodoListAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Custom filter for the recycler view, for more information see the
     * documentation for ListFilter
     */
    public final ListFilter filter;
    /**
     * The items currently shown
     */
    public final List<ToDoItem> items;
    /**
     * All items, used as the source when filtering
     */
    public final ArrayList itemsCopy;
    public final Context context;
    public final boolean gridMode;

    /**
     * Initialize the dataset of the Adapter.
     *
     * @param activity: the activity used as context for the views.
     * @param items:    ArrayList of ToDoItem containing the data to populate views to be used
     *                  by RecyclerView.
     * @param gm:       boolean variable to check if the list is set to grid mode or not, if
     *                  'true' then the adapter populates grid_item_views otherwise it populates
     *                  list_item_views
     */
    public TodoListAdapter(
            androidx.fragment.app.FragmentActivity activity,
            ArrayList<ToDoItem> items,
            boolean gm
    ) {
        // ListFilter only stores this reference, so creating it before the other fields are set is
        // fine.
        this.filter = new ListFilter(this);
        // items is the caller's list itself and is changed in place by filtering and by delete.
        this.items = items;
        // A snapshot taken here. Items added to items later are not part of it, so searches do not
        // find them.
        this.itemsCopy = new ArrayList(items);
        this.context = activity;
        this.gridMode = gm;
    }

    /**
     * Create new views (invoked by the layout manager)
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup viewGroup,
            int viewType
    ) {
        // Create a new view, which defines the UI of the list item
        View view;

        // The layout is chosen once per adapter. ViewHolder reads the same gridMode, so view ids
        // and fields stay in step.
        if (gridMode)
            view = LayoutInflater.from(
                    viewGroup.getContext()
            ).inflate(
                    R.layout.grid_item_view,
                    viewGroup,
                    false
            );
        else
            view = LayoutInflater.from(
                    viewGroup.getContext()
            ).inflate(
                    R.layout.list_item_view,
                    viewGroup,
                    false
            );

        return new ViewHolder(view);
    }

    /**
     * Replace the contents of a view (invoked by the layout manager)
     */
    @Override
    public final void onBindViewHolder(
            RecyclerView.ViewHolder viewHolder,
            final int position
    ) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        ToDoItem item = items.get(position);

        holder.titleText.setText(
                item.title
        );
        // bodyText exists only in grid mode. In list mode it stays null and must not be touched.
        if (gridMode)
            holder.bodyText.setText(
                    item.body
            );
        holder.numberText.setText(
                item.number
        );

        // Find the color resource for the background color of the list item.
        Resources resources = context.getResources();
        int backgroundColorId;

        // Colour codes 1 to 9 pick a named colour. Any other value, including 0 or a negative one,
        // uses colorContainer.
        switch (item.color) {
            case 1:
                backgroundColorId = R.color.bg_Red;
                break;
            case 2:
                backgroundColorId = R.color.bg_Orange;
                break;
            case 3:
                backgroundColorId = R.color.bg_Yellow;
                break;
            case 4:
                backgroundColorId = R.color.bg_Green;
                break;
            case 5:
                backgroundColorId = R.color.bg_Blue;
                break;
            case 6:
                backgroundColorId = R.color.bg_Grey;
                break;
            case 7:
                backgroundColorId = R.color.bg_Pink;
                break;
            case 8:
                backgroundColorId = R.color.bg_Purple;
                break;
            case 9:
                backgroundColorId = R.color.bg_Brown;
                break;
            default:
                backgroundColorId = R.color.colorContainer;
                break;
        }

        final int backgroundColor = resources.getColor(
                backgroundColorId
        );

        holder.itemLayout.setBackgroundTintList(
                ColorStateList.valueOf(backgroundColor)
        );

        holder.dateText.setText(
                item.date
        );

        // A new helper is made on every bind and handed to that row's menu listener.
        final TodoDatabaseHelper dbHelper = new TodoDatabaseHelper(context);

        OpenListClickListener openListClickListener = new OpenListClickListener(this, item);
        holder.itemView.setOnClickListener(openListClickListener);

        // The bound position is captured here. Delete removes items at this index, not by item.
        ListMenuClickListener listMenuClickListener = new ListMenuClickListener(this, holder, dbHelper, item, position);
        holder.moreIcon.setOnClickListener(listMenuClickListener);

    }

    /*
     * Returns the size of the dataset (invoked by the layout manager)
     */
    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Function allows our class to get access to the custom ListFilter class from
     * other classes.
     *
     * @return The custom filter for the recycler view
     */
    @Override
    public final Filter getFilter() {
        return filter;
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Subclass of RecyclerView.b0_2 allows the contents of the
     * list items in the RecyclerView to be reused by the recycler view layout manager.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The view fields within the list item
         */
        public final ConstraintLayout itemLayout;
        public final TextView numberText;
        public final TextView titleText;
        public final TextView dateText;
        public final ImageView moreIcon;

        /**
         * If the recycler view is grid mode, then it will have an extra text view for description
         */
        public TextView bodyText;

        /**
         * This is an inner class so it can read the adapter's gridMode when picking view ids.
         */
        public ViewHolder(View v) {

            super(v);
            // The container id differs by layout: grid_item_view in grid mode, list_item_view
            // otherwise.
            if (gridMode) {
                bodyText = v.findViewById(R.id.body_text);
                itemLayout = v.findViewById(R.id.grid_item_view);
            } else {
                itemLayout = v.findViewById(R.id.list_item_view);
            }

            numberText = (TextView) v.findViewById(R.id.text_to_do_no);
            titleText = (TextView) v.findViewById(R.id.text_to_do_title);
            dateText = (TextView) v.findViewById(R.id.date_text);
            moreIcon = (ImageView) v.findViewById(R.id.image_more);
        }
    }
}
