/*
 * Holds one spacing constant, 48, as a float with no unit attached.
 */
package app.ui;

public abstract class LargeSpacingTokens {
    public static final float LargeSpacing = 48;
}
