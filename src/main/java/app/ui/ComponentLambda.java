/*
 * Captures a draw spec, size, modifier and changed flags and replays them when invoked: the first
 * argument is cast to w0.d0_2, everything goes to ComponentsKt.seslLoadingDots, and Unit is
 * returned.
 */
package app.ui;

public final class ComponentLambda implements kotlin.jvm.functions.Function2 {
    public final IndeterminateCircularDrawSpec drawSpec;
    public final float size;
    public final m1.i modifier;
    public final int changedFlags;

    public ComponentLambda(IndeterminateCircularDrawSpec drawSpec, float size, m1.i modifier, int changedFlags) {
        this.drawSpec = drawSpec;
        this.size = size;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        w0.d0_2 composer = (w0.d0_2) composerObj;
        ((Number) changedObj).intValue();
        // OR-ing 1 sets the lowest bit before w0.o_2.y, so changedFlags 4 becomes 5 and 5 stays 5.
        ComponentsKt.seslLoadingDots(this.drawSpec, this.size, this.modifier, composer, w0.o_2.y(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
