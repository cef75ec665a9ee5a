/*
 * Lists four content layouts, each carrying a display label string such as "2x2" for TWO_BY_TWO;
 * getAll returns a new array in declaration order.
 */
package com.samsung.android.game.gamehome.domain.model;

public enum ContentType
{
    PORTRAIT("Portrait"),
    TWO_BY_TWO("2x2"),
    PORTRAIT_RANK("Portrait_Rank"),
    LANDSCAPE("Landscape");

    public final String label;

    ContentType(String label)
    {
        this.label = label;
    }

    public final String getLabel()
    {
        return label;
    }

    public static final ContentType[] getAll()
    {
        return new ContentType[]{PORTRAIT, TWO_BY_TWO, PORTRAIT_RANK, LANDSCAPE};
    }
}
