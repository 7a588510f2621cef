package app.ui.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds spacing around RecyclerView items; the spacing value is in pixels and the same on every
 * side that receives it.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    /**
     * Not final because a value of -1 is replaced by the resolved type on first use and then kept,
     * so a later layout manager change is not picked up.
     */
    private int layoutType;

    /**
     * Constructor with specific layout type
     *
     * @param spacing    Spacing in pixels
     * @param layoutType 0=Horizontal, 1=Vertical, 2=Grid, -1=detect from the layout manager
     */
    public SpacingItemDecoration(int spacing, int layoutType) {
        this.spacing = spacing;
        this.layoutType = layoutType;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        int itemCount = state.getItemCount();

        applyOffsets(outRect, parent.getLayoutManager(), position, itemCount);
    }

    private void applyOffsets(Rect rect, RecyclerView.LayoutManager layoutManager,
                              int position, int itemCount) {

        // Auto-detect layout type if needed
        if (layoutType == -1) {
            // Resolved once, from the first layout manager seen; any value other than 0, 1 or 2
            // afterwards leaves the offsets untouched.
            layoutType = resolveLayoutType(layoutManager);
        }

        switch (layoutType) {
            case 0: // Horizontal
                rect.left = spacing;
                // Only the last item gets a trailing gap, so adjacent items share a single spacing
                // between them instead of doubling it.
                rect.right = (position == itemCount - 1) ? spacing : 0;
                rect.top = rect.bottom = spacing;
                break;

            case 1: // Vertical
                rect.top = spacing;
                rect.bottom = (position == itemCount - 1) ? spacing : 0;
                break;

            case 2: // Grid
                if (layoutManager instanceof GridLayoutManager) {
                    int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                    // Ceiling division: 7 items in 3 spans give (7+2)/3 = 3 rows.
                    int rowCount = (itemCount + spanCount - 1) / spanCount;

                    // Left spacing for every cell, right spacing only for the last column
                    rect.left = spacing;
                    // Column is taken as position modulo spanCount, which assumes every item
                    // occupies one span.
                    rect.right = (position % spanCount == spanCount - 1) ? spacing : 0;

                    // Top spacing for every cell, bottom spacing only for the last row
                    rect.top = spacing;
                    // With 7 items and 3 spans, positions 6 and up are in row 2, the last row, and
                    // get bottom spacing.
                    rect.bottom = (position / spanCount == rowCount - 1) ? spacing : 0;
                }
                // Without a GridLayoutManager the grid case sets no offsets at all.
                break;
        }
    }

    private int resolveLayoutType(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            return 2; // Grid
        }

        if (layoutManager.canScrollHorizontally()) {
            return 0; // Horizontal
        }

        return 1; // Vertical (default)
    }
}
