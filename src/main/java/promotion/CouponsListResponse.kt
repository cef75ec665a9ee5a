/*
 * Holds a coupon-list reply: a private result code, message and count plus an optional list of
 * Reward entries, with value equality over all four fields.
 */
package promotion

import app.annotation.AlternateNames

class CouponsListResponse {
  @AlternateNames("resultCode")
  private var resultCode = ""

  @AlternateNames("resultMessage")
  private var resultMessage = ""

  @AlternateNames("totalCount")
  private var totalCount = 0

  @AlternateNames("rewards")
  var rewards: List<Reward>? = null
  /**
   * Compares every field, private ones included, so two replies are equal only when codes,
   * messages, counts and reward lists all match; Reward.equals decides list equality.
   */
  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o !is CouponsListResponse) return false

    if (resultCode != o.resultCode) return false
    if (resultMessage != o.resultMessage) return false
    if (totalCount != o.totalCount) return false
    if (rewards != o.rewards) return false

    return true
  }

  override fun hashCode(): Int {
    var result = resultCode.hashCode()
    result = 31 * result + resultMessage.hashCode()
    result = 31 * result + totalCount
    result = 31 * result + (rewards?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "GmpCouponsListResponse(" +
      "resultCode=" + resultCode +
      ", resultMessage=" + resultMessage +
      ", totalCount=" + totalCount +
      ", rewards=" + rewards +
      ")"
  }
}
