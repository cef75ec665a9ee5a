/*
 * Sends the library game-more event for one game entry, built from its package name, list
 * location, game type version, store tag and optional category.
 */
package app.bigdata.logger

import app.analytics.events.LibraryEvents
import app.model.playlog.HomeMyGameInfo
import com.samsung.android.game.gamehome.bigdata.BigDataLogger

class GamePackageLogger(private val bigData: BigDataLogger) {

    fun logPackageEvent(
        info: HomeMyGameInfo,
        position: Int,
        category: String?
    ) {
        // Position goes under the Location param, and the nullable category goes under Detail.
        bigData.newEventBuilder(LibraryEvents.gameMore)
            .putParam(info.packageName, "PackageName").putParam(position, "Location")
            .putParam(info.gameType.version, "GameType").putParam(info.getStoreTag(), "Source")
            .putParam(category, "Detail").send()
    }
}
