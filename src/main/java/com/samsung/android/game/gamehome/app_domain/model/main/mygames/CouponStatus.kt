package com.samsung.android.game.gamehome.app_domain.model.main.mygames

/**
 * Coupon state of a My Games item; the card info is built with COUPON_NOT_EXIST.
 */
enum class CouponStatus {
    COUPON_NOT_EXIST
}
