/*
 * Holds one backup snapshot: an id, a hashed device identifier, a timestamp and device name, then
 * consent versions, settings flags and four mutable lists of stored entity items.
 */
package com.samsung.android.game.gamehome.model

import com.samsung.android.game.gamehome.data.db.entity.AchievementItem
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.data.db.entity.HistoryDayItem
import com.samsung.android.game.gamehome.data.db.entity.HistoryMonthItem

/**
 * The id, device, timestamp and list fields must be passed; other Ints default to 0 and Booleans
 * to false, except the icon-size and new-game-location flags, which default to true.
 */
data class CloudBackupData(
    val id: String,
    val hashedImei: String,
    val backupTimeStamp: Long,
    val deviceName: String,

    val tncUserReadVersion: Int = 0,
    val gameMarketingAgreeCondition: Boolean = false,
    val welcomeMarketingVersionUserRead: Int = 0,
    val ppUserAgreedVersion: Int = 0,
    val isGameIconHidden: Boolean = false,
    val isAutoPlayVideosUsingMobileData: Boolean = false,
    val isHiddenPlayTimeEnabled: Boolean = false,
    val isAppNotificationAgreed: Boolean = false,

    val gameItemList: MutableList<GameItem>,
    val historyDayItemList: MutableList<HistoryDayItem>,
    val historyMonthItemList: MutableList<HistoryMonthItem>,
    val achievementItemList: MutableList<AchievementItem>,

    val isAutoExpandEnabled: Boolean = false,
    val isIconSizeNormal: Boolean = true,
    val isLocationForNewGameIsTop: Boolean = true
)
