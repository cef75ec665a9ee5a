/*
 * Pairs each source of a data item with a short code string, exposed through the code field and
 * getCode; getAll returns a new array of all five constants.
 */
package com.samsung.android.game.gamehome.gmp.domain.model;

public enum BigDataType {
    DyCard("DyCard"),
    SmpNotification("Noti"),
    /**
     * GmpNotification and Promotion share the code "Event", so the code alone cannot tell these
     * two apart.
     */
    GmpNotification("Event"),
    Promotion("Event"),
    // The coupons of the coupon tab (NewCouponData); nothing reads the code.
    Coupon("Coupon");

    public final String code;

    BigDataType(String code) {
        this.code = code;
    }

    public static final BigDataType[] getAll() {
        return new BigDataType[]{
                DyCard,
                SmpNotification,
                GmpNotification,
                Promotion,
                Coupon
        };
    }

    public final String getCode() {
        return code;
    }
}
