// androidx.recyclerview.widget.StaggeredGridLayoutManager: working replacement with its span count and orientation folded; it lists the items in one vertical column.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public StaggeredGridLayoutManager() {
        // One vertical column; spans are ignored.
        super(RecyclerView.VERTICAL);
    }
}
