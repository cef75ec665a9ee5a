/*
 * Assigns the supplied BigData straight to the bigData field of NewsAndOffersFragment, with no
 * null check.
 */
package com.samsung.android.game.gamehome.app.setting.news;

import com.samsung.android.game.gamehome.bigdata.BigData;

public abstract class NewsAndOffersFragmentMembersInjector {
    public static void injectBigData(NewsAndOffersFragment newsAndOffersFragment, BigData bigData) {
        newsAndOffersFragment.bigData = bigData;
    }
}
