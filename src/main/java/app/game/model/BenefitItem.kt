/*
 * Holds one benefit entry's display data plus a mutable state, where 1 means active.
 */
package app.game.model

data class BenefitItem(
    val id: String,
    val iconUrl: String,
    val link: String,
    val description: String,
    val expiredTime: Long,
    val startDate: String,
    val type: Int
) {
    var state = 1
    fun isActive() = state == 1
}
