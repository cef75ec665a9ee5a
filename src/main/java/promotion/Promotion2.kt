/*
 * Describes one cacheable promotion entry: display fields, a start and end time, a position, plus
 * the timeStamp and locale that CacheTimestamps.stamp writes and CacheTimestamps.isStale reads to
 * decide whether the entry is stale. Equality, hashing and toString cover every property, the
 * cache stamps included.
 */
package promotion

import app.annotation.AlternateNames
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables

class Promotion2 : NetworkCacheables {
  @AlternateNames("id")
  lateinit var id: String

  @AlternateNames("title")
  lateinit var title: String

  @AlternateNames("link")
  lateinit var link: String

  @AlternateNames("description")
  lateinit var description: String

  @AlternateNames("imgUrl")
  lateinit var imgUrl: String

  @AlternateNames("topToPin")
  lateinit var topToPin: String

  @AlternateNames("startDate")
  var startDate: Long = 0L

  @AlternateNames("endDate")
  var endDate: Long = 0L

  @AlternateNames("endStatus")
  lateinit var endStatus: String

  @AlternateNames("heroBanner")
  var heroBanner: String? = null

  @AlternateNames("heroImageUrl")
  var heroImageUrl: String? = null

  @AlternateNames("position")
  var position: Int = 0

  /**
   * Written by CacheTimestamps.stamp from wall-clock time, in milliseconds. It stays 0 until the
   * entry is stamped.
   */
  override var timeStamp: Long = 0L

  /**
   * Written by CacheTimestamps.stamp as Locale.getDefault().toString(); being lateinit, it throws
   * UninitializedPropertyAccessException if isStale, equals, hashCode or toString reads it before
   * the entry is stamped.
   */
  override lateinit var locale: String
  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o !is Promotion2) return false

    if (id != o.id) return false
    if (title != o.title) return false
    if (link != o.link) return false
    if (description != o.description) return false
    if (imgUrl != o.imgUrl) return false
    if (topToPin != o.topToPin) return false
    if (startDate != o.startDate) return false
    if (endDate != o.endDate) return false
    if (endStatus != o.endStatus) return false
    if (heroBanner != o.heroBanner) return false
    if (heroImageUrl != o.heroImageUrl) return false
    if (position != o.position) return false
    // The cache stamps take part in equality, so two entries with identical content that were
    // stamped at different times or under different locales are not equal.
    if (timeStamp != o.timeStamp) return false
    if (locale != o.locale) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + link.hashCode()
    result = 31 * result + description.hashCode()
    result = 31 * result + imgUrl.hashCode()
    result = 31 * result + topToPin.hashCode()
    // Long.hashCode() folds the high and low 32 bits with xor, so a startDate of 5 contributes 5
    // while larger values mix both halves.
    result = 31 * result + startDate.hashCode()
    result = 31 * result + endDate.hashCode()
    result = 31 * result + endStatus.hashCode()
    // The two nullable banner fields add 0 when absent.
    result = 31 * result + (heroBanner?.hashCode() ?: 0)
    result = 31 * result + (heroImageUrl?.hashCode() ?: 0)
    result = 31 * result + position
    result = 31 * result + timeStamp.hashCode()
    result = 31 * result + locale.hashCode()
    return result
  }

  override fun toString(): String {
    return "GmpPromotionResponse(" +
      "id=" + id +
      ", title=" + title +
      ", link=" + link +
      ", description=" + description +
      ", imgUrl=" + imgUrl +
      ", topToPin=" + topToPin +
      ", startDate=" + startDate +
      ", endDate=" + endDate +
      ", endStatus=" + endStatus +
      ", heroBanner=" + heroBanner +
      ", heroImageUrl=" + heroImageUrl +
      ", position=" + position +
      ", timeStamp=" + timeStamp +
      ", locale=" + locale +
      ")"
  }
}
