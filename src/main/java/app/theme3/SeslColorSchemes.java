/*
 * Provides the default light and dark colour schemes and a CompositionLocal for shapes, all
 * created once when the class initializes.
 */
package app.theme3;

import rt.DefaultProviders;

import androidx.compose.ui.graphics.Brush;
import graphics.ColorMath;

import androidx.compose.runtime.CompositionLocal;
public abstract class SeslColorSchemes {
    public static final SeslColorScheme defaultLightScheme = createDefaultScheme();
    public static final SeslColorScheme defaultDarkScheme;
    public static final CompositionLocal defaultShapes;

    static {
        long alpha = ColorMath.DEFAULT_COLOR;
        long controlNormal = Brush.fromArgbLong(4288256414L);
        // Holds the same colour values as createDefaultScheme, so light and dark defaults match
        // although they are distinct objects.
        defaultDarkScheme = new SeslColorScheme(alpha, alpha, alpha, alpha, alpha, alpha, alpha, ColorMath.withAlpha(controlNormal, 0.8f));
        defaultShapes = new CompositionLocal(new DefaultProviders(20));
    }

    /**
     * Returns a new instance on every call. DEFAULT_COLOR fills seven slots, and controlNormal is
     * a fixed ARGB colour with its alpha set to 0.8.
     */
    public static SeslColorScheme createDefaultScheme() {
        long alpha = ColorMath.DEFAULT_COLOR;
        long controlNormal = Brush.fromArgbLong(4288256414L);
        return new SeslColorScheme(alpha, alpha, alpha, alpha, alpha, alpha, alpha, ColorMath.withAlpha(controlNormal, 0.8f));
    }
}
