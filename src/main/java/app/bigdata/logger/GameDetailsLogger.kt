/*
 * Reports game-detail analytics through the shared BigDataLogger. Each method opens a builder for
 * one AnalyticsKeys event, tags it with the package name, adds named params and sends it at once,
 * so one call yields one event. putParam takes the value first and the param name second. Apart
 * from a fixed template map, no state is kept between calls.
 */
package app.bigdata.logger

import app.analytics.events.AnalyticsKeys
import com.samsung.android.game.gamehome.bigdata.BigDataLogger

class GameDetailsLogger(private val bigData: BigDataLogger) {

    /**
     * Fixed lookup from each of the two detail templates to its label string.
     */
    private val typeMap = mapOf(
        Pair(
            com.samsung.android.game.gamehome.logger.GameDetailsLogger.Template.General,
            "General"
        ),
        Pair(
            com.samsung.android.game.gamehome.logger.GameDetailsLogger.Template.Targeted,
            "Targeted"
        )
    )

    fun logGameDetailPosition(
        position: Int,
        packageName: String,
        gameType: String
    ) {
        // Unlike the other methods here, this one also records the list position as an Int param.
        bigData.newEventBuilder(AnalyticsKeys.gameDetailPosition)
            .setPackageName(packageName)
            .putParam(gameType, "GameType")
            .putParam(position, "Position")
            .send()
    }

    fun logGameTypeEvent(packageName: String, gameType: String) {
        bigData.newEventBuilder(AnalyticsKeys.gameTypeEvent)
            .setPackageName(packageName)
            .putParam(gameType, "GameType")
            .send()
    }

    fun logGameTypeDetail(packageName: String, gameType: String?) {
        // gameType may be null and is handed to putParam as it is.
        bigData.newEventBuilder(AnalyticsKeys.gameTypeDetail)
            .setPackageName(packageName)
            .putParam(gameType, "GameType")
            .send()
    }

    fun logObjectiveEvent(packageName: String, objective: String?, gameType: String?) {
        bigData.newEventBuilder(AnalyticsKeys.objectiveEvent)
            .setPackageName(packageName)
            .putParam(objective, "Objective")
            .putParam(gameType, "GameType")
            .send()
    }

    fun logGameEvent(packageName: String, gameType: String?) {
        // gameType may be null and is handed to putParam as it is.
        bigData.newEventBuilder(AnalyticsKeys.gameEvent)
            .setPackageName(packageName)
            .putParam(gameType, "GameType")
            .send()
    }
}
