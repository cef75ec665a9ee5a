/*
 * Builds click, impression and video analytics events for items shown on a launcher screen and
 * sends them as string key-value pairs through JsonEventSender. logClick and logImpression branch
 * on the runtime type of a displayed item, read its ids and position fields, and pass them to
 * sendClickLog or sendImpressionLog. logAdImpression does the same for ad objects, using a fixed
 * item id. Each send first checks the volatile enabled flag, which a coroutine started by
 * initialize keeps refreshed from feature and account-setting flows. Every event carries a UTC
 * timestamp and the current test and segment ids from testConfigManager.
 */
package com.samsung.android.game.gamehome.logger

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.abtest.TestConfigManager
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import app.ads.AdObject
import app.analytics.events.JsonEventSender
import com.samsung.android.game.gamehome.feature.FeatureProvider
import app.gamelist.GameDisplayItem
import app.gamelist.VideoGameItem
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo.Download as DownloadItem
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo.InstantPlays1
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo.InstantPlays2
import app.model.text.IapLiveOpsPromotion
import app.model.text.NamedTextSource
import app.util.isPackageInstalled
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.logger.entity.VideoEventType
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType
import com.samsung.android.mas.ads.BannerHtmlAd
import com.samsung.android.mas.ads.NativeBannerAd
import com.samsung.android.mas.ads.NativeVideoAd
import foryou.Game as GameItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Uses context for install checks, urecaLogSender to deliver events, featureProvider and
 * saSettingProvider to gate logging, and testConfigManager to supply test and segment ids.
 */
