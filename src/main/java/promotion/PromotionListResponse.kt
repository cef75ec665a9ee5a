/*
 * Holds a promotion-list reply: a private result code and message and an optional list of
 * Promotion2 entries, compared and hashed together.
 */
package promotion

import app.annotation.AlternateNames

class PromotionListResponse {
  @AlternateNames("resultCode")
  private var resultCode = ""

  @AlternateNames("resultMessage")
  private var resultMessage = ""

  @AlternateNames("contents")
  var contents: List<Promotion2>? = null
  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o !is PromotionListResponse) return false

    if (resultCode != o.resultCode) return false
    if (resultMessage != o.resultMessage) return false
    // List equality calls Promotion2.equals on each element in order, which includes each entry's
    // cache stamps, so identical promotions stamped at different times make two replies unequal.
    if (contents != o.contents) return false

    return true
  }

  override fun hashCode(): Int {
    var result = resultCode.hashCode()
    result = 31 * result + resultMessage.hashCode()
    result = 31 * result + (contents?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "GmpPromotionListResponse(" +
      "resultCode=" + resultCode +
      ", resultMessage=" + resultMessage +
      ", promotions=" + contents +
      ")"
  }
}
