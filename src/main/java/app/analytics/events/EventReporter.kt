/*
 * Collects string parameters for one analytics event and sends it once through BigDataLogger, by
 * event group. Primary events are logged only if their key is new to the logger's history set.
 * Secondary events are logged and also recorded in its event cache. Other events are logged using
 * the immediate flag. The setters return the reporter so calls can chain.
 */
package app.analytics.events

import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import usersegment.UserSegmentData

/**
 * 이벤트 기록 유틸리티 클래스
 *
 * 이벤트 중복 체크를 위해 사용.
 */
class EventReporter(
    private val logger: BigDataLogger,
    val event: EventItem
) {
    private val params = LinkedHashMap<String, String>()
    private var sent = false
    var immediate = false
    private var packageName = ""
    var typeId = ""
    val multiValues = ArrayList<String>()

    // 값 기록 방식 ("SINGLE" / "MULTI")
    private val mode: String = "SINGLE"

    /**
     * 세트 중복처리
     * 이벤트 종류와 그 세트 중복처리 세트(인자)가 있다면 최초 1회만 필터링처리 후 전송
     */
    fun send() {
        // Repeat calls do nothing, because sent is set at the end of every path.
        if (sent) return
        val currEvent = event
        if (EventGroups.primaryEvents.contains(currEvent)) {
            val param = if (currEvent == MainEvents.dycardShown)
                arrayOf(params["BindPackageName"], params["TypeID"])
            else arrayOf(packageName, typeId)

            // Example: event name X, packageName p and typeId t give the key X,p,t; a missing map
            // entry appears as null.
            val key = currEvent.eventName + "," + param.joinToString(",")
            logger.historySet.also {
                if (key !in it) {
                    logger.logEventWithMap(currEvent, params, false)
                    it.add(key)
                }
            }
        } else if (EventGroups.secondaryEvents.contains(currEvent)) {
            logger.eventCache.apply {
                logger.logEventWithMap(currEvent, params, false)

                when (mode) {
                    "MULTI" -> {
                        multiValues.filter { item -> item.isNotEmpty() }.forEach {
                            recordEvent(currEvent, it)
                        }
                    }

                    else -> {
                        // In SINGLE mode an empty package name skips the cache record, but the
                        // event was already logged above.
                        if (packageName.isNotEmpty())
                            recordEvent(currEvent, packageName)
                    }
                }
            }
        } else {
            logger.logEventWithMap(currEvent, params, immediate)
        }
        sent = true
    }

    fun putParam(value: Any?, key: String) = apply {
        // A null value is stored as an empty string, and an existing key is overwritten.
        params[key] = value?.toString() ?: ""
    }

    fun setPackageName(value: String?) = apply {
        packageName = value ?: ""
        params["PackageName"] = packageName
    }

    fun putUserSegment(userSegmentData: UserSegmentData) {
        params["NewUser"] =
            if (userSegmentData.newUserOfTheDay) "Y" else "N"
        params["InstalledGameNum"] =
            userSegmentData.installedGameNum.toString()
        params["TotalPlayTime"] = userSegmentData.totalPlayTime.toString()
        params["FavoriteGenre"] = userSegmentData.favoriteGenre
    }
}
