/*
 * Holds the reply to a coupon delete call: a result code, a private message and a count, which are
 * compared and hashed together.
 */
package promotion

import app.annotation.AlternateNames

class DeleteCouponsResponse {

  @AlternateNames("resultCode")
  var resultCode = ""

  @AlternateNames("resultMessage")
  private var resultMessage = ""

  @AlternateNames("totalCount")
  var totalCount = 0

  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o !is DeleteCouponsResponse) return false

    if (resultCode != o.resultCode) return false
    if (resultMessage != o.resultMessage) return false
    if (totalCount != o.totalCount) return false

    return true
  }

  override fun hashCode(): Int {
    var result = resultCode.hashCode()
    result = 31 * result + resultMessage.hashCode()
    // Int.hashCode() returns the value itself, so a count of 3 adds 3 here, as the bare addition
    // in CouponsListResponse does.
    result = 31 * result + totalCount.hashCode()
    return result
  }

  override fun toString(): String {
    return "GmpDeleteCouponsResponse(" +
      "resultCode=" + resultCode +
      ", resultMessage=" + resultMessage +
      ", totalCount=" + totalCount +
      ")"
  }
}
