/*
 * Holds user settings and state as one serializable value: agreement and read versions, display,
 * sound and notification flags, theme, notification and game item lists, and two timestamps. The
 * companion's serializer() hands out SmartSwitchDataSerializer.
 */
package app.model

import app.game.model.GameItem
import app.game.model.NotiItem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The six nullable fields have no defaults, so every constructor call must pass them, even as
 * null; all other fields may be left out.
 */
@Serializable
data class SmartSwitchData(
    val tncUseReadVersion: Int = 0,
    val gameMarketingAgreeCondition: Boolean = false,

    val welcomeMarketingVersionUserRead: Int = 0,
    val ppUserAgreedVersion: Int = 0,

    val isGameIconHidden: Boolean = false,
    val noInterruptionOn: Boolean = false,
    val isDisplayGameTools: Boolean = false,
    val isAutoPlayVideosUsingMobileData: Boolean = false,
    val isAppNotificationAgreed: Boolean = false,
    val gameSoundMute: Boolean?,
    val appThemeTypeStr: String?,

    val isMyGamesModeRecent: Boolean?,

    val notificationList: List<NotiItem?>?,

    val gameItemList: List<GameItem?>?,

    val notiOrderingType: Int?,
    val lastWelcomePageOpenTime: Long = 0L,
    val lastMainPageResumeTime: Long = 0L,
) {
    companion object {
        /** The serializer SmartSwitchDataUseCase writes and reads a backup with. */
        fun serializer(): KSerializer<SmartSwitchData> = SmartSwitchDataSerializer
    }
}
