package app.analytics.events;

import analytics.EventCategory;

import java.io.Serializable;

/**
 * Every item here holds a reference to category, so category must be created before them; Java
 * runs static initializers in textual order. pageOpen has the five-digit code 63001, and the other
 * items use four-digit codes that start with 630.
 */
public final class CouponEvents extends EventCategory {

    /**
     * This object belongs to the {@link CouponEvents#category} category. It is essential
     * that this initializer is located before all others, since they will be attached to it.
     */
    public static final CouponEvents category = new CouponEvents("163", "Coupons");

    /**
     * This object belongs to the {@link CouponEvents#category} category.
     */
    public static final EventItem pageOpen = new EventItem(category, "63001", "PageOpen");

    /**
     * This object belongs to the {@link CouponEvents#category} category.
     */
    public static final EventItem navigateUp = new EventItem(category, "6301", "NavigateUp");

    /**
     * This object belongs to the {@link CouponEvents#category} category.
     */
    public static final EventItem couponShown = new EventItem(category, "6302", "CouponShown");

    /**
     * This object belongs to the {@link CouponEvents#category} category.
     */
    public static final EventItem couponClicked = new EventItem(category, "6303", "CouponClicked");

    /**
     * This object belongs to the {@link CouponEvents#category} category.
     */
    public static final EventItem addCoupons = new EventItem(category, "6304", "AddCoupons");

    /**
     * This object belongs to the {@link CouponEvents#category} category.
     */
    public static final EventItem deleteCoupons = new EventItem(category, "6305", "DeleteCoupons");

    /**
     * This object belongs to the {@link CouponEvents#category} category.
     */
    public static final EventItem deleteCouponsOk = new EventItem(category, "6306", "DeleteCouponsOK");

    /**
     * This object belongs to the {@link CouponEvents#category} category.
     */
    public static final EventItem deleteCouponsCancel = new EventItem(category, "6307", "DeleteCouponsCancel");

    /**
     * An object built here is a separate category with no items. The items above are always
     * attached to the static category, never to a new instance.
     */
    public CouponEvents(Object obj, Serializable serializable) {
        super(obj, serializable);
    }

}
