/*
 * Describes one row of the type list: its bookmark type plus icon and title resource ids. The
 * adapter's diff uses its value equality.
 */
package com.samsung.android.game.gamehome.app.bookmark.selectType

import com.samsung.android.game.gamehome.data.type.BookmarkType

class BookmarkSelectTypeInfo(
  val bookmarkType: BookmarkType,
  val iconResId: Int,
  val titleResId: Int) {
  /**
   * Two rows are equal only when type, icon and title all match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BookmarkSelectTypeInfo) return false
    if (bookmarkType != other.bookmarkType) return false
    if (iconResId != other.iconResId) return false
    if (titleResId != other.titleResId) return false
    return true
  }

  /**
   * Combines the three fields with the usual 31 multiplier, so equal objects hash alike; Int
   * overflow just wraps.
   */
  override fun hashCode(): Int {
    var result = bookmarkType.hashCode()
    result = 31 * result + iconResId
    result = 31 * result + titleResId
    return result
  }

  override fun toString(): String =
      "BookmarkSelectTypeInfo(bookmarkType=$bookmarkType, iconResId=$iconResId, titleResId=$titleResId)"
}
