/*
 * Mutable pair of a float position and an int color.
 */
package ui.palette;

public final class ColorStop {
    public float position;

    public int color;
}
