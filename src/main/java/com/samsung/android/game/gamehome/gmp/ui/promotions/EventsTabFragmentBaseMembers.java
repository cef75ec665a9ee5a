package com.samsung.android.game.gamehome.gmp.ui.promotions;

import com.samsung.android.game.gamehome.bigdata.BigData;

/**
 * Sets bigData on any EventsTabFragmentBase, the class that both InjectableCouponTabFragment and
 * InjectableEventsTabFragment extend.
 */
public abstract class EventsTabFragmentBaseMembers {
    public static void injectBigData(EventsTabFragmentBase eventsTabFragmentBase, BigData bigData) {
        eventsTabFragmentBase.bigData = bigData;
    }
}
