/*
 * Builds a new AppBarOffsetState from a boxed float on each invoke: the input becomes maxOffset,
 * offsetFactor becomes minOffset and reversed becomes isScrollable, and a non-Float input throws
 * ClassCastException.
 */
package app.appbar;

public final class AnimatedOffsetFactory implements kotlin.jvm.functions.Function1 {
    public final float offsetFactor;
    public final boolean reversed;

    public AnimatedOffsetFactory(final float offsetFactor, final boolean reversed) {
        this.offsetFactor = offsetFactor;
        this.reversed = reversed;
    }

    @Override
    public final Object invoke(final Object o) {
        return new AppBarOffsetState((float) o, this.offsetFactor, this.reversed);
    }
}
