/*
 * Holds three float spacing constants, 2, 3 and 6, with no unit attached.
 */
package app.ui;

public abstract class SpacingTokens2 {
    public static final float XSmallSpacing = 3;
    public static final float SmallSpacing = 6;
    public static final float TinySpacing = 2;
}
