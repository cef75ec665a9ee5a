/*
 * Represents one coupon with expiry and issue timestamps. It answers two time questions: whether
 * the coupon has expired, and how many calendar days remain when that is a week or less. The
 * mutable value field takes part in equals and hashCode, and toString prints it as readStatus.
 */
package com.samsung.android.game.gamehome.gmp.domain.model

import com.samsung.android.game.gamehome.gmp.DateUtils2
import java.util.Calendar

class GmpCouponItem(
    val id: String,
    val pageUrl: String,
    val imageUrl: String?,
    val expiredDate: Long,
    val name: String,
    val isUsed: Boolean,
    val issuedDate: Long,
    val contentIds: List<*>?,
    override var value: Int = 1
) : ToggleState {

    /**
     * Counts calendar days, not 24-hour periods, and returns null once the coupon has expired or
     * when more than 7 days remain. Across a year boundary it adds the days left this year to the
     * expiry's day of year. For example, from day 364 of a 365-day year to January 2 gives 365 -
     * 364 + 2 = 3. An expiry later today gives 0.
     */
    fun getDaysUntilExpiry(): Int? {
        if (expiredDate < System.currentTimeMillis()) {
            return null
        } else {
            val calExpired = Calendar.getInstance()
            calExpired.setTimeInMillis(expiredDate)

            val calCurrent = Calendar.getInstance()

            val diff = if (calExpired.get(Calendar.YEAR) == calCurrent.get(Calendar.YEAR)) {
                calExpired.get(Calendar.DAY_OF_YEAR) - calCurrent.get(Calendar.DAY_OF_YEAR)
            } else {
                val max = calCurrent.getActualMaximum(Calendar.DAY_OF_YEAR)
                max - calCurrent.get(Calendar.DAY_OF_YEAR) + calExpired.get(Calendar.DAY_OF_YEAR)
            }

            if (diff > 7) {
                return null
            }

            return diff
        }
    }

    /**
     * The comparison is strictly greater, so a coupon is not yet expired at exactly expiredDate.
     */
    fun isExpired(): Boolean = DateUtils2.INSTANCE.now() > expiredDate

    override fun toString(): String {
        return "GmpCouponItem(id=$id, pageUrl=$pageUrl, imageUrl=$imageUrl, expiredDate=$expiredDate, name=$name, isUsed=$isUsed, issuedDate=$issuedDate, contentIDs=$contentIds, readStatus=$value)"
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is GmpCouponItem) return false

        if (id != o.id) return false
        if (pageUrl != o.pageUrl) return false
        if (imageUrl != o.imageUrl) return false
        if (expiredDate != o.expiredDate) return false
        if (name != o.name) return false
        if (isUsed != o.isUsed) return false
        if (issuedDate != o.issuedDate) return false
        if (contentIds != o.contentIds) return false
        if (value != o.value) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + pageUrl.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + expiredDate.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + isUsed.hashCode()
        result = 31 * result + issuedDate.hashCode()
        result = 31 * result + contentIds.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }
}
