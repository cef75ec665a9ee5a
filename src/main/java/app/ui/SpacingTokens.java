/*
 * Holds a single float spacing constant, DefaultSpacing, equal to 32.
 */
package app.ui;

public abstract class SpacingTokens {

    public static final float DefaultSpacing = 32;
}
