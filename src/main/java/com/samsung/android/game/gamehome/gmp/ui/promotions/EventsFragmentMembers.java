package com.samsung.android.game.gamehome.gmp.ui.promotions;

import com.samsung.android.game.gamehome.bigdata.BigData;

/**
 * Writes the given BigData into the fragment's field, replacing any previous value.
 */
public abstract class EventsFragmentMembers {
    public static void injectBigData(EventsFragment eventsFragment, BigData bigData) {
        eventsFragment.bigData = bigData;
    }
}
