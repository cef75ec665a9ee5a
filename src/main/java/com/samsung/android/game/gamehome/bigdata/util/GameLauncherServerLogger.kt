package com.samsung.android.game.gamehome.bigdata.util

import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApi
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.BannerLogRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.GameLogRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.InstantGameLogRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.PlayLogRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.PromotionClickLogRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.PromotionImpressionLogRequestBody
import com.samsung.android.game.gamehome.utility.TimeUtil
import com.samsung.android.game.gamehome.network.NoConnectivityException
import app.analytics.events.EventItem
import app.logging.Forest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Sends event logs directly to the server for various user interactions.
 */
class GameLauncherServerLogger(private val gameLauncherApiService: GameLauncherApi) {
    init {
        // The graph builds this logger once: its API serves the static senders below too.
        api = gameLauncherApiService
    }

    /**
     * Executes a network call with exception handling.
     *
     * @param tag       For logging.
     * @param operation The suspend network call block.
     * @return The return value on success, or null on failure.
     */
    suspend fun <T> safeNetworkCall(tag: String, operation: suspend () -> T): T? {
        // Every Throwable ends here, so callers never see an exception and only get null back.
        return try {
            operation()
        } catch (e: Throwable) {
            // Lost connectivity is expected often enough to log as a warning; any other failure is
            // logged as an error.
            if (e is NoConnectivityException) {
                Forest.warn("$tag failed: No network connectivity")
            } else {
                Forest.error("$tag failed: ${e.message}")
            }
            // When T is nullable, this null cannot be told apart from a call that succeeded and
            // returned null.
            null
        }
    }

    /**
     * Sends a feature entry status event to the server.
     *
     * @param eventType The type of feature entry status event.
     */
    suspend fun sendFeatureStatus(eventType: String) {
        // Unlike the other senders, eventType is not checked for blank and is always sent.
        safeNetworkCall("sendFeatureStatus") {
            gameLauncherApiService.logFeatureToggle(eventType, FEATURE_ENTRY)
        }
    }

    /** Sends a setting switched on or off, as the server's feature toggle log (/log/features/{feature}/{on_off}). */
    suspend fun sendToggleEvent(feature: String, on: Boolean) {
        safeNetworkCall("sendToggleEvent") {
            gameLauncherApiService.logFeatureToggle(feature, if (on) "on" else "off")
        }
    }

    /**
     * Sends a game play entry click event to the server.
     *
     * @param gameId The ID of the game that was clicked.
     */
    suspend fun sendGamePlayClickEvent(gameId: String) {
        // A blank ID skips the request entirely, with no log line.
        if (gameId.isBlank()) return

        safeNetworkCall("sendGamePlayClickEvent") {
            gameLauncherApiService.logGamePlayClick(gameLog(gameId))
        }
    }

    /**
     * Sends a game installation event to the server.
     *
     * @param gameId The ID of the game that was installed.
     */
    suspend fun sendInstallEvent(gameId: String) {
        if (gameId.isBlank()) return

        safeNetworkCall("sendInstallEvent") {
            gameLauncherApiService.logGameInstall(gameLog(gameId))
        }
    }

    /**
     * Sends a game uninstallation event to the server.
     *
     * @param gameId The ID of the game that was uninstalled.
     */
    suspend fun sendUninstallEvent(gameId: String) {
        if (gameId.isBlank()) return

        safeNetworkCall("sendUninstallEvent") {
            gameLauncherApiService.logGameUninstall(gameLog(gameId))
        }
    }

