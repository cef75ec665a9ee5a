/*
 * Bundles three resource paths and a text payload into an immutable value whose equals, hashCode
 * and toString cover all four constructor properties.
 */
package promotion

class NotificationResources(
  val bannerPath: String,
  val bigPicturePath: String,
  val largeIconPath: String,
  val txtData: String
) {
  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o !is NotificationResources) return false

    if (bannerPath != o.bannerPath) return false
    if (bigPicturePath != o.bigPicturePath) return false
    if (largeIconPath != o.largeIconPath) return false
    if (txtData != o.txtData) return false

    return true
  }

  /**
   * Folds each field with the multiplier 31 in declaration order, so swapping two paths changes
   * the hash; the Int arithmetic wraps on overflow instead of failing.
   */
  override fun hashCode(): Int {
    var result = bannerPath.hashCode()
    result = 31 * result + bigPicturePath.hashCode()
    result = 31 * result + largeIconPath.hashCode()
    result = 31 * result + txtData.hashCode()
    return result
  }

  override fun toString(): String {
    return "SmpNotificationResourcesResponse(" +
      "bannerPath=" + bannerPath +
      ", bigPicturePath=" + bigPicturePath +
      ", largeIconPath=" + largeIconPath +
      ", txtData=" + txtData +
      ")"
  }
}
