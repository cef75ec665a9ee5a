/*
 * Holds a slider value, changed flags, two content lambdas, insets, colors, pixel dimensions,
 * modifier, fraction provider and navigation icon, and replays them into f_2.e when invoked,
 * taking the composer from the first argument and returning Unit.
 */
package app.ui;

public final class SeslSliderLambda implements kotlin.jvm.functions.Function2 {
    public final float value;
    public final int changedFlags;
    public final androidx.compose.runtime.internal.a_2 content;
    public final androidx.compose.runtime.internal.a_2 secondaryContent;
    public final i0.q1_2 insets;
    public final SeslTopAppBarColors colors;
    public final PixelDimensions dimensions;
    public final m1.i modifier;
    public final kotlin.jvm.functions.Function0 fractionProvider;
    public final kotlin.jvm.functions.Function3 navigationIcon;

    public SeslSliderLambda(float value, int changedFlags, androidx.compose.runtime.internal.a_2 content, androidx.compose.runtime.internal.a_2 secondaryContent, i0.q1_2 insets, SeslTopAppBarColors colors, PixelDimensions dimensions, m1.i modifier, kotlin.jvm.functions.Function0 fractionProvider, kotlin.jvm.functions.Function3 navigationIcon) {
        this.dimensions = dimensions;
        this.content = content;
        this.secondaryContent = secondaryContent;
        this.insets = insets;
        this.colors = colors;
        this.value = value;
        this.fractionProvider = fractionProvider;
        this.modifier = modifier;
        this.navigationIcon = navigationIcon;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        w0.d0_2 composer = (w0.d0_2) composerObj;
        ((Number) changedObj).intValue();
        // OR-ing 1 sets the lowest bit before w0.o_2.y, so changedFlags 6 becomes 7 and 7 stays 7;
        // the result goes second, right after value, and the composer goes last.
        com.samsung.sesl.compose.component.f_2.e(this.value, w0.o_2.y(this.changedFlags | 1), this.content, this.secondaryContent, this.insets, this.colors, this.dimensions, this.modifier, this.fractionProvider, this.navigationIcon, composer);
        return kotlin.Unit.INSTANCE;
    }
}
