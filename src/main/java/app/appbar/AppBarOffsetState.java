/*
 * Wraps a material3 TopAppBarState together with the offsets that decide what getScrollFraction
 * reports. The constructor sets the state's limit to the negated minOffset and its height offset
 * to that limit times maxOffset. It then stores the limit as both minOffset and currentOffset, and
 * AppBarStateUpdater later rewrites these fields.
 */
package app.appbar;

import androidx.compose.material3.TopAppBarState;

public final class AppBarOffsetState {
    public final TopAppBarState animatable;
    public float currentOffset;
    public boolean isExpanded;
    public boolean isScrollable;
    public float maxOffset;
    public float minOffset;

    public AppBarOffsetState(final float maxOffset, final float minOffset, final boolean isScrollable) {
        // Example: maxOffset 1 and minOffset 56 give limit -56 and height offset -56, fields
        // minOffset and currentOffset of -56, and isExpanded true.
        this.animatable = new TopAppBarState((minOffset == 0.0f) ? 0.0f : (-minOffset), (minOffset == 0.0f) ? 0.0f : (-minOffset * maxOffset), 0.0f);
        this.maxOffset = maxOffset;
        this.currentOffset = this.minOffset = this.animatable.getHeightOffsetLimit();
        this.isExpanded = minOffset > 0.0f;
        this.isScrollable = isScrollable;
    }

    public final float getScrollFraction() {
        final TopAppBarState animatable = this.animatable;
        final float bound = animatable.getHeightOffsetLimit();
        final float value = animatable.getHeightOffset();
        float fraction;
        if (bound == 0.0f) {
            fraction = 0.0f;
        } else {
            fraction = value / bound;
        }
        if (this.minOffset == 0.0f) {
            return 1.0f;
        }
        // With the constructor example, -56 / -56 returns 1. Once currentOffset no longer matches
        // minOffset, maxOffset is returned instead of the ratio.
        if (this.isExpanded && this.currentOffset == this.minOffset) {
            return fraction;
        }
        return this.maxOffset;
    }
}
