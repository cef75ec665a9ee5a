/*
 * Holds five int measurements of a grid layout and gives them value semantics. Two configs are
 * equal, hash alike and print alike only when all five fields match.
 */
package app.player;

public final class YoutubeGridLayoutConfig {
    public final int spanCount;
    public final int sideMargin;
    public final int spacingBetweenItemsPx;
    public final int itemWidthPx;
    public final int totalSpacing;

    public YoutubeGridLayoutConfig(int spanCount, int sideMargin, int spacingBetweenItemsPx, int itemWidthPx, int totalSpacing) {
        this.spanCount = spanCount;
        this.sideMargin = sideMargin;
        this.spacingBetweenItemsPx = spacingBetweenItemsPx;
        this.itemWidthPx = itemWidthPx;
        this.totalSpacing = totalSpacing;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test makes null and objects of any other type return false. The class is
        // final, so no subclass can make equality uneven.
        if (!(obj instanceof YoutubeGridLayoutConfig)) {
            return false;
        }
        YoutubeGridLayoutConfig youtubeGridLayoutConfig = (YoutubeGridLayoutConfig) obj;
        // Fields are checked in declaration order, and the first mismatch returns false without
        // checking the rest.
        if (this.spanCount != youtubeGridLayoutConfig.spanCount) {
            return false;
        }
        if (this.sideMargin != youtubeGridLayoutConfig.sideMargin) {
            return false;
        }
        if (this.spacingBetweenItemsPx != youtubeGridLayoutConfig.spacingBetweenItemsPx) {
            return false;
        }
        if (this.itemWidthPx != youtubeGridLayoutConfig.itemWidthPx) {
            return false;
        }
        return this.totalSpacing == youtubeGridLayoutConfig.totalSpacing;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so this is a 31-multiplier chain with
        // totalSpacing added last. For example, spans 2, margin 16, spacing 8, width 100 and total
        // 24 give ((2*31+16)*31+8)*31+100 = 75306, then 75306*31+24 = 2334510.
        return Integer.hashCode(this.totalSpacing) + (((Integer.hashCode(this.spanCount) * 31 + Integer.hashCode(this.sideMargin)) * 31 + Integer.hashCode(this.spacingBetweenItemsPx)) * 31 + Integer.hashCode(this.itemWidthPx)) * 31;
    }

    @Override
    public final String toString() {
        return "YoutubeGridLayoutConfig(spanCount=" + this.spanCount + ", sideMargin=" + this.sideMargin
                + ", spacingBetweenItemsPx=" + this.spacingBetweenItemsPx + ", itemWidthPx=" + this.itemWidthPx
                + ", totalSpacing=" + this.totalSpacing + ")";
    }
}