    /**
     * Sends a promotion impression event to the server.
     *
     * @param promoType         The type of promotion that was impressed.
     * @param promoId           The ID of the promotion that was impressed.
     * @param location          The location of the promotion that was impressed.
     * @param trigger           The trigger of the promotion that was impressed.
     * @param appListPageItemId The ID of the app list page item that was impressed.
     */
    suspend fun sendPromotionImpressionEvent(
        promoType: String,
        promoId: String,
        location: String,
        trigger: String,
        appListPageItemId: String
    ) {
        // appListPageItemId is not checked, so a blank one is still sent.
        if (promoType.isBlank() || promoId.isBlank() ||
            location.isBlank() || trigger.isBlank()
        ) {
            return
        }

        safeNetworkCall("sendPromotionImpressionEvent") {
            val body = PromotionImpressionLogRequestBody()
            body.logEventOf(promoType, location, now()).addLogData(promoId, trigger, null, appListPageItemId)
            gameLauncherApiService.logPromotionImpression(body)
        }
    }

    /**
     * Sends a promotion click event to the server.
     *
     * @param promoType         The type of promotion that was clicked.
     * @param promoId           The ID of the promotion that was clicked.
     * @param trigger           The trigger of the promotion that was clicked.
     * @param targetUrl         The target URL of the promotion that was clicked.
     * @param targetObject      The target object of the promotion that was clicked.
     * @param appListPageItemId The ID of the app list page item that was clicked.
     */
    suspend fun sendPromotionClickEvent(
        promoType: String,
        promoId: String,
        trigger: String,
        targetUrl: String,
        targetObject: String,
        appListPageItemId: String,
    ) {
        // targetObject and appListPageItemId are not checked, so blank values are still sent.
        if (promoType.isBlank() || promoId.isBlank() ||
            trigger.isBlank() || targetUrl.isBlank()
        ) {
            return
        }

        safeNetworkCall("sendPromotionClickEvent") {
            val body = PromotionClickLogRequestBody()
            body.logEventOf(promoType, targetObject, now()).addLogData(promoId, trigger, targetUrl, appListPageItemId, null)
            gameLauncherApiService.logPromotionClick(body)
        }
    }

    /**
     * Sends a playtime event to the server.
     *
     * @param playtimeEventList The list of playtime events that were created.
     */
    suspend fun sendTotalPlayTimeEventList(playtimeEventList: List<EventItem>) {
        // The server's total play time log (logTotalPlayTime) takes a play time per content id,
        // which an EventItem does not carry, so nothing is sent; nothing calls this either.
        Forest.warn("sendTotalPlayTimeEventList: ${playtimeEventList.size} events not sent")
    }

    private fun now(): String = TimeUtil.getUtc(LOG_TIME_FORMAT)

    /** One event, timed now, naming the game by its content id. */
    private fun gameLog(gameId: String) = GameLogRequestBody().apply { logEventOf(now()).addLogData(gameId) }

    /** The static senders of the Koin-era loggers (InstantGameLogger, BannerLogger): one batch per call. */
    companion object : KoinComponent {
        private const val LOG_TIME_FORMAT = "yyyyMMddHHmmss"
        // A feature entry is logged as the feature switched on.
        private const val FEATURE_ENTRY = "on"
        private val logScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /** The app's API, handed on by the logger the graph builds; the Koin lookup serves only where none was built. */
        @Volatile
        @JvmStatic
        var api: GameLauncherApi? = null

        @JvmStatic
        fun sendInstantGameLog(logEventList: List<InstantGameLogRequestBody.LogData.LogEvent>) {
            val body = InstantGameLogRequestBody().apply { addEventList(logEventList) }
            send("sendInstantGameLog") { it.logInstantGame(body) }
        }

        @JvmStatic
        fun sendPlayLog(logEventList: List<PlayLogRequestBody.LogEvent>) {
            val body = PlayLogRequestBody().apply { addEventList(logEventList) }
            send("sendPlayLog") { it.logGamePlay(body) }
        }

        @JvmStatic
        fun sendBannerLog(logEventList: List<BannerLogRequestBody.LogData.LogEvent>) {
            val body = BannerLogRequestBody().apply { addEventList(logEventList) }
            send("sendBannerLog") { it.logBanners(body) }
        }

        private fun send(tag: String, request: suspend (GameLauncherApi) -> Unit) {
            logScope.launch {
                runCatching { request(api ?: get()) }.onFailure { Forest.warn("$tag failed: $it") }
            }
        }
    }
}
