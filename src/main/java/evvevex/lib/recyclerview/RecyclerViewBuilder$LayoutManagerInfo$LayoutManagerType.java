package evvevex.lib.recyclerview;

/**
 * The kind of layout manager that RecyclerViewBuilder creates from a LayoutManagerInfo.
 */
public enum RecyclerViewBuilder$LayoutManagerInfo$LayoutManagerType {
    LINEAR,
    GRID,
    STAGGERED_GRID
}
