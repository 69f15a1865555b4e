// androidx.recyclerview.widget.LinearLayoutManager: working replacement; the RecyclerView lays its rows out in this orientation and order.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Here setStackFromEnd does nothing; the real one fills rows from the end.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    /** The (Context, orientation, false) constructor with the context and the flag folded. */
    public LinearLayoutManager(int orientation) {
        super(orientation);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(orientation);
        reverse = reverseLayout;
    }

    /** The last item comes first. */
    public void setReverseLayout(boolean reverseLayout) {
        reverse = reverseLayout;
    }

    /** The rows here start at the top either way. */
    public void setStackFromEnd(boolean stackFromEnd) {
    }
}
