/*
 * Holds shared CubicEasing curves, each built from four control values, and a list of four float
 * fractions. All of them are created once, when the class loads.
 */
package app.ui;

import animation.CubicEasing;
import kotlin.collections.CollectionsKt;
import java.util.List;

public abstract class PaletteColors {
    public static final CubicEasing primaryColor = new CubicEasing(0.5f, 0.0f, 0.76f, 1.0f);
    public static final CubicEasing onPrimaryColor = new CubicEasing(0.09f, 0.0f, 0.0f, 1.0f);
    public static final CubicEasing shadowColor = new CubicEasing(0.5f, 0.0f, 0.83f, 0.57f);
    public static final CubicEasing secondaryColor = new CubicEasing(0.34f, 0.83f, 0.61f, 1.0f);
    /**
     * Uses the same four values as secondaryColor, but the two are separate instances.
     */
    public static final CubicEasing tertiaryColor = new CubicEasing(0.34f, 0.83f, 0.61f, 1.0f);
    public static final CubicEasing darkColor = new CubicEasing(0.12f, 0.13f, 0.31f, 1.0f);
    public static final CubicEasing surfaceColor;
    public static final List stopFractions;

    static {
        // Constructed and discarded; only its construction remains.
        new CubicEasing(0.34f, 0.83f, 0.61f, 1.0f);
        // Repeats darkColor's values as a distinct instance.
        surfaceColor = new CubicEasing(0.12f, 0.13f, 0.31f, 1.0f);
        // The list keeps the written order and is not sorted, so 0.7 appears twice.
        stopFractions = CollectionsKt.listOf(new Float[] {Float.valueOf(0.45f), Float.valueOf(0.7f), Float.valueOf(0.55f), Float.valueOf(0.7f)});
    }
}
