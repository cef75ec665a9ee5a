/*
 * Logs dynamic card impressions and clicks both as BigData events and as promotion events.
 * logEvent maps the location and log type to an event. When one exists, it builds that event from
 * card fields and an optional template, then sends the matching promotion event with a fixed
 * algorithm id and position 1.
 */
package com.samsung.android.game.gamehome.bigdata

import com.samsung.android.game.gamehome.domain.subclass.dynamiccards.DynamicCard

/**
 * DynamicCardLogger allow us to log event(impression and click) for DynamicCard.
 */
object DynamicCardLogger {
    enum class Location {
        Main, Detail
    }

    enum class LogType {
        Impression, Click
    }

    enum class Template {
        General, Targeted
    }

    private val templateMap = mapOf(
            Template.General to "General",
            Template.Targeted to "Targeted"
    )

    /**
     * Detail plus Impression yields null, which makes logEvent skip both the BigData event and the
     * promotion event for that pair.
     */
    private fun getEvent(location: Location, logType: LogType): LogData.Event? {
        return when (location) {
            Location.Main -> {
                when (logType) {
                    LogType.Impression -> LogData.Main.DycardShown
                    LogType.Click -> LogData.Main.DycardClicked
                }
            }
            Location.Detail -> {
                when (logType) {
                    LogType.Impression -> null // Dynamic Card in Game Detail not supported
                    LogType.Click -> LogData.GameDetails.DynamiccardClicked
                }
            }
        }
    }

    private fun putTemplate(builder: BigData.Builder, template: Template?): BigData.Builder {
        // A null template leaves the builder without a Template key; templateMap holds both enum
        // values, so any non-null template is written.
        if (template == null || !templateMap.contains(template)) return builder
        return builder.put("Template", templateMap[template])
    }

    /**
     * The promotion event carries the card's own data.template, not the Template argument given to
     * logEvent; for example, a Main click sends placement main with position 1.
     */
    private fun sendPromotionEvent(location: Location, logType: LogType, data: DynamicCard) {
        val placementId = when (location) {
            Location.Main -> "main"
            Location.Detail -> "detail"
        }
        val algorithmId = "DNC_KEY"

        when (logType) {
            LogType.Impression -> {
                BigData.sendPromotionImpressionEvent(algorithmId, placementId, data.packageName, 1, data.link, data.template)
            }
            LogType.Click -> {
                BigData.sendPromotionClickEvent(algorithmId, placementId, data.packageName, 1, data.link, data.template, null)
            }
        }

    }

    fun logEvent(
            location: Location,
            logType: LogType,
            template: Template?,
            data: DynamicCard
    ) {
        val event = getEvent(location, logType)
        event?.run {
            putTemplate(BigData.with(event).putPackageName(data.packageName).putLink(data.link), template)
                    .put("CardID", data.dynamicCardId)
                    .put("TypeID", data.typeId)
                    .put("Priority", data.priority)
                    .put("Content", data.text)
                    .put("BindPackageName", data.packageName)
                    .logEvent()
            sendPromotionEvent(location, logType, data)
        }
    }
}
