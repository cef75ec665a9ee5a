/*
 * Collects the app's analytics logging. The instance methods take EventItem or
 * BigDataEvents.EventInfo events and send them to Samsung Analytics when it needs no
 * configuration. They also store usage events and mirror each event into a capped debug buffer
 * through recordEvent. The companion gives static entry points for LogData events, which go to
 * Samsung Analytics and Firebase, and it launches game launcher server log requests on its own IO
 * scope. The instance sets hold promotion impressions already sent and clicked games awaiting
 * install, while the companion's showHistorySet dedupes show events until flushShowHistory.
 */
package com.samsung.android.game.gamehome.bigdata

import android.text.TextUtils
import android.app.Application
import com.samsung.android.game.gamehome.bigdata.db.UsageEvent
import com.samsung.android.game.gamehome.bigdata.util.GameLauncherServerLogger
import com.samsung.android.game.gamehome.bigdata.util.UsageEventLogger
import com.samsung.context.sdk.samsunganalytics.EventLogBuilder
import com.samsung.context.sdk.samsunganalytics.SamsungAnalytics
import app.analytics.events.BigDataDebugLog
import app.analytics.events.EventItem
import app.analytics.events.EventReporter
import app.analytics.events.GH8MainEvents
import app.analytics.events.GameClickInfo
import app.analytics.events.LogBuffer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import app.logging.Forest
import java.util.concurrent.ConcurrentHashMap
import android.app.Activity
import android.content.Intent
import com.samsung.android.game.gamehome.bigdata.entity.UserSegmentData
import com.samsung.android.game.gamehome.bigdata.util.FirebaseEventLogger
import com.samsung.android.game.gamehome.bigdata.util.MarketingTracker
import com.samsung.android.game.gamehome.bigdata.util.SamsungAnalyticsLogger
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.PlayLogRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.PromotionClickLogRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.PromotionImpressionLogRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApi
import com.samsung.android.game.gamehome.utility.TimeUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class BigData(
    val gameLauncherServerLogger: GameLauncherServerLogger,
    val eventCache: EventCache,
    val usageEventLogger: UsageEventLogger,
) {
    /**
     * Gates only the Forest debug lines and sendPromotionImpressionEvent; the Samsung Analytics
     * sends and the debug buffer do not check it.
     */
    var enabled: Boolean = false

    val historySet = ConcurrentHashMap.newKeySet<String>()
    /**
     * Games clicked for installation; sendInstallEvent reports the first entry for an installed
     * package and then drops every entry with that package.
     */
    val clickedInstallationGameSet = ConcurrentHashMap.newKeySet<GameClickInfo>()
    /**
     * Keys of the form placement,package,exposureId,tagId for promotion impressions already sent;
     * they stay until clearHistory.
     */
    val promotionImpressedIHistorySet = ConcurrentHashMap.newKeySet<String>()

    var eventLabel: String? = null
    var application: Application? = null
        set(value) {
            field = value
            // The static click tracking reads its preferences through the same context.
            MarketingTracker.appContext = value
        }

    fun clearHistory() {
        historySet.clear()
        promotionImpressedIHistorySet.clear()
        Forest.debug("BigData show history flush")
    }

    /**
     * A throw while reaching the DAO gives observers an empty flow; only the creation of the flow
     * is guarded, not errors raised later while collecting it.
     */
    fun getUsageEvents(): Flow<List<UsageEvent>> {
        return runCatching {
            usageEventLogger.usageEventDao.observeEvents()
        }.getOrDefault(emptyFlow())
    }

    fun recordEvent(event: EventItem, detail: Any?) {
        if (enabled) {
            val eventName = event.eventName
            val code = event.code
            val eventLabel = event.name
            // Both category values are cast to nullable String, so a value of any other type
            // throws ClassCastException here.
            val screen = event.category.screen as String?
            val screenId = event.category.appId as String?

            Forest.debug("BigData Event: $eventName (id=$code, name=$eventLabel, screen=$screen($screenId)), detail=$detail")
        }

        // The debug log buffer keeps at most the last 100 events
        val bufferEnabled = LogBuffer.enabled
        // The flag is read first without the lock so the disabled case costs no synchronization,
        // then read again under the lock because it can change in between.
        if (!bufferEnabled.value) return
        synchronized(LogBuffer.lock) {
            if (bufferEnabled.value) {
                val logs = LogBuffer.logs
                logs.add(
                    BigDataDebugLog(
                        LogBuffer.nextId++,
                        System.currentTimeMillis(),
                        (event.category.screen as String?).orEmpty(),
                        (event.category.appId as String?).orEmpty(),
                        event.code,
                        event.eventName,
                        event.name,
                        LogBuffer.formatDetail(detail),
                    ),
                )
                // After the add a size of 101 drops the oldest entry, so the list never grows past
                // 100.
                if (logs.size > 100) {
                    logs.removeFirst()
                }
                // Publishes a copy, so observers of logsState never hold the list that later adds
                // change.
                LogBuffer.logsState.value = logs.toList()
            }
        }
    }

    /**
     * Sends only the package and the event id; unlike the detail variants it stores no usage
     * event, and an event without a code still reaches the debug buffer.
     */
    fun logEventWithoutDetail(event: EventItem) {
        event.code?.let { code ->
            val packageName = event.category.appId as String?
            if (!SamsungAnalytics.needsConfiguration()) {
                val tracker = SamsungAnalytics.getInstance()
                val builder = EventLogBuilder()
                // The pn key is left out when the category has no appId.
                if (!TextUtils.isEmpty(packageName)) {
                    builder.put("pn", packageName)
                }
                builder.setEventId(code)
                // The et key is always 0 here; the detail variants put 1 when
                // forcePushNotification is set.
                builder.put("et", "0")
                tracker.sendLog(builder.build())
            }
        }
        recordEvent(event, null)
    }

    fun logEventWithDetail(event: EventItem, detail: Any?, forcePushNotification: Boolean) {
        val code = event.code

        if (code != null) {
            // A null detail is sent as an empty det value, while the debug buffer still gets the
            // raw detail.
            val detailText = detail?.toString() ?: ""
            val packageName = event.category.appId as String?
            if (!SamsungAnalytics.needsConfiguration()) {
                val packageHashMap = LinkedHashMap<String, String>().apply { put("det", detailText) }
                val tracker = SamsungAnalytics.getInstance()
                val builder = EventLogBuilder()
                if (!TextUtils.isEmpty(packageName)) {
                    builder.put("pn", packageName)
                }
                builder.setEventId(code)
                builder.put("et", if (forcePushNotification) "1" else "0")
                builder.setCustomDimensions(packageHashMap)
                tracker.sendLog(builder.build())
            }
        }
        // The usage event is stored whether or not the event has a code or Analytics is
        // configured.
        usageEventLogger.logEvent(event)
        recordEvent(event, detail)
    }

    fun logEventWithMap(event: EventItem, detail: Map<String, String>, forcePushNotification: Boolean) {
        event.code?.let { code ->
            val packageName = event.category.appId as String?
            if (!SamsungAnalytics.needsConfiguration()) {
                val tracker = SamsungAnalytics.getInstance()
                val builder = EventLogBuilder()
                if (!TextUtils.isEmpty(packageName)) {
                    builder.put("pn", packageName)
                }
                builder.setEventId(code)
                builder.put("et", if (forcePushNotification) "1" else "0")
                // The caller's map becomes the custom dimensions as given, without an added det
                // key.
                builder.setCustomDimensions(detail)
                tracker.sendLog(builder.build())
            }
        }
        usageEventLogger.logEvent(event)
        recordEvent(event, detail)
    }

    /**
     * Order: the server install log first, then the tracked events that were pending, then the
     * install-done report for clicked games.
     */
    suspend fun sendInstallEvent(packageName: String) {
        gameLauncherServerLogger.sendInstallEvent(packageName)

        // Report events that were waiting for this package to be installed
        for ((_, event) in eventCache.events) {
            // For example, if the map for event E holds com.x and com.x is installed, E is logged
            // with detail com.x and et set to 1. Then com.x is removed and the map is saved, so E
            // is reported for that package once.
            val values = eventCache.trackingMaps[event]
            if (values != null && values.containsKey(packageName)) {
                logEventWithDetail(event, packageName, true)
                values.remove(packageName)
                eventCache.saveTrackingMap(event, values)
            }
        }

        // Only the first matching click is reported even when several share the package; the
        // removeIf below then drops all of them.
        clickedInstallationGameSet.firstOrNull { it.packageName == packageName }?.let { info ->
            val reporter = newEventBuilder(GH8MainEvents.qipInstallDone)
            reporter.putParam(info.rcuId, "From")
            reporter.immediate = true
            reporter.send()
        }

        clickedInstallationGameSet.removeIf { it.packageName == packageName }
    }

    suspend fun sendPromotionImpressionEvent(
        placement: String?,
        packageName: String?,
        exposureId: String?,
        description: String?,
    ) {
        if (!enabled) return

        // The tag is always 0, so keys differ only by placement, package and exposure id.
        val tagId = 0.toString()
        // For example, placement home, package com.x and exposure 7 give the key home,com.x,7,0. A
        // null part appears as null in the key but is sent to the server as an empty string.
        val key = "$placement,$packageName,$exposureId,$tagId"
        if (promotionImpressedIHistorySet.contains(key)) return

        gameLauncherServerLogger.sendPromotionImpressionEvent(placement.orEmpty(), packageName.orEmpty(), exposureId.orEmpty(), tagId, description.orEmpty())
        // The key is added only after the server call returns, so a call that throws leaves the
        // impression free to be sent again.
        promotionImpressedIHistorySet.add(key)
    }

    fun newEventBuilder(event: EventItem): EventReporter {
        return EventReporter(this, event)
    }

    suspend fun sendToggleEvent(feature: String, on: Boolean) {
        gameLauncherServerLogger.sendToggleEvent(feature, on)
    }

    /** A screen view of the page, as Samsung Analytics records one. */
    fun sendPageView(page: String) {
        if (!SamsungAnalytics.needsConfiguration()) {
            // When Analytics still needs configuration the page view is dropped.
            SamsungAnalyticsLogger.sendLog(page)
        }
    }

    /** The BigDataEvents form of an event: put its parameters, then send() logs it once. */
    fun newEvent(event: BigDataEvents.EventInfo): EventInfoBuilder = EventInfoBuilder(event)

    fun trackEvent(event: BigDataEvents.EventInfo) {
        newEvent(event).send()
    }

    /** The value is sent as the event's detail. */
    fun trackEventWithValue(event: BigDataEvents.EventInfo, value: String?) {
        newEvent(event).setDetail(value).send()
    }

    /** An action log with its value (e.g. BigDataActionLog.PLAY_TOTAL with the total play time). */
    fun sendBigDataLog(event: BigDataEvents.EventInfo, value: Any?) {
        // A non-null value is sent as its string form; null becomes an empty det through putParam.
        trackEventWithValue(event, value?.toString())
    }

    inner class EventInfoBuilder(private val event: BigDataEvents.EventInfo) {
        private val params = LinkedHashMap<String, String>()
        /**
         * Set on the first send(), so any later send() calls log nothing.
         */
        private var sent = false

        /** Null is sent as an empty string. */
        fun putParam(key: String, value: Any?): EventInfoBuilder {
            // A repeated key keeps its latest value but its first position in the order.
            params[key] = value?.toString() ?: ""
            return this
        }

        /**
         * put, addParam and putExtra are aliases of putParam.
         */
        fun put(key: String, value: Any?): EventInfoBuilder = putParam(key, value)

        fun addParam(key: String, value: Any?): EventInfoBuilder = putParam(key, value)

        fun putExtra(key: String, value: Any?): EventInfoBuilder = putParam(key, value)

        fun setDetail(detail: Any?): EventInfoBuilder = putParam("det", detail)

        /**
         * Stored as a custom dimension; the pn key comes from the event's screen id instead.
         */
        fun setPackageName(packageName: String?): EventInfoBuilder = putParam("PackageName", packageName)

        fun withPackageName(packageName: String?): EventInfoBuilder = setPackageName(packageName)

        /** Sends at most once; an event without an id only reaches the debug log. */
        fun send() {
            if (sent) return
            sent = true
            val code = event.id
            if (code != null && !SamsungAnalytics.needsConfiguration()) {
                val builder = EventLogBuilder()
                // Here pn carries the screen id, not a package name.
                builder.put("pn", event.screen.id)
                builder.setEventId(code)
                builder.put("et", "0")
                // Custom dimensions are set only when at least one parameter was put.
                if (params.isNotEmpty()) {
                    builder.setCustomDimensions(params)
                }
                SamsungAnalytics.getInstance().sendLog(builder.build())
            }
            if (enabled) {
                Forest.debug("BigData Event: ${event.fullName} (id=$code, screen=${event.screen.id}), detail=$params")
            }
        }
    }

    /**
     * The static analytics API the Koin-era screens call (BigData.with(event)...logEvent(),
     * BigData.logEvent(event), setCurrentScreen, ...): each event goes to Samsung Analytics (when it
     * has an id) and to Firebase under its fbEventName; show events are sent once per content
     * until flushShowHistory, and click events register their package as an install candidate.
     */
    companion object : KoinComponent {
        /**
         * Keys of show events already sent, shared by every Builder in the process.
         */
        private val showHistorySet = ConcurrentHashMap.newKeySet<String>()
        /**
         * SupervisorJob keeps one failed request from cancelling the others; the scope is private
         * and is never cancelled, so requests outlive any screen.
         */
        private val serverLogScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /** The package that started the launcher, as the welcome screen reads it. */
        @JvmStatic
        var referrer: String? = null

        /** The advertising id sent with the instant game logs. */
        @JvmStatic
        var gaid: String? = null

        @JvmStatic
        fun with(event: LogData.Event): Builder = Builder(event)

        @JvmStatic
        fun logEvent(event: LogData.Event) {
            Builder(event).logEvent()
        }

        /** The detail is sent under the "det" key, as the loggers' single-detail overloads do. */
        @JvmStatic
        fun logEvent(event: LogData.Event, detail: Any?) {
            // For example, logEvent(E, 5) sends E with the single parameter det=5.
            Builder(event).put(KEY_DETAIL, detail).logEvent()
        }

        /** An empty play log for a play-time calculation to fill (UpdatePlayLogDataTask). */
        @JvmStatic
        fun createPlayEventBuilder(): PlayLogEventBuilder = PlayLogEventBuilder()

        @JvmStatic
        fun setCurrentScreen(activity: Activity, screen: LogData.Screen) {
            // Firebase gets the screen's fbNamePrefix while Samsung Analytics gets its id; no
            // needsConfiguration check is made here.
            FirebaseEventLogger.setCurrentScreen(activity, screen.fbNamePrefix)
            SamsungAnalyticsLogger.sendLog(screen.id)
        }

        @JvmStatic
        fun setFirebaseUserProperty(userProperty: LogData.UserProperty) {
            FirebaseEventLogger.setFirebaseUserProperty(userProperty)
        }

        /** Lets the shown events be sent again, e.g. when the user leaves the screen. */
        @JvmStatic
        fun flushShowHistory() {
            showHistorySet.clear()
        }

        /** Outgoing intents are started as given: no log is tied to an intent in this version. */
        @JvmStatic
        fun handleIntent(intent: Intent): Intent = intent

        @JvmStatic
        fun sendGameLauncherOpenEvent(from: String) {
            with(LogData.GameLauncher.Open).put(LogData.Key.From, from).logEvent()
        }

        /** A web game's own Samsung Analytics log: its extra values ride along with the detail. */
        @JvmStatic
        fun sendInstantPlaysSaLog(screenId: String, eventId: String, eventDetail: String?, logParams: Map<String, String>) {
            // Works on a copy so the caller's map is left unchanged; a non-empty detail overrides
            // any det already in logParams.
            val dimension = LinkedHashMap(logParams)
            if (!eventDetail.isNullOrEmpty()) {
                dimension[KEY_DETAIL] = eventDetail
            }
            SamsungAnalyticsLogger.sendLog(screenId, eventId, dimension)
        }

        @JvmStatic
        fun refreshMarketingTracker() {
            MarketingTracker.refreshClickedPackageMapIn2hour()
        }

        /** Logs the installed events of the clicks that named this package. */
        fun sendInstallEvent(packageName: String) {
            // Lacks @JvmStatic, so Java callers reach it through the Companion object.
            MarketingTracker.sendInstalledEvent(packageName)
        }

        /** An uninstalled game, sent as the server's uninstall log. */
        @JvmStatic
        fun logUninstall(packageName: String) {
            serverLogScope.launch {
                // get<BigData>() resolves the instance from Koin when the coroutine runs; any
                // failure, including a missing definition, is only logged.
                runCatching { get<BigData>().gameLauncherServerLogger.sendUninstallEvent(packageName) }
                    .onFailure { GLog.e("BigData server log failed: $it") }
            }
        }

        /** A launched game, sent as the server's play click log. */
        @JvmStatic
        fun logLaunch(packageName: String) {
            serverLogScope.launch {
                runCatching { get<BigData>().gameLauncherServerLogger.sendGamePlayClickEvent(packageName) }
                    .onFailure { GLog.e("BigData server log failed: $it") }
            }
        }

        @JvmStatic
        fun sendPromotionImpressionEvent(
            logKey: String, location: String, contentId: String?, position: Int, link: String?, template: String?,
        ) {
            // Nothing is sent without a content id; an empty string counts as missing.
            if (contentId.isNullOrEmpty()) return
            val body = PromotionImpressionLogRequestBody()
            // The log time is the current UTC time in the 14-digit yyyyMMddHHmmss form.
            body.logEventOf(logKey, location, TimeUtil.getUtc(SERVER_LOG_TIME_FORMAT))
                .addLogData(contentId, position.toString(), link, template)
            sendServerLog { it.logPromotionImpression(body) }
        }

        /** usageTime: the seconds a video was watched, for YouTube clicks. */
        @JvmStatic
        fun sendPromotionClickEvent(
            logKey: String, location: String, contentId: String?, position: Int, link: String?, template: String?,
            usageTime: Int?,
        ) {
            if (contentId.isNullOrEmpty()) return
            val body = PromotionClickLogRequestBody()
            body.logEventOf(logKey, location, TimeUtil.getUtc(SERVER_LOG_TIME_FORMAT))
                .addLogData(contentId, position.toString(), link, template, usageTime?.toString())
            sendServerLog { it.logPromotionClick(body) }
        }

        @JvmStatic
        fun sendImpressionEventForRecommendation(logKey: String, location: String, contentId: String?, position: Int) {
            // Recommendation impressions and clicks carry no link or template.
            sendPromotionImpressionEvent(logKey, location, contentId, position, null, null)
        }

        @JvmStatic
        fun sendClickEventForRecommendation(logKey: String, location: String, contentId: String?, position: Int) {
            sendPromotionClickEvent(logKey, location, contentId, position, null, null, null)
        }

        @JvmStatic
        fun sendClickEventForYoutube(logKey: String, location: String, videoId: String?, position: Int, viewTime: Int) {
            sendPromotionClickEvent(logKey, location, videoId, position, null, null, viewTime)
        }

        private fun sendServerLog(request: suspend (GameLauncherApi) -> Unit) {
            serverLogScope.launch {
                // Uses the logger's static api when it is set, otherwise the one from Koin; errors
                // are logged and dropped.
                runCatching { request(GameLauncherServerLogger.api ?: get()) }.onFailure { GLog.e("BigData server log failed: $it") }
            }
        }

        private fun send(event: LogData.Event, params: Map<String, String>, packageName: String?) {
            // Only show events are deduped: add returns false for a key already present, and the
            // event is skipped. The key is the Firebase name plus the map's text, such as
            // name,{Position=1}; the same parameters put in another order give a different key.
            if (event in LogData.showEventSet && !showHistorySet.add("${event.fbEventName},$params")) {
                return
            }
            if (event in LogData.clickEventSet) {
                // Records the click's package for later install reporting; it is null when
                // putPackageName was never called.
                MarketingTracker.addInstallCandidatePackage(event, packageName)
            }
            // An event without an id skips Samsung Analytics but still goes to Firebase.
            event.id?.let { SamsungAnalyticsLogger.sendLog(event.screen.id, it, params) }
            FirebaseEventLogger.logEvent(event.fbEventName, params)
        }

        private const val KEY_DETAIL = "det"
        private const val SERVER_LOG_TIME_FORMAT = "yyyyMMddHHmmss"
    }

    /** The play events a play-log calculation found: one per game and period, with the seconds played. */
    class PlayLogEventBuilder {
        val events = ArrayList<PlayEvent>()

        fun addEvent(packageName: String, startTime: String?, endTime: String?, playSeconds: Long, gameId: String?) {
            events.add(PlayEvent(packageName, startTime, endTime, playSeconds, gameId))
        }

        data class PlayEvent(
            val packageName: String, val startTime: String?, val endTime: String?, val playSeconds: Long, val gameId: String?,
        )

        /** Sends the events found, if any, as the server's play log (content id = package name). */
        fun logEvent() {
            /**
             * An empty list sends no request.
             */
            if (events.isEmpty()) return
            GameLauncherServerLogger.sendPlayLog(events.map {
                // Null times become empty strings and the seconds are sent as decimal text, so 90
                // becomes "90".
                PlayLogRequestBody.LogEvent(it.startTime.orEmpty(), it.endTime.orEmpty(), it.playSeconds.toString(), it.packageName, it.gameId)
            })
        }
    }

    /** One event's parameters, in the order they were put; logEvent() sends them. */
    class Builder(private val event: LogData.Event) {
        private val params = LinkedHashMap<String, String>()
        /**
         * Kept apart from params so that send() can hand it to install tracking.
         */
        private var packageName: String? = null

        /** Null is sent as an empty string. */
        fun put(key: String, value: Any?): Builder {
            params[key] = value?.toString() ?: ""
            return this
        }

        fun putPackageName(packageName: String?): Builder {
            this.packageName = packageName
            return put(LogData.Key.PackageName, packageName)
        }

        fun putLink(link: String?): Builder = put(KEY_LINK, link)

        /** Each package of a multi-game banner under its own numbered key. */
        fun putAllMultiGames(packageNames: List<String>): Builder {
            // For example, a list of a and b gives MultiGame1=a and MultiGame2=b, with numbering
            // starting at 1.
            packageNames.forEachIndexed { index, packageName -> put("MultiGame${index + 1}", packageName) }
            return this
        }

        fun putUserSegment(userSegmentData: UserSegmentData?): Builder {
            if (userSegmentData == null) return this
            // newUserOfTheDay is sent as Y or N; the other fields go through put as their string
            // form.
            put("NewUser", if (userSegmentData.newUserOfTheDay) "Y" else "N")
            put(LogData.Key.InstalledGameNum, userSegmentData.installedGameNum)
            put("TotalPlayTime", userSegmentData.totalPlayTime)
            return put("FavoriteGenre", userSegmentData.favoriteGenre)
        }

        fun logEvent() {
            // Each call sends again; only show events are deduped inside send.
            send(event, params, packageName)
        }

        private companion object {
            const val KEY_LINK = "Link"
        }
    }
}
