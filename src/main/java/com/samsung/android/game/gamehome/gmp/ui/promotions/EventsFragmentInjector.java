/*
 * Declares one method through which a component injects an EventsFragment.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions;

public interface EventsFragmentInjector {
    void injectEventsFragment(EventsFragment eventsFragment);
}
