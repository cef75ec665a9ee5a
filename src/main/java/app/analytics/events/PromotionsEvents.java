/*
 * Defines the Promotions screen category and five event items as static constants. The items cover
 * opening, navigating up, the coupons entry and two subtabs, and all are built from the one screen
 * instance.
 */
package app.analytics.events;

import java.io.Serializable;

import analytics.EventCategory;

public final class PromotionsEvents extends EventCategory {
    public static final PromotionsEvents screen = new PromotionsEvents("162", "Promotions");
    public static final EventItem pageOpen = new EventItem(screen, "62001", "PageOpen");
    public static final EventItem navigateUp = new EventItem(screen, "6201", "NavigateUp");
    public static final EventItem couponsClicked = new EventItem(screen, "6202", "CouponsClicked");
    /**
     * The two subtab items cover switching between the Promotions and Notifications tabs.
     */
    public static final EventItem subtabPromotions = new EventItem(screen, "6205", "SubtabPromotions");
    public static final EventItem subtabNotifications = new EventItem(screen, "6206", "SubtabNotifications");

    public PromotionsEvents(Object id, Serializable name) {
        super(id, name);
    }
}
