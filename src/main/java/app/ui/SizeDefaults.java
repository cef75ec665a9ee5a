/*
 * Holds one shared padding constant of 16.0 for layout code.
 */
package app.ui;

public abstract class SizeDefaults {
    public static final float defaultPadding = 16.0f;
}
