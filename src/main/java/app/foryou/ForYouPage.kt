/*
 * Groups the for-you games shown on one page with that page's position.
 */
package app.foryou

import foryou.Game as GameItem

data class ForYouPage(
    val position: Int,
    val itemList: List<GameItem>,
) {
    override fun toString(): String = "Page(position=$position, itemList=$itemList)"
}
