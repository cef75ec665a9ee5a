package com.samsung.android.game.gamehome.glserver;

/**
 * The coupon rules' version the server sends (GLServerAPICallback.onCouponVersionInfoReceived); no caller reads a field of it.
 */
public class CouponVersionInfo implements java.io.Serializable {
}
