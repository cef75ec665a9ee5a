/*
 * Static helper that writes the given BigData into a BookmarkListFragment's bigData field.
 */
package com.samsung.android.game.gamehome.app.bookmark.list;

import com.samsung.android.game.gamehome.bigdata.BigData;

public abstract class BookmarkListFragmentMembers {

    public static void injectBigData(BookmarkListFragment instance, BigData bigData) {
        instance.bigData = bigData;
    }
}