class UrecaLogger2(
    val context: Context,
    val urecaLogSender: JsonEventSender,
    val featureProvider: FeatureProvider,
    val saSettingProvider: SamsungAccountSettingProvider,
    val testConfigManager: TestConfigManager
) {

    /**
     * SimpleDateFormat keeps mutable state, so timestamp formats under a lock on this instance.
     * The pattern yields a 14-digit string of year, month, day, hour, minute and second in UTC,
     * whatever the device time zone is.
     */
    val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    // Logs are only sent while this flag is set
    @Volatile
    var enabled: Boolean = true

    /**
     * The SupervisorJob keeps one failing child from cancelling the scope, and Dispatchers.IO
     * keeps flow collection off the caller's thread.
     */
    val scope: CoroutineScope = run {
        val base = SupervisorJob()
        val withIoName = base.plus(Dispatchers.IO)
        CoroutineScope(withIoName)
    }
    /**
     * Keeps the running collector so a later initialize call can cancel it first, which leaves at
     * most one collector writing enabled.
     */
    var initJob: Job? = null

    /**
     * This value is recomputed on every read, so each event is stamped with the time it is built
     * rather than a cached time.
     */
    val timestamp: String
        get() = synchronized(dateFormat) {
            dateFormat.format(System.currentTimeMillis())
        }

    /**
     * Cancels any earlier collector, then merges both flows. Every emission from either source,
     * whatever its value, makes the collector re-read usageStatsCollectionEnabled into enabled.
     * Until the first emission arrives, enabled keeps its previous value, which starts as true.
     */
    fun initialize(lifecycleOwner: LifecycleOwner) {
        initJob?.cancel()

        initJob = scope.launch {
            merge(
                featureProvider.usageStatsCollection,
                saSettingProvider.report.map {
                    it.marketingInfoUsage == SamsungAccountSettingProvider.Report.Usage.ALLOWED
                }
            ).collect {
                enabled = featureProvider.usageStatsCollectionEnabled
            }
        }
    }

    /**
     * Only GameItem and GameDisplayItem produce a click event. An item of any other type falls
     * through the when and is dropped without a log.
     */
    fun logClick(
        position: Int,
        item: Any
    ) {
        when (item) {
            is GameItem -> {
                val gameInfo = item.gameInfo
                val itemType = item.gameInfo.getItemTypeCode()
                // Only download items get an event type. If the package is installed it is
                // "native_play", otherwise "native_install". InstantPlays items get an empty
                // string.
                val eventType =
                    if (gameInfo is DownloadItem) if (context.isPackageInstalled(gameInfo.packageName)) "native_play" else "native_install" else ""
                sendClickLog(
                    itemId = gameInfo.itemId,
                    position = item.displayOrder,
                    displayPosition = position,
                    displaySubPosition = item.position,
                    displayType = DisplayType.QUICK_ACCESS.typeString,
                    rcuId = item.rcuId,
                    algoId = item.algoId,
                    loopBack = item.loopback,
                    utmInfo = item.utmInfo,
                    itemType = itemType,
                    slotId = item.slotId,
                    pcAlgoId = item.pcAlgoId,
                    eventType = eventType
                )
            }

            is GameDisplayItem -> {
                // Uses the same install check as the GameItem branch, applied to the item's image.
                val gameInfo = item.image
                val eventType =
                    if (gameInfo is DownloadItem) if (context.isPackageInstalled(gameInfo.packageName)) "native_play" else "native_install" else ""
                val itemType = item.image.getItemTypeCode()
                sendClickLog(
                    itemId = item.image.itemId,
                    position = item.id,
                    displayPosition = position,
                    displaySubPosition = item.position,
                    displayType = item.displayType.typeString,
                    rcuId = item.label,
                    algoId = item.genre,
                    loopBack = item.iconPath,
                    utmInfo = item.packageName,
                    itemType = itemType,
                    slotId = item.name,
                    pcAlgoId = item.subtitle,
                    eventType = eventType
                )
            }
        }
    }

    fun logAdImpression(
        data: Any,
        position: Int,
        displayPosition: Int,
        loopback: String,
        utmInfo: String,
        slotId: String,
        pcAlgoId: String,
    ) {
        // Branches are tried in order, and the first match wins. The three native ad kinds map to
        // the multi-format display type with item type "05". AdObject, BannerHtmlAd and AdView map
        // to the HTML format with an empty item type. Any other object returns here without
        // logging.
        val (adHtml, reservedType) = when {
            data is NativeBannerAd -> {
                DisplayType.AD_MULTI_FORMAT.typeString to "05"
            }

            data is NativeVideoAd -> {
                DisplayType.AD_MULTI_FORMAT.typeString to "05"
            }

            data is NativeAd -> {
                DisplayType.AD_MULTI_FORMAT.typeString to "05"
            }

            data is AdObject || data is BannerHtmlAd || data is AdView -> {
                DisplayType.AD_HTML_FORMAT.typeString to ""
            }

            else -> return
        }

        // Ads have no catalog item, so the item id is a fixed constant, the sub-position is always
        // 1, and rcuId and algoId are empty.
        sendImpressionLog(
            itemId = "AD0000000000",
            position = position,
            displayPosition = displayPosition,
            displaySubPosition = 1,
            displayType = adHtml,
            rcuId = "",
            algoId = "",
            loopBack = loopback,
            utmInfo = utmInfo,
            itemType = reservedType,
            slotId = slotId,
            pcAlgoId = pcAlgoId,
        )
    }

    /**
     * GameItem and GameDisplayItem go through sendImpressionLog. VideoGameItem is sent inline
     * because it carries a videoId instead of an itemId. Other types are ignored.
     */
    fun logImpression(
        position: Int,
        info: Any
    ) {
        when (info) {
            is GameItem -> {
                val itemType = info.gameInfo.getItemTypeCode()
                sendImpressionLog(
                    itemId = info.gameInfo.itemId,
                    position = info.displayOrder,
                    displayPosition = position,
                    displaySubPosition = info.position,
                    displayType = DisplayType.QUICK_ACCESS.typeString,
                    rcuId = info.rcuId,
                    algoId = info.algoId,
                    loopBack = info.loopback,
                    utmInfo = info.utmInfo,
                    itemType = itemType,
                    slotId = info.slotId,
                    pcAlgoId = info.pcAlgoId,
                )
            }

            is GameDisplayItem -> {
                val itemType = info.image.getItemTypeCode()
                sendImpressionLog(
                    itemId = info.image.itemId,
                    position = info.id,
                    displayPosition = position,
                    displaySubPosition = info.position,
                    displayType = info.displayType.typeString,
                    rcuId = info.label,
                    algoId = info.genre,
                    loopBack = info.iconPath,
                    utmInfo = info.packageName,
                    itemType = itemType,
                    slotId = info.name,
                    pcAlgoId = info.subtitle,
                )
            }

            is VideoGameItem -> {
                // This branch bypasses sendImpressionLog, so it must check enabled itself. The
                // item type is fixed to "04", the same code logVideoEvent sends.
                if (enabled) {
                    urecaLogSender.sendLog(
                        "timestamp" to timestamp,
                        "channel" to "launcher_instant_main",
                        "ctrType" to "impression",
                        "itemType" to "04",
                        "videoId" to info.videoInfo.videoId,
                        "position" to info.displayOrder.toString(),
                        "displayPosition" to position.toString(),
                        "displayType" to info.displayType.typeString,
                        "displaySubPosition" to info.position.toString(),
                        "rcuId" to info.rcuId,
                        "algoId" to info.algoId,
                        "utmInfo" to info.videoInfo.utmInfo,
                        "loopBack" to info.loopback,
                        "testId" to testConfigManager.config.testId,
                        "segmentId" to testConfigManager.config.segmentId,
                        "slotId" to info.slotId,
                        "pcAlgoId" to info.pcAlgoId,
                    )
                }
            }
        }
    }

    /**
     * Returns without sending while logging is disabled. Integer positions are converted to
     * strings, so every value in the event is a string. testId and segmentId are read from the
     * current config at send time, so a config change applies to the next event.
     */
    fun sendClickLog(
        itemId: String,
        position: Int,
        displayPosition: Int,
        displaySubPosition: Int,
        displayType: String,
        rcuId: String,
        algoId: String,
        loopBack: String,
        utmInfo: String,
        itemType: String,
        slotId: String,
        pcAlgoId: String,
        eventType: String,

        ) {
        if (!enabled) {
            return
        }

        urecaLogSender.sendLog(
            "timestamp" to timestamp,
            "channel" to "launcher_instant_main",
            "ctrType" to "click",
            "eventType" to eventType,
            "itemId" to itemId,
            "itemType" to itemType,
            "position" to position.toString(),
            "displayPosition" to displayPosition.toString(),
            "displayType" to displayType,
            "displaySubPosition" to displaySubPosition.toString(),
            "rcuId" to rcuId,
            "algoId" to algoId,
            "utmInfo" to utmInfo,
            "loopBack" to loopBack,
            "testId" to testConfigManager.config.testId,
            "segmentId" to testConfigManager.config.segmentId,
            "slotId" to slotId,
            "pcAlgoId" to pcAlgoId,
        )
    }

    /**
     * Uses the same field set and enabled check as sendClickLog, minus eventType, and sets ctrType
     * to "impression".
     */
    fun sendImpressionLog(
        itemId: String,
        position: Int,
        displayPosition: Int,
        displaySubPosition: Int,
        displayType: String,
        rcuId: String,
        algoId: String,
        loopBack: String,
        utmInfo: String,
        itemType: String,
        slotId: String,
        pcAlgoId: String,
    ) {
        if (!enabled) {
            return
        }

        urecaLogSender.sendLog(
            "timestamp" to timestamp,
            "channel" to "launcher_instant_main",
            "ctrType" to "impression",
            "itemId" to itemId,
            "itemType" to itemType,
            "position" to position.toString(),
            "displayPosition" to displayPosition.toString(),
            "displayType" to displayType,
            "displaySubPosition" to displaySubPosition.toString(),
            "rcuId" to rcuId,
            "algoId" to algoId,
            "utmInfo" to utmInfo,
            "loopBack" to loopBack,
            "testId" to testConfigManager.config.testId,
            "segmentId" to testConfigManager.config.segmentId,
            "slotId" to slotId,
            "pcAlgoId" to pcAlgoId,
        )
    }

    /**
     * Unlike click and impression events, this event has no ctrType key. Its kind comes from
     * type.eventType, durationTime is sent as a decimal string, and displayType is always the
     * carousel-video type regardless of where the video appeared.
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
        if (!enabled) {
            return
        }

        urecaLogSender.sendLog(
            "timestamp" to timestamp,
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
            "testId" to testConfigManager.config.testId,
            "segmentId" to testConfigManager.config.segmentId,
            "slotId" to slotId,
            "pcAlgoId" to pcAlgoId,
        )
    }

    companion object {
        /**
         * Only LOCAL, GREATEST and WATCH_PLAY have codes. Every other GameType maps to an empty
         * string.
         */
        fun GameType.getGameType(): String = when (this) {
            GameType.LOCAL -> "03"
            GameType.GREATEST -> "01"
            GameType.WATCH_PLAY -> "02"
            else -> ""
        }

        // Builds the UTM query string for a curated promotion, with the content part escaped
        fun NamedTextSource.buildUtmInfo(): String {
            // Only IapLiveOpsPromotion supplies a content id. Any other source leaves the asset
            // segment of utm_content empty, for example "...|2||name|title".
            val assetId = if (this is IapLiveOpsPromotion) contentId else ""
            val name = summary
            val title = this.title
            // The replace calls apply only to the parenthesized utm_content value, not to the
            // fixed source, medium and campaign parts. "%" is replaced first, so the "%26" and
            // "%3D" added afterwards are not escaped again. For example, a title "A&B=C" becomes
            // "A%26B%3DC". The "|" separators are left as they are.
            return "utm_source=GamingHub" + "&utm_medium=internal_curation_promotion" +
                    "&utm_campaign=recommender-cloud|no_test|no_test|-1" +
                    "&utm_content=" + (null.toString() + "|" + 2 + "|" + assetId + "|" + name + "|" + title)
                .replace("%", "%25")
                .replace("&", "%26")
                .replace("=", "%3D")
        }

        /**
         * The when has no else branch, so the compiler requires these three branches to cover
         * every GameInfo subtype. Adding a subtype means adding a code here.
         */
        fun GameInfo.getItemTypeCode(): String = when (this) {
            is InstantPlays1 -> "01"
            is InstantPlays2 -> "02"
            is DownloadItem -> "03"
        }
    }
}
