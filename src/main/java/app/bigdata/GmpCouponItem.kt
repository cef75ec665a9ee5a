/*
 * Coupon record whose read state is reported through StateHolder.
 */
package app.bigdata

data class GmpCouponItem(
    val id: String,
    val pageUrl: String,
    val imageUrl: String?,
    val expiredDate: Long,
    val name: String,
    val isUsed: Boolean,
    val issuedDate: Long,
    val contentIDs: List<Any?>?,
    var readStatus: Int = 1
) : StateHolder {

    override fun getState(): Int =
            readStatus

    val isExpired: Boolean
        get() {
            // Compared with System.currentTimeMillis, so expiredDate is read as epoch
            // milliseconds; at the exact instant it is not yet expired.
            return System.currentTimeMillis() > expiredDate
        }
}
