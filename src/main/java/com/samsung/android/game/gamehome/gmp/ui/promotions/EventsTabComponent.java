/*
 * Contract with one method that injects an EventsEmptyTabFragment; InjectableEventsTabFragment
 * calls it.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions;

public interface EventsTabComponent {
    void injectEventsTab(EventsEmptyTabFragment eventsEmptyTabFragment);
}
