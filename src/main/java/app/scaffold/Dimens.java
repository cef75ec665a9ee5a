/*
 * Two shared float size constants: a base size of 92 and a gap of 2.
 */
package app.scaffold;

public abstract class Dimens {
    public static final float baseSize = 92;
    public static final float gap = 2;
}
