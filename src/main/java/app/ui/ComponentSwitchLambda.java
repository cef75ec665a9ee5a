/*
 * Replays a stored call to one of two spinner composables in ComponentsKt with the captured
 * properties, modifier and flags, taking the composer from the first invoke argument and returning
 * Unit.
 */
package app.ui;

// mode selects which of the two composables is called.
public final class ComponentSwitchLambda implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final int changedFlags;
    public final m1.i modifier;
    public final IndeterminateCircularProgressProperties properties;

    public ComponentSwitchLambda(IndeterminateCircularProgressProperties properties, m1.i modifier, int changedFlags, int mode) {
        this.mode = mode;
        this.properties = properties;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int mode = this.mode;
        w0.d0_2 composer = (w0.d0_2) composerObj;
        ((Number) changedObj).intValue();
        // Only 0 picks seslSpinnerCircle; every other mode, such as 1 or -3, falls to
        // seslSpinnerCircleSized.
        switch (mode) {
            case 0:
                ComponentsKt.seslSpinnerCircle(this.properties, this.modifier, composer, w0.o_2.y(this.changedFlags | 1));
                break;
            default:
                ComponentsKt.seslSpinnerCircleSized(this.properties, this.modifier, composer, w0.o_2.y(this.changedFlags | 1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
