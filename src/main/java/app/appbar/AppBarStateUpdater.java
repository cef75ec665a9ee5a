/*
 * Runs one deferred state change chosen by kind. Kind 0 rescales an AppBarOffsetState's
 * TopAppBarState to a new collapse distance of amount. Any other kind records on a
 * FloatingAppBarPolicyState whether amount is exactly 1. FloatingAppBarLayout builds the kind 1
 * form with an animated alpha as amount and hands it to w0.o_2.j.
 */
package app.appbar;

import androidx.compose.material3.TopAppBarState;

public final class AppBarStateUpdater implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;
    public final float amount;

    public AppBarStateUpdater(final Object target, final float amount, final int kind) {
        this.kind = kind;
        this.target = target;
        this.amount = amount;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                final AppBarOffsetState appBarOffsetState = (AppBarOffsetState) this.target;
                final TopAppBarState animatable = appBarOffsetState.animatable;
                final float amount = this.amount;
                // A zero amount sets limit and offset to 0 and maxOffset to 1, so
                // getScrollFraction afterwards returns 1. It returns 1 either because minOffset is
                // 0, or because currentOffset 0 differs from a non-zero minOffset and maxOffset 1
                // is returned.
                if (amount == 0.0f) {
                    appBarOffsetState.maxOffset = 1.0f;
                    appBarOffsetState.currentOffset = 0.0f;
                    appBarOffsetState.isExpanded = true;
                    animatable.setHeightOffsetLimit(0.0f);
                    animatable.setHeightOffset(0.0f);
                } else {
                    // Read this before the offset limit and currentOffset change, since
                    // getScrollFraction reads both. Worked: fraction 0.5 and amount 56 give limit
                    // -56 and height offset -28.
                    final float scrollFraction = appBarOffsetState.getScrollFraction();
                    final float offset = -amount;
                    appBarOffsetState.currentOffset = offset;
                    appBarOffsetState.isExpanded = true;
                    animatable.setHeightOffsetLimit(offset);
                    animatable.setHeightOffset(offset * scrollFraction);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                final FloatingAppBarPolicyState floatingAppBarPolicyState = (FloatingAppBarPolicyState) this.target;
                floatingAppBarPolicyState.getClass();
                // Only exactly 1.0 counts, so an alpha still animating at 0.99 leaves
                // isFullyVisible false.
                floatingAppBarPolicyState.isFullyVisible = (this.amount == 1.0f);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
