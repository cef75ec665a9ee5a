package com.samsung.android.game.gamehome.glserver;

import java.io.Serializable;

/**
 * A coupon the user holds, as the coupon server lists it (GLServerAPICallback.onMyCouponReceived;
 * the fields are its JSON keys): what it is, its value and the spend it needs, and until when.
 */
public class MyCoupon implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title;
    private String subtitle;
    private String amount;
    private String minimum_consumption;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAmount() {
        return amount;
    }

    public String getMinimum_consumption() {
        return minimum_consumption;
    }
}
