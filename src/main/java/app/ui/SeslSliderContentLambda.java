/*
 * Holds a float value, two content lambdas, insets, colors, pixel dimensions, modifier, fraction
 * provider and navigation icon, and replays them into f_2.f when invoked, returning Unit.
 */
package app.ui;

public final class SeslSliderContentLambda implements kotlin.jvm.functions.Function2 {
    public final float value;
    public final androidx.compose.runtime.internal.a_2 content;
    public final androidx.compose.runtime.internal.a_2 secondaryContent;
    public final i0.q1_2 insets;
    public final SeslTopAppBarColors colors;
    public final PixelDimensions dimensions;
    public final m1.i modifier;
    public final kotlin.jvm.functions.Function0 fractionProvider;
    public final kotlin.jvm.functions.Function3 navigationIcon;

    public SeslSliderContentLambda(float value, int changedFlags, androidx.compose.runtime.internal.a_2 content, androidx.compose.runtime.internal.a_2 secondaryContent, i0.q1_2 insets, SeslTopAppBarColors colors, PixelDimensions dimensions, m1.i modifier, kotlin.jvm.functions.Function0 fractionProvider, kotlin.jvm.functions.Function3 navigationIcon) {
        this.content = content;
        this.modifier = modifier;
        this.fractionProvider = fractionProvider;
        this.dimensions = dimensions;
        this.navigationIcon = navigationIcon;
        this.secondaryContent = secondaryContent;
        this.insets = insets;
        this.colors = colors;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        w0.d0_2 composer = (w0.d0_2) composerObj;
        ((Number) changedObj).intValue();
        // The value handed on is w0.o_2.y of the fixed 100884487, not a captured number, and it
        // goes second, right after value.
        int changed = w0.o_2.y(100884487);
        // The composer goes last in this call, after the navigation icon, unlike the ComponentsKt
        // calls elsewhere, where the changed flags follow it.
        com.samsung.sesl.compose.component.f_2.f(this.value, changed, this.content, this.secondaryContent, this.insets, this.colors, this.dimensions, this.modifier, this.fractionProvider, this.navigationIcon, composer);
        return kotlin.Unit.INSTANCE;
    }
}
