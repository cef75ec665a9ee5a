/*
 * Turns the ten most recent games from GetRecentGamesUseCase into MyGamesItemInfo cards, skipping
 * any emission equal to the one before it and doing the mapping on Dispatchers.Default. Each card
 * gets a 1-based position and a launch model whose UTM string goes through buildUtmInfo, which
 * leaves utm_medium set to internal_recent. Coupon and total play time fields get fixed defaults.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.mygames

import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.main.mygames.CouponStatus
import com.samsung.android.game.gamehome.app_domain.model.main.mygames.MyGamesItemInfo
import com.samsung.android.game.gamehome.app_domain.model.toGameItem
import com.samsung.android.game.gamehome.app_domain.usecase.GetRecentGamesUseCase
import com.samsung.android.game.gamehome.usecase.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetMyGamesCardInfoTask(private val getRecentGamesUseCase: GetRecentGamesUseCase) :
    UseCase<Unit?, List<MyGamesItemInfo>>() {
    /**
     * A null param fails the !! check and throws before any flow is built.
     */
    override fun createFlow(param: Unit?): Flow<List<MyGamesItemInfo>> = doTask(param!!)

    fun doTask(param: Unit): Flow<List<MyGamesItemInfo>> = getRecentGamesUseCase(10).distinctUntilChanged().map { list ->
        list.mapIndexed { index, recentModel ->
            MyGamesItemInfo(
                gameIconUrl = recentModel.iconUrl,
                gamePackageName = recentModel.packageName,
                gameName = recentModel.title,
                lastPlayTime = recentModel.lastPlayTime,
                totalPlayTime = 0,
                couponId = null,
                couponStatus = CouponStatus.COUPON_NOT_EXIST,
                isAppInstalled = recentModel.gameType == GameType.INSTALLED || recentModel.gameType == GameType.SHELL_APK,
                isGalaxyStoreGame = recentModel.isGalaxyStoreApp,
                ipGameLaunchModel = recentModel.toGameItem().apply {
                    // The launch model's own utmInfo is read and then replaced with the rewritten
                    // string.
                    utmInfo = buildUtmInfo(utmInfo = utmInfo)
                },
                itemId = recentModel.itemId,
                gameType = recentModel.gameType,
                position = index + 1,
            )
        }
    }.flowOn(Dispatchers.Default)

    /**
     * buildUtmInfo
     * 1. if utm_medium exists, set utm_medium = internal_recent, others keep the same;
     * 2. if utm_medium does not exist, add utm_medium = internal_recent.
     */
    fun buildUtmInfo(utmInfo: String): String {
        // Example: "a=1&utm_medium=x" becomes "a=1&utm_medium=internal_recent", and "a=1" becomes
        // "a=1&utm_medium=internal_recent".
        val pairsFinal = utmInfo
            .split("&")
            .mapNotNull {
                // A segment without '=' or with a blank key is dropped, so "flag&b=2" loses
                // "flag". Keys and values are trimmed, and an empty value such as "k=" is kept.
                it
                    .indexOf('=')
                    .takeIf { idx -> idx >= 0 }
                    ?.let { idx ->
                        val key = it
                            .substring(0, idx)
                            .trim()
                        val value = it
                            .substring(idx + 1)
                            .trim()
                        if (key.isNotBlank()) key to value else null
                    }
            }.let { params ->
                params
                    .map {
                        // Every utm_medium pair is rewritten, including duplicates, and the other
                        // pairs keep their order.
                        if (it.first == "utm_medium") {
                            it.first to "internal_recent"
                        } else {
                            it.first to it.second
                        }
                    }.toMutableList()
            }.run {
                val mediumExists = any {
                    it.first == "utm_medium"
                }
                if (mediumExists) {
                    return@run this
                }
                // The pair is appended at the end, only when no utm_medium key was found.
                add("utm_medium" to "internal_recent")
                this
            }.map {
                "${it.first}=${it.second}"
            }
        return pairsFinal.joinToString(separator = "&")
    }

    companion object
}
