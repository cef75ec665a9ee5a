/*
 * Acts as a function object that turns one row into another, choosing its behaviour by the integer
 * mode given at construction. Modes 0 to 4 read an old row as a LinkedHashMap of column name to
 * string value and return ContentValues, or null to leave a row out. Any other mode takes a
 * GameItem, updates it from the map and returns it.
 */
package app.database

import android.content.ContentValues
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import com.samsung.android.game.gamehome.app_domain.usecase.UpdateInstantRecentGamesDataUseCase

// Modes 0-4 copy the old row's columns that are kept in the map; mode 5 fills a game item from the instant map.
class RowInfoFilter(val mode: Int, val map: Map<String, Any?>) : Function1<Any?, Any?> {

    /**
     * This constructor always sets mode 5, so calls go to the GameItem branch.
     */
    constructor(useCase: UpdateInstantRecentGamesDataUseCase, map: Map<String, Any?>) : this(5, map)

    override fun invoke(o: Any?): Any? {
        when (mode) {
            // Modes 0, 1 and 2 behave the same. For example, an old row {packageName=a, foo=1}
            // with only packageName as a map key gives ContentValues holding just packageName=a.
            0, 1, 2 -> {
                val oldRowInfoMap = o as LinkedHashMap<String, String?>
                val contentValues = ContentValues()
                for ((key, value) in oldRowInfoMap) {
                    if (key in map) {
                        contentValues.put(key, value)
                    }
                }
                return contentValues
            }
            3 -> {
                val oldRowInfoMap = o as LinkedHashMap<String, String?>
                val contentValues = ContentValues()
                val itemType = oldRowInfoMap["itemType"]
                // Row values are strings, so item types are compared as text. A null return marks
                // the row as skipped.
                if (itemType == "7" || itemType == "8") {
                    return null
                }
                for ((key, value) in oldRowInfoMap) {
                    if (key in map) {
                        contentValues.put(key, value)
                    }
                }
                return contentValues
            }
            4 -> {
                val oldRowInfoMap = o as LinkedHashMap<String, String?>
                val contentValues = ContentValues()
                // Mode 4 also skips types 10 and 11, the two values that the else branch assigns.
                when (oldRowInfoMap["itemType"]) {
                    "7", "8", "10", "11" -> return null
                }
                for ((key, value) in oldRowInfoMap) {
                    if (key in map) {
                        contentValues.put(key, value)
                    }
                }
                return contentValues
            }
            else -> {
                val gameItem = o as GameItem
                // The map is keyed by package name. If there is no entry, the item is returned
                // unchanged.
                val model = map[gameItem.packageName] as RecentModel?
                if (model != null) {
                    gameItem.gameId = model.itemId
                    gameItem.gameName = model.title
                    gameItem.gameIconUrl = model.iconUrl
                    gameItem.itemType = if (model.gameType == GameType.IP1) 10 else 11
                    gameItem.lastPlayTime = model.lastPlayTime
                    gameItem.installTime = model.installTime
                    gameItem.totalPlayTime = model.totalPlayTime
                    gameItem.link = model.link
                }
                return gameItem
            }
        }
    }
}
