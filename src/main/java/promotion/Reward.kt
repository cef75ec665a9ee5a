/*
 * Models one reward with page and image links, an expiry time and its RewardItem entries, and
 * derives whether it has expired and whether any item was used.
 */
package promotion

import app.annotation.AlternateNames

class Reward {
  @AlternateNames("id")
  lateinit var id: String

  @AlternateNames("pageURL")
  lateinit var pageUrl: String

  @AlternateNames("imageURL")
  var imageUrl: String? = null

  @AlternateNames("expiredDate")
  var expiredDate: Long = 0L

  @AlternateNames("name")
  lateinit var name: String

  @AlternateNames("items")
  lateinit var items: List<RewardItem>

  /**
   * Compares against wall-clock milliseconds: with expiredDate 1000, a clock reading of 1000 is
   * not expired and 1001 is; an unset expiredDate of 0 reads as expired.
   */
  val isExpired: Boolean
    get() = System.currentTimeMillis() > expiredDate

  /**
   * True when at least one item has used set; an empty list gives false, and reading it before
   * items is assigned throws.
   */
  val hasUsedItem: Boolean get() = items.firstOrNull { it.used } != null
  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o !is Reward) return false

    if (id != o.id) return false
    if (pageUrl != o.pageUrl) return false
    if (imageUrl != o.imageUrl) return false
    if (expiredDate != o.expiredDate) return false
    if (name != o.name) return false
    if (items != o.items) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + pageUrl.hashCode()
    result = 31 * result + (imageUrl?.hashCode() ?: 0)
    result = 31 * result + expiredDate.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + items.hashCode()
    return result
  }

  override fun toString(): String {
    return "GmpReward(" +
      "id=" + id +
      ", pageUrl=" + pageUrl +
      ", imageUrl=" + imageUrl +
      ", expiredDate=" + expiredDate +
      ", name=" + name +
      ", items=" + items +
      ")"
  }
}
