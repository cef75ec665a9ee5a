/*
 * Models one issued item of a reward with its issue time, used and deleted flags, serial and
 * content IDs; of these properties only issuedDate, used and contentIDs are visible outside the
 * class.
 */
package promotion

import app.annotation.AlternateNames

class RewardItem {
  @AlternateNames("id")
  private lateinit var id: String

  @AlternateNames("issuedDate")
  var issuedDate: Long = 0L

  @AlternateNames("used")
  var used = false

  @AlternateNames("deleted")
  private var deleted = false

  @AlternateNames("serial")
  private lateinit var serial: String

  @AlternateNames("contentIDs")
  lateinit var contentIDs: List<String>
  /**
   * Reads the private lateinit id and serial, so equals, hashCode and toString throw until every
   * lateinit property is assigned.
   */
  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o !is RewardItem) return false

    if (id != o.id) return false
    if (issuedDate != o.issuedDate) return false
    if (used != o.used) return false
    if (deleted != o.deleted) return false
    if (serial != o.serial) return false
    if (contentIDs != o.contentIDs) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + issuedDate.hashCode()
    // Boolean.hashCode() gives 1231 for true and 1237 for false, so a used item adds 1231 before
    // the next multiply by 31.
    result = 31 * result + used.hashCode()
    result = 31 * result + deleted.hashCode()
    result = 31 * result + serial.hashCode()
    result = 31 * result + contentIDs.hashCode()
    return result
  }

  override fun toString(): String {
    return "GmpRewardItem(" +
      "id=" + id +
      ", issuedDate=" + issuedDate +
      ", used=" + used +
      ", deleted=" + deleted +
      ", serial=" + serial +
      ", contentIDs=" + contentIDs +
      ")"
  }
}
