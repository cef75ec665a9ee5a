/*
 * Contract with one method that injects an EventsTabFragment; InjectableCouponTabFragment calls
 * it.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions;

public interface CouponTabComponent {
    void injectCouponTab(EventsTabFragment eventsTabFragment);
}
