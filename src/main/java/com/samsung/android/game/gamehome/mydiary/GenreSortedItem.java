/*
 * Declares three private string fields and no methods or constructor.
 */
package com.samsung.android.game.gamehome.mydiary;

public class GenreSortedItem {
    private String GameIcon;
    private String GameName;
    private String GamePercent;
}
