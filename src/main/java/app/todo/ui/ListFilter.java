package app.todo.ui;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * search method
 * A {@link Filter} which filters the contents of the recycler view list
 * by title and body.
 */
public final class ListFilter extends Filter {
    /**
     * A reference to the list adapter to get changes made to the list from search results
     */
    public final TodoListAdapter adapter;

    /**
     * Constructor to initialize an instance of the filter with the list adapter
     *
     * @param adapter The adapter instance for the list
     */
    public ListFilter(TodoListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        List<ToDoItem> filteredList = new ArrayList<>();

        // Get a list of ToDoItems matching the text query
        if (constraint == null || constraint.length() == 0) {
            filteredList.addAll(adapter.itemsCopy);
        } else {
            // A case-insensitive substring test on title or body. The query is trimmed, but inner
            // spaces still have to match. For example, "mil" matches the title "Buy Milk".
            String filterPattern = constraint.toString().toLowerCase().trim();

            for (ToDoItem item : (ArrayList<ToDoItem>) adapter.itemsCopy) {
                if (item.title.toLowerCase().trim().contains(filterPattern) || item.body.toLowerCase().trim().contains(filterPattern)) {
                    filteredList.add(item);
                }
            }
        }

        FilterResults result = new FilterResults();
        result.values = filteredList;

        return result;
    }

    /**
     * Override of the publishResults function to add the search results to the list adapter.
     *
     * @param constraint The constraint used to filter the results
     * @param results    The results from the filtering operation
     */
    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        // items is refilled in place so the adapter keeps the same list object. itemsCopy is not
        // changed here, so every search starts from the full set.
        adapter.items.clear();
        adapter.items.addAll((List<ToDoItem>) results.values);
        adapter.notifyDataSetChanged();
    }
}
