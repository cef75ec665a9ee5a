package app.ui;

/**
 * The go-to-top button's three packed colors, in the order GoToTopDefaults.createColors resolves
 * their keys: background, arrow bottom, arrow top.
 */
public final class SeslGoToTopColors {
    public final long background;
    public final long arrowBottom;
    public final long arrowTop;

    public SeslGoToTopColors(long background, long arrowBottom, long arrowTop) {
        this.background = background;
        this.arrowBottom = arrowBottom;
        this.arrowTop = arrowTop;
    }
}
