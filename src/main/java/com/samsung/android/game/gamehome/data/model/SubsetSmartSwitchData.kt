/*
 * Bundles user settings, agreement versions and the game list into one class that
 * kotlinx.serialization can encode. When decoded input omits a property that has a default, the
 * default is used. The nullable properties without defaults have no such fallback, so null is how
 * they mark a missing value.
 */
package com.samsung.android.game.gamehome.data.model

import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import kotlinx.serialization.Serializable

/**
 * GameItem needs a serializer too, since gameItemList is part of this class's serialized form.
 */
@Serializable
data class SubsetSmartSwitchData(
    val tncUseReadVersion: Int = 0,
    val gameMarketingAgreeCondition: Boolean = false,
    val welcomeMarketingVersionUserRead: Int = 0,
    val ppUserAgreedVersion: Int = 0,
    val personalInformationProcessAgreed: Boolean?,
    val isGameIconHidden: Boolean = false,
    val noInterruptionOn: Boolean = false,
    val isDisplayGameTools: Boolean = false,
    val isAutoPlayVideosUsingMobileData: Boolean = false,
    val isAppNotificationAgreed: Boolean = false,
    val gameSoundMute: Boolean?,
    val appThemeTypeStr: String?,
    val isMyGamesModeRecent: Boolean?,
    val isPriorityModeOn: Boolean?,
    val isTopLibraryAddedGameLandingPoint: Boolean?,
    val gameItemList: List<GameItem>?,
    val notiOrderingType: Int?,
    val lastWelcomePageOpenTime: Long = 0L,
    val lastMainPageResumeTime: Long = 0L,
)
