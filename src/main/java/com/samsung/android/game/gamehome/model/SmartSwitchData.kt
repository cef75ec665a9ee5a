/*
 * Bundles settings values and lists of database items into one immutable record. Every scalar
 * field has a zero or false default. The four lists have no default and must always be passed, and
 * only the achievement list may be null.
 */
package com.samsung.android.game.gamehome.model

import com.samsung.android.game.gamehome.data.db.entity.AchievementItem
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.data.db.entity.HistoryDayItem
import com.samsung.android.game.gamehome.data.db.entity.HistoryMonthItem

/**
 * Being a data class, equals, hashCode and copy() cover every field, so two instances are equal
 * only when all four lists are equal too.
 */
data class SmartSwitchData(
    val tncUseReadVersion: Int = 0,
    val gameMarketingAgreeCondition: Boolean = false,
    val welcomeMarketingVersionUserRead: Int = 0,
    val isGameIconHidden: Boolean = false,
    val noInterruptionOn: Boolean = false,
    val isDisplayGameTools: Boolean = false,
    val ppUserAgreedVersion: Int = 0,
    val isAutoPlayVideosUsingMobileData: Boolean = false,
    val isAppNotificationAgreed: Boolean = false,
    val lastWelcomePageOpenTime: Long = 0L,
    val lastMainPageResumeTime: Long = 0L,
    val gameItemList: List<GameItem>,
    val historyDayItemList: List<HistoryDayItem>,
    val historyMonthItemList: List<HistoryMonthItem>,
    val achievementItemList: List<AchievementItem>?
)
