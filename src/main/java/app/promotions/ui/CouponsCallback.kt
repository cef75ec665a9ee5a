/*
 * Acts as a callback on a CouponsFragment, choosing its behaviour by type. Type 0 takes one shown
 * coupon and sends a couponShown analytics event with the coupon name under "Title". Any other
 * type takes a coupon list. With a null or empty list it shows the empty layout. Otherwise it
 * submits the list to the fragment's adapter and shows the recycler, and shows the remove-expired
 * button only when some coupon has expired. Both branches return Unit.
 */
package app.promotions.ui

import android.view.View
import app.analytics.events.CouponEvents
import app.bigdata.GmpCouponItem
import app.logging.Forest
import com.samsung.android.game.gamehome.gmp.ui.promotions.CouponsFragment

class CouponsCallback(
    private val fragment: CouponsFragment,
    private val type: Int
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any = when (type) {
        0 -> {
            // A non-coupon argument makes this cast throw ClassCastException.
            val coupon = arg as GmpCouponItem
            fragment.bigData.newEventBuilder(CouponEvents.couponShown).apply {
                putParam(coupon.name, "Title")
            }.send()
            Unit
        }
        else -> {
            // Null and empty both lead to the empty state, with the list, progress bar and
            // remove-expired button hidden.
            val coupons = arg as List<GmpCouponItem>?
            if (coupons.isNullOrEmpty()) {
                fragment.binding.gmpRecycler.visibility = View.GONE
                fragment.binding.gmpProgress.visibility = View.GONE
                fragment.binding.emptyLayout.root.visibility = View.VISIBLE
                fragment.binding.gmpCouponsRemoveExpiredButton.visibility = View.GONE
            } else {
                // Without an adapter the list is not shown; only an error is logged, and the
                // visibility changes below still run.
                fragment.adapter?.submitList(coupons) ?: run {
                    Forest.error("CouponsAdapter not initialized")
                }
                fragment.binding.gmpRecycler.visibility = View.VISIBLE
                fragment.binding.gmpProgress.visibility = View.GONE
                fragment.binding.emptyLayout.root.visibility = View.GONE
                fragment.binding.gmpCouponsRemoveExpiredButton.visibility = View.GONE
                // One expired coupon is enough to show the button.
                if (coupons.firstOrNull { it.isExpired() } != null) {
                    fragment.binding.gmpCouponsRemoveExpiredButton.visibility = View.VISIBLE
                } else {
                    fragment.binding.gmpCouponsRemoveExpiredButton.visibility = View.GONE
                }
            }
            Unit
        }
    }
}
