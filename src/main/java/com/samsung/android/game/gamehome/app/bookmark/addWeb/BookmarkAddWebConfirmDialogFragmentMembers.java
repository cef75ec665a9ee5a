/*
 * Static helper that stores the given BigData in the dialog's bigData field, replacing any earlier
 * value.
 */
package com.samsung.android.game.gamehome.app.bookmark.addWeb;

import com.samsung.android.game.gamehome.bigdata.BigData;

public abstract class BookmarkAddWebConfirmDialogFragmentMembers {
    public static void injectBigData(BookmarkAddWebConfirmDialogFragment instance, BigData bigData) {
        instance.bigData = bigData;
    }
}
