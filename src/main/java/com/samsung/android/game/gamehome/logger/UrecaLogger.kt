package com.samsung.android.game.gamehome.logger

import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureProviderImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import prefs.UrecaPreferences
import util.UrecaCommonUtils

/**
 * Collects log messages and forwards each one, together with a device identifier, on the main thread.
 */
class UrecaLogger(private val owner: UrecaLogger2, private val preferences: UrecaPreferences) : FlowCollector<String> {

    /**
     * Each string collected from a flow is logged as one message.
     */
    override suspend fun emit(value: String) {
        emitLog(value)
    }

    suspend fun emitLog(message: String) {
        // The feature flag decides which hashed identifier is attached.
        val isCollectHi = (owner.featureProvider as FeatureProviderImpl).isEnabled(FeatureKey.DATA_COLLECT_HI)
        val deviceId = if (isCollectHi) {
            UrecaCommonUtils.getHashedDeviceId(owner.context)
        } else {
            UrecaCommonUtils.getHashedSerial()
        }
        // Main.immediate runs in place when already on the main thread instead of dispatching.
        withContext(Dispatchers.Main.immediate) {
            urecaLogEvent(owner, preferences, message, deviceId)
        }
    }
}
