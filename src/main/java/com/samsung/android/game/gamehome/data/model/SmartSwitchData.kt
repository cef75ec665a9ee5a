/*
 * Holds a serializable snapshot of consent versions, display and sound settings, notification and
 * game lists, and two timestamps. The companion's factory builds one from a SubsetSmartSwitchData
 * by copying its fields one for one.
 */
package com.samsung.android.game.gamehome.data.model

import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.db.app.entity.NotiItem
import kotlinx.serialization.Serializable

/**
 * The generated serializer lets decoding fall back to the declared defaults (0, false, 0L) for
 * absent fields. The nullable properties have no default, so constructor callers must pass each
 * one, even as null.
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
    val notificationList: List<NotiItem>?,
    val gameItemList: List<GameItem>?,
    val notiOrderingType: Int?,
    val lastWelcomePageOpenTime: Long = 0L,
    val lastMainPageResumeTime: Long = 0L
) {
    companion object {
        // Notifications are not carried over from the subset; the list starts out empty.
        fun fromSubset(subset: SubsetSmartSwitchData): SmartSwitchData {
            // Every argument is named, so swapping same-typed fields such as the two Int versions
            // or the two Long times is caught only by name. notificationList is an empty list,
            // never null.
            return SmartSwitchData(
                tncUseReadVersion = subset.tncUseReadVersion,
                gameMarketingAgreeCondition = subset.gameMarketingAgreeCondition,
                welcomeMarketingVersionUserRead = subset.welcomeMarketingVersionUserRead,
                ppUserAgreedVersion = subset.ppUserAgreedVersion,
                isGameIconHidden = subset.isGameIconHidden,
                noInterruptionOn = subset.noInterruptionOn,
                isDisplayGameTools = subset.isDisplayGameTools,
                isAutoPlayVideosUsingMobileData = subset.isAutoPlayVideosUsingMobileData,
                isAppNotificationAgreed = subset.isAppNotificationAgreed,
                gameSoundMute = subset.gameSoundMute,
                appThemeTypeStr = subset.appThemeTypeStr,
                isMyGamesModeRecent = subset.isMyGamesModeRecent,
                notificationList = listOf(),
                gameItemList = subset.gameItemList,
                notiOrderingType = subset.notiOrderingType,
                lastWelcomePageOpenTime = subset.lastWelcomePageOpenTime,
                lastMainPageResumeTime = subset.lastMainPageResumeTime,
            )
        }
    }
}
