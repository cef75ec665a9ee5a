/*
 * Holds a fixed array of two integer attribute ids.
 */
package app.theme;

public abstract class StyleAttrs {
    public static final int[] attrIds = new int[]{
            2130968874,
            2130969257
    };
}
