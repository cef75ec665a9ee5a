package com.samsung.android.game.gamehome.gmp.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.gmp.data.remote.GmpRemoteProviderImpl
import com.samsung.android.game.gamehome.feature.FeatureProvider
import flows.TransformedFlow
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
import com.samsung.android.game.gamehome.gmp.data.GmpProvider
import providers.SmaxProvider
import app.flow.switching.SettingsRepositoryOps
import smp.SmpProvider

/**
 * Builds a flow of promotion results. Errors are logged and end the flow; they are never emitted
 * as failed Results.
 */
class GetPromotionsUseCase(
    private val context: Context,
    private val initSmpUseCase: InitSmpUseCase,
    private val initGmpUseCase: InitGmpUseCase,
    val gmpRemoteProvider: GmpRemoteProviderImpl,
    private val gmpProvider: GmpProvider,
    private val gameLauncherSettingRepository: SettingsRepositoryOps,
    private val initSmaxUseCase: InitSmaxUseCase,
    private val smaxProvider: SmaxProvider,
    private val smpProvider: SmpProvider,
    private val featureProvider: FeatureProvider,
) {

    private suspend fun emitPromotions(producer: ProducerScope<Result<Any?>>, useCache: Boolean) {
        val gmpEnabled = gmpProvider.isGmpEnabled()
        val smaxEnabled = smaxProvider.getSmaxEnable()
        Forest.debug("useCache = $useCache, GMP enable = $gmpEnabled, SMAX = $smaxEnabled")

        // SDK init runs before the GMP check, so SMP and SMAX are still initialised when GMP is
        // off. The enabled flags are read before init.
        initAllSdk()

        // Without GMP there is nothing to load; emit an empty result.
        if (!gmpEnabled) {
            producer.trySend(Result.success(null))
            return
        }

        val hSize = gmpProvider.getHeaders()
        Forest.debug("hSize = ${hSize.size}")
        val rawList = gmpRemoteProvider.getPromotionList(hSize, useCache)
        // The filter value is ignored. Each filter emission re-sends the latest promotions.
        // collect suspends until both flows finish, which keeps the channel open.
        combine(TransformedFlow(rawList, 10), gmpProvider.getFilterFlow()) { promotions, _ ->
            producer.send(Result.success(promotions))
        }.collect()
    }

    private suspend fun initGmp() {
        if (!gmpProvider.isGmpEnabled()) return
        // runCatching keeps an init failure from cancelling its sibling launch inside
        // coroutineScope.
        runCatching {
            val result = initGmpUseCase.refreshToken(false)
            Forest.debug("initGmp = $result")
        }.onFailure { Forest.error(it) }
    }

    private suspend fun initSmax() {
        if (!smaxProvider.getSmaxEnable()) return
        runCatching {
            val result = initSmaxUseCase(false)
            Forest.debug("initSmax = $result")
        }.onFailure { Forest.error(it) }
    }

    private suspend fun initAllSdk() {
        // SMP init runs only when signed in, and it finishes before GMP and SMAX start.
        if (smpProvider.isSignedInSmp()) {
            runCatching {
                val result = initSmpUseCase.invoke()
                Forest.debug("initSmp = $result")
            }.onFailure { Forest.error(it) }
        }

        // Returns only after both launches complete, so promotions are requested after GMP and
        // SMAX init have been attempted.
        coroutineScope {
            launch { initGmp() }
            launch { initSmax() }
        }
    }

    /**
     * flowOn moves the producer, SDK init included, onto the IO dispatcher.
     */
    operator fun invoke(useCache: Boolean): Flow<Result<Any?>> = channelFlow<Result<Any?>> {
        emitPromotions(this, useCache)
    }.catch { Forest.error(it) }
        .flowOn(Dispatchers.IO)
}
