/*
 * Declares the Benefits screen category and three event items as static constants. Each item is
 * constructed with the screen instance declared first in the class.
 */
package app.analytics.events;

import java.io.Serializable;

import analytics.EventCategory;

public final class BenefitsEvents extends EventCategory {

    public static final BenefitsEvents screen = new BenefitsEvents("143", "Benefits");
    public static final EventItem pageOpen = new EventItem(screen, "43001", "PageOpen");
    public static final EventItem navigateUp = new EventItem(screen, "4301", "NavigateUp");
    public static final EventItem benefitClicked = new EventItem(screen, "4302", "BenoefitClicked");

    public BenefitsEvents(Object id, Serializable name) {
        super(id, name);
    }
}
