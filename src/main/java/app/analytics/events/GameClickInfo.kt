package app.analytics.events

/**
 * 게임 클릭 정보.
 */
data class GameClickInfo(
    val packageName: String,
    val rcuId: String
)
