/*
 * Creates a fresh AppBarOffsetState on every invoke, with maxOffset 1.0 and the captured minOffset
 * and isScrollable, so its height offset starts equal to its limit.
 */
package app.appbar;

public final class AppBarOffsetInitializer implements kotlin.jvm.functions.Function0 {
    public final float minOffset;
    public final boolean isScrollable;

    public AppBarOffsetInitializer(final float minOffset, final boolean isScrollable) {
        this.minOffset = minOffset;
        this.isScrollable = isScrollable;
    }

    @Override
    public final Object invoke() {
        return new AppBarOffsetState(1.0f, this.minOffset, this.isScrollable);
    }
}
