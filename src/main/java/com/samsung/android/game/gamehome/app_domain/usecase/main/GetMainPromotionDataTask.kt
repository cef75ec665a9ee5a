/*
 * Picks the one promotion to show on the main screen, or none. createFlow reads the
 * dismissed-promotion records once. It then asks the GMP promotion list for a pinned Gaming Hub
 * entry that is live now and not dismissed. Only when none is found does it fetch Galaxy Store
 * banners and take the first one aimed at an installed game the user has not removed. Both lookups
 * filter against ids from the same dismissed list, split by MainPromotionType, and the whole flow
 * runs on Dispatchers.IO.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.main

import android.annotation.SuppressLint
import com.samsung.android.game.gamehome.data.db.app.entity.MainPromotionType
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.app_domain.model.main.promotion.PromotionState
import com.samsung.android.game.gamehome.app_domain.model.main.promotion.PromotionState.PromotionItem.LinkedPromotion.GalaxyStore
import com.samsung.android.game.gamehome.app_domain.model.main.promotion.PromotionState.PromotionItem.LinkedPromotion.GamingHub
import com.samsung.android.game.gamehome.data.db.app.entity.RemovedMainPromotion
import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository
import com.samsung.android.game.gamehome.gmp.domain.data.GmpValueStore
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.PromotionBannerV2Response
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.model.LoadState
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import logging.LogUtil
import com.samsung.android.game.gamehome.data.repository.removedmainpromotion.RemovedMainPromotionRepository
import app.flow.switching.SettingsRepositoryOps as SettingsRepository
import com.samsung.android.game.gamehome.utility.extension.successFlow

class GetMainPromotionDataTask @Inject constructor(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val gameItemRepository: GameItemRepositoryImpl,
    private val removedMainPromotionRepository: RemovedMainPromotionRepository,
    private val gmpProvider: GmpRepository,
    private val gmpRemoteProvider: GmpValueStore,
    private val settingRepository: SettingsRepository
) : UseCase<Unit, LoadState<PromotionState>>() {

    /**
     * Emits Loading, then one state: a Gaming Hub promotion if one qualifies, else a Galaxy Store
     * promotion, else NoData (at once when GMP is off); a failure is emitted as Error. The state
     * is what PromotionFeatureDelegate holds.
     */
    override fun createFlow(param: Unit): Flow<LoadState<PromotionState>> = flow<LoadState<PromotionState>> {
        emit(LoadState.Loading)
        if (!gmpProvider.isGmpEnabled()) {
            emit(LoadState.Success(PromotionState.NoData()))
            return@flow
        }
        // Read once and passed to both lookups, so each filters its own type from the same
        // snapshot instead of querying the repository again.
        val removedMainPromotions = removedMainPromotionRepository.getRemovedPromotions()
        val utcDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        utcDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        // today is the current instant in epoch milliseconds, got by formatting now as a UTC
        // string and parsing it back. If that parse fails, getUtcTimestamp gives 0, which falls
        // inside no window whose startDate is above 0.
        val gmpGamingHubPromotion = getGmpGamingHubPromotion(getUtcTimestamp(utcDateFormat.format(Date())), removedMainPromotions)
        // A Gaming Hub match wins outright: the Galaxy Store request below is made only when this
        // is null.
        if (gmpGamingHubPromotion != null) {
            emit(LoadState.Success(gmpGamingHubPromotion))
            return@flow
        }
        // The Galaxy Store lookup runs on the first value successFlow() yields; a null value
        // leaves galaxyStorePromotion null and so ends in NoData.
        val galaxyStorePromotion = gameLauncherServiceRepository.setNotificationEnabled(settingRepository.isIp2Enabled()).successFlow().first()?.let {
            getGalaxyStoreGmpPromotion(it, removedMainPromotions)
        }
        emit(LoadState.Success(galaxyStorePromotion ?: PromotionState.NoData()))
    }.catch { emit(LoadState.Error(it)) }.flowOn(Dispatchers.IO)

    private suspend fun getGalaxyStoreGmpPromotion(
        gmpPromotionResult: PromotionBannerV2Response,
        removedMainPromotions: List<RemovedMainPromotion>
    ): GalaxyStore? {
        val installedGamePackageNames = getInstalledPackageNames()
        val removedGalaxyStorePromotions = collectIdsByType(removedMainPromotions, MainPromotionType.GmpGalaxyStore)

        // Banners are checked in response order, and the first hit returns from inside also. For
        // example, a banner targeting packages a and b qualifies when b is installed and its
        // bannerId is not among the dismissed Galaxy Store ids.
        gmpPromotionResult.promotionBanners.firstOrNull {
            it.targetGameInfos.any { game -> game.packageId in installedGamePackageNames } &&
                isNotRemoved(removedGalaxyStorePromotions, it.bannerId)
        } ?.also { promotion ->
            return GalaxyStore(promotion.bannerId, promotion.title, promotion.link)
        }

        return null
    }

    private suspend fun getGmpGamingHubPromotion(
        today: Long,
        removedMainPromotions: List<RemovedMainPromotion>
    ): GamingHub? {
        try {
            // Any exception here, including one from the request, is caught below and yields null.
            // A Gaming Hub failure therefore drops through to the Galaxy Store lookup instead of
            // becoming Error.
            val response = gmpRemoteProvider.getPromotionList(gmpProvider.getHeaders(), true).successFlow().first()
            val removedGamingHubPromotions = collectIdsByType(removedMainPromotions, MainPromotionType.GmpGamingHub)

            response.firstOrNull {
                // topToPin must equal "Y" exactly, and both dates are inclusive. With startDate
                // 100 and endDate 200, today 200 matches and 201 does not; a startDate after
                // endDate never matches.
                it.topToPin == "Y" &&
                    today in it.startDate..it.endDate &&
                    isNotRemoved(removedGamingHubPromotions, it.id)
            } ?.also {
                return GamingHub(it.id, it.title, it.link)
            }

            return null
        } catch (exception: Exception) {
            LogUtil.error("occurred exception: $exception")
            return null
        }
    }

    /**
     * Leaves out games the user removed (removed == 2).
     */
    private suspend fun getInstalledPackageNames(): Set<String> = gameItemRepository.getAllItems().filter { !it.isRemovedByUser }.map { it.packageName }.toSet()

    /**
     * keyId is compared against bannerId for Galaxy Store and against id for Gaming Hub, so
     * records of one type never hide a promotion of the other.
     */
    private fun collectIdsByType(list: List<RemovedMainPromotion>, type: MainPromotionType): Set<String> =
        list.filter { it.type == type }.map { it.keyId }.toSet()

    private fun isNotRemoved(removedIds: Set<String>, promotionId: String): Boolean = promotionId !in removedIds

    // Parses a UTC date string into epoch milliseconds; 0 when it cannot be parsed.
    @SuppressLint("SimpleDateFormat")
    private fun getUtcTimestamp(date: String): Long {
        return try {
            // Uses the same pattern and UTC zone as the formatter in createFlow, so a string from
            // that formatter parses back to the same instant.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            val utcTimezone = TimeZone.getTimeZone("UTC")
            sdf.timeZone = utcTimezone
            sdf.parse(date)?.time ?: 0L
        } catch (exception: Exception) {
            LogUtil.error("occurred exception: $exception")
            0L
        }
    }
}
