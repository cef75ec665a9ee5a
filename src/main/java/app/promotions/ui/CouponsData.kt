/*
 * Wraps a coupon list as a UiState value.
 */
package app.promotions.ui

import app.bigdata.GmpCouponItem

data class Data(val data: List<GmpCouponItem>) : UiState()
