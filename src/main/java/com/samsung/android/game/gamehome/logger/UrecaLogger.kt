package com.samsung.android.game.gamehome.logger

import android.content.Context
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.app_domain.logger.entity.TestConfigHolder
import com.samsung.android.game.gamehome.bigdata.BigDataDeviceInfo
import com.samsung.android.game.gamehome.bigdata.BigDataReporter
import com.samsung.android.game.gamehome.feature.FeatureManager
import com.samsung.android.game.gamehome.logger.entity.VideoEventType
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Collects log messages and forwards each one, together with a device identifier, on the main thread.
 * Events go out through the Ureca SDK's reporter ([tracker]) while [isEnabled] is set.
 */
class UrecaLogger(
    private val context: Context,
    private val deviceInfo: BigDataDeviceInfo,
    private val featureProvider: FeatureManager,
    private val accountSettings: AccountSettingService,
    private val testConfig: TestConfigHolder,
) : FlowCollector<String> {

    // Logs are only sent while this flag is set
    @Volatile
    var isEnabled: Boolean = true

    val tracker = BigDataReporter(context)

    /** A 14-digit UTC stamp, year first, with no separators, so stamps sort as strings. */
    private val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    fun getTimestamp(): String = synchronized(dateFormat) { dateFormat.format(System.currentTimeMillis()) }

    /**
     * Each string collected from a flow is logged as one message.
     */
    override suspend fun emit(value: String) {
        emitLog(value)
    }

    suspend fun emitLog(message: String) {
        // The feature flag decides which hashed identifier is attached.
        val isCollectHi = featureProvider.isFeatureSupported()
        val deviceId = if (isCollectHi) {
            deviceInfo.getHashedDeviceId()
        } else {
            deviceInfo.getHashedSerial()
        }
        // Main.immediate runs in place when already on the main thread instead of dispatching.
        withContext(Dispatchers.Main.immediate) {
            if (isEnabled) {
                tracker.logEvent("timestamp" to getTimestamp(), "message" to message, "deviceId" to deviceId)
            }
        }
    }

    /**
     * A video paused or ended in the player page. Positions are the ones the main screen's video
     * card hands the player: position = display order, displayPosition = card position,
     * displaySubPosition = video position. Video events always carry item type "04" and the
     * carousel video display type.
     */
    fun logVideoEvent(
        type: VideoEventType,
        videoId: String,
        rcuId: String,
        displaySubPosition: Int,
        position: Int,
        displayPosition: Int,
        durationTime: Long,
        algoId: String,
        loopBack: String,
        utmInfo: String,
        slotId: String,
        pcAlgoId: String,
    ) {
        if (!isEnabled) return
        val config = testConfig.getTestConfig()
        tracker.logEvent(
            "timestamp" to getTimestamp(),
            "channel" to "launcher_instant_main",
            "eventType" to type.eventType,
            "itemType" to "04",
            "durationTime" to durationTime.toString(),
            "videoId" to videoId,
            "position" to position.toString(),
            "displayPosition" to displayPosition.toString(),
            "displaySubPosition" to displaySubPosition.toString(),
            "displayType" to DisplayType.CAROUSEL_VIDEO.typeString,
            "rcuId" to rcuId,
            "algoId" to algoId,
            "utmInfo" to utmInfo,
            "loopBack" to loopBack,
            "testId" to config.getTestId(),
            "segmentId" to config.getSegmentId(),
            "slotId" to slotId,
            "pcAlgoId" to pcAlgoId,
        )
    }
}
