/*
 * Static setter that writes the given BigData straight into the fragment's bigData field, null
 * included, with no other checks.
 */
package com.samsung.android.game.gamehome.app.bookmark.selectType;

import com.samsung.android.game.gamehome.bigdata.BigData;

public abstract class BookmarkSelectTypeMembersInjector {
    public static void injectBigData(BookmarkSelectTypeFragment instance, BigData bigData) {
        instance.bigData = bigData;
    }
}
