/*
 * Shared constants: two CubicCurve instances, primary and secondary, and an IndexedSpec built with
 * argument 6 when the class initializes.
 */
package app.gamehome.callbacks;

public abstract class ColorDefaults {

    public static final CubicCurve primary = new CubicCurve(0.4f, 0.0f, 0.2f, 1.0f);

    public static final CubicCurve secondary = new CubicCurve(0.0f, 0.0f, 0.2f, 1.0f);

    public static final specs.IndexedSpec defaultValue;

    static {
        // Built but not kept.
        new CubicCurve(0.4f, 0.0f, 1.0f, 1.0f);
        defaultValue = new specs.IndexedSpec(6);
    }
}
