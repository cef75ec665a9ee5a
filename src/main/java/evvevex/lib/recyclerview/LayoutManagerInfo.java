/*
 * Records the layout choice for a RecyclerView: either a ready LayoutManager, or a type,
 * orientation, span count and reverse flag from which one can be built later. A non-null
 * layoutManager takes precedence, and setGrid clears it so that the grid settings apply.
 */
package evvevex.lib.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * LayoutManagerInfo
 */
public final class LayoutManagerInfo {

    public final RecyclerView recyclerView;

    public RecyclerView.LayoutManager layoutManager;

    public RecyclerViewBuilder$LayoutManagerInfo$LayoutManagerType layoutManagerType;

    public int orientation;

    public int spanCount;

    public boolean reverseLayout;


    public LayoutManagerInfo(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.layoutManager = recyclerView.getLayoutManager();
        // keep the layout manager that is already set
        if (this.layoutManager != null) {
            // On this early return layoutManagerType stays null and orientation stays 0, so these
            // fields matter only after a setter clears the manager.
            return;
        }
        this.layoutManager = null;
        this.layoutManagerType = RecyclerViewBuilder$LayoutManagerInfo$LayoutManagerType.LINEAR;
        this.orientation = RecyclerView.VERTICAL;
        this.reverseLayout = false;
    }

    /* -----------------------------------------------------------------------------------------
     * public
     */

    /**
     * Set grid layout manager.
     *
     * @param orientation horizontal grid or vertical grid
     * @param spanCount how many columns or rows
     */
    public void setGrid(int orientation, int spanCount) {
        // Clearing the manager makes the grid fields take effect when a manager is built.
        this.layoutManager = null;
        this.layoutManagerType = RecyclerViewBuilder$LayoutManagerInfo$LayoutManagerType.GRID;
        this.orientation = orientation;
        // Span counts below 1 are clamped: setGrid(VERTICAL, 0) or setGrid(VERTICAL, -2) stores 1.
        this.spanCount = spanCount < 1 ? 1 : spanCount;
        this.reverseLayout = false;
    }
}
