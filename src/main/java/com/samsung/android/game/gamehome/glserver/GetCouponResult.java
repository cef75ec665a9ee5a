/*
 * Plain mutable holder that pairs a coupon code with an int count; its accessors read and set the
 * fields without checks.
 */
package com.samsung.android.game.gamehome.glserver;

public class GetCouponResult {
    private String code;
    /**
     * Until the setters run, left stays 0 and code stays null.
     */
    private int left;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }
}
