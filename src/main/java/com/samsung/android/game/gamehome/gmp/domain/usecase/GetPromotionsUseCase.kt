/*
 * Builds a flow of promotion lists for a caller. Invoking it starts a channel flow on the IO
 * dispatcher. The flow first initializes the SDKs: SMP on its own, then GMP and SMAX together. If
 * GMP is enabled, it then loads promotions using the repository's headers and sends the converted
 * list again whenever the repository reports a change. A disabled GMP yields a single
 * success(null). Any error in the flow is logged, and the flow then completes.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.gmp.domain.data.GmpAccountSource
import com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository
import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository
import com.samsung.android.game.gamehome.gmp.domain.data.GmpValueStore
import com.samsung.android.game.gamehome.gmp.domain.model.GmpEventItem
import com.samsung.android.game.gamehome.gmp.network.GmpPromotionResponse
import com.samsung.android.game.gamehome.utility.extension.successFlow
import com.samsung.android.game.gamehome.feature.FeatureProvider
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.logging.Forest
import app.flow.switching.SettingsRepositoryOps

class GetPromotionsUseCase(
    private val context: Context,
    private val initSmpUseCase: InitSmpUseCase,
    private val initGmpUseCase: InitGmpUseCase,
    val gmpRemoteProvider: GmpValueStore,
    private val gmpProvider: GmpRepository,
    private val gameLauncherSettingRepository: SettingsRepositoryOps,
    private val initSmaxUseCase: InitSmaxUseCase,
    private val smaxProvider: GmpAccountSource,
    private val smpProvider: GmpLocalRepository,
    private val featureProvider: FeatureProvider,
) {

    private suspend fun emitPromotions(producer: ProducerScope<Result<Any?>>, useCache: Boolean) {
        val gmpEnabled = gmpProvider.isGmpEnabled()
        // This value only feeds the log line below. SMAX init checks the account on its own.
        val smaxEnabled = smaxProvider.loadAccount()
        Forest.debug("useCache = $useCache, GMP enable = $gmpEnabled, SMAX = $smaxEnabled")

        // SDK init runs before the enabled check, so it happens even when GMP is off, and it
        // returns only once every init has finished.
        initAllSdk()

        // Without GMP there is nothing to load; emit an empty result.
        if (!gmpEnabled) {
            producer.trySend(Result.success(null))
            return
        }

        val hSize = gmpProvider.getHeaders()
        Forest.debug("hSize = ${hSize.size}")
        val rawList = gmpRemoteProvider.getPromotionList(hSize, useCache)
        // combine sends nothing until both flows have emitted once. After that, each emission from
        // either flow resends the latest converted list. The change value itself is ignored. For
        // example, three change signals after one list arrives produce four sends of that list.
        // collect suspends until both flows complete.
        combine(rawList.successFlow().map { list -> list.map { it.toEventItem() } }, gmpProvider.observeChanges()) { promotions, _ ->
            producer.send(Result.success(promotions))
        }.collect()
    }

    private suspend fun initGmp() {
        // GMP's enabled state is read again here rather than taken from emitPromotions.
        if (!gmpProvider.isGmpEnabled()) return
        runCatching {
            val result = initGmpUseCase(false)
            Forest.debug("initGmp = $result")
        }.onFailure { Forest.error(it) }
    }

    private suspend fun initSmax() {
        if (!smaxProvider.loadAccount()) return
        runCatching {
            val result = initSmaxUseCase(false)
            Forest.debug("initSmax = $result")
        }.onFailure { Forest.error(it) }
    }

    /**
     * Each init catches and logs its own failure. An uncaught error in one child would otherwise
     * cancel its sibling and the coroutineScope.
     */
    private suspend fun initAllSdk() {
        if (smpProvider.loadLocal()) {
            runCatching {
                val result = initSmpUseCase.invoke()
                Forest.debug("initSmp = $result")
            }.onFailure { Forest.error(it) }
        }

        // coroutineScope waits for both launches, so GMP and SMAX initialize concurrently but both
        // finish before this returns.
        coroutineScope {
            launch { initGmp() }
            launch { initSmax() }
        }
    }

    /** The server's promotion as the event item the lists show ("Y" marks the hero banner, as it marks topToPin). */
    private fun GmpPromotionResponse.toEventItem() = GmpEventItem(
        id, title, link, description, imgUrl, topToPin, startDate, endDate, endStatus,
        heroBanner == "Y", heroImageUrl, position
    )

    /**
     * Upstream work runs on IO. An exception is logged and ends the flow without reaching the
     * collector.
     */
    operator fun invoke(useCache: Boolean): Flow<Result<Any?>> = channelFlow<Result<Any?>> {
        emitPromotions(this, useCache)
    }.catch { Forest.error(it) }
        .flowOn(Dispatchers.IO)
}
