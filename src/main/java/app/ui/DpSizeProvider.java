package app.ui;

// Converts both sizes to pixels with the captured density and wraps them in a state value.
public final class DpSizeProvider implements kotlin.jvm.functions.Function0 {
    public final e3.c_2 density;
    public final float firstSize;
    public final float secondSize;

    public DpSizeProvider(e3.c_2 density, float firstSize, float secondSize) {
        this.density = density;
        this.firstSize = firstSize;
        this.secondSize = secondSize;
    }

    @Override
    public final Object invoke() {
        e3.c_2 density = this.density;
        // Each call builds a new state value, and the last two dimensions are always 0.
        return androidx.compose.runtime.h_2.d(new PixelDimensions(density.T(this.firstSize), density.T(this.secondSize), 0.0f, 0.0f));
    }
}
