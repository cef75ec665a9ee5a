/*
 * Holds static tables shared by every subclass. These are a DelegatingHandler whose values field
 * gets a three-element float array, the twelve two-value rows of colorPairs, and a 10-by-2
 * lookupTable.
 */
package ui.palette;

import app.analytics.DelegatingHandler;

public abstract class GradientPalette extends cg.b_2 {
    protected GradientPalette() {
        super(0);
    }

    public static final DelegatingHandler hsvBuffer;

    static {
        // The handler and its array are created once in the static initializer, so every user
        // shares the same three floats.
        DelegatingHandler handler = new DelegatingHandler();
        handler.values = new float[3];
        hsvBuffer = handler;
    }

    /**
     * Color pairs, two ARGB values per row.
     */
    public static final int[][] colorPairs = {
            {-5222338, -4238749},
            {-3644095, -5554112},
            {-3638223, -5092768},
            {-11303082, -13082499},
            {-11236720, -10987093},
            {-10910280, -10075242},
            {-11052879, -12617577},
            {-8040270, -11187288},
            {-4761961, -9553020},
            {-3911831, -8303732},
            {-14144181, -11907998},
            {-8289648, -11709319}
    };

    /**
     * Java fills a new int array with zeros, so every entry starts at 0.
     */
    public static final int[][] lookupTable = new int[10][2];
}
