/*
 * Runs a schema migration between the two versions passed to the constructor. It lists the columns
 * of the GameItem table on a Wrapper and passes that list to ContinuationUtils.recreateTable,
 * along with a FunctionDispatcher built from this migration. It then drops the PlayTimeItem and
 * InstantHistoryItem tables. The companion map pairs each instant_ column with an unprefixed name,
 * and linkedMapOf keeps those pairs in insertion order.
 */
package app.database

import migration.ContinuationUtils
import app.core.Wrapper
import app.game.model.FunctionDispatcher
import com.samsung.android.game.gamehome.app.logging.GameLog
import l8.a_2
import sqlite.SqlDatabase

class GameItemMigration(startVersion: Int, endVersion: Int) : a_2(startVersion, endVersion) {
    override fun a(db: SqlDatabase) {
        GameLog.info("$a_4->$b")
        // Columns are added in this order. packageName is the only text column declared without
        // isPrimaryKey = false, and instant_restrictedAge is the only integer column given isNull
        // = null.
        val schema = Wrapper("GameItem").apply {
            addTextParam("packageName", isNull = null)
            addIntegerParam("itemType")
            addIntegerParam("orderId")

            addTextParam("gameName", isPrimaryKey = false)
            addTextParam("installationSource", isPrimaryKey = false)
            addTextParam("genre", isPrimaryKey = false)
            addTextParam("gameId", isPrimaryKey = false)
            addIntegerParam("installTime")
            addIntegerParam("addedTime")
            addIntegerParam("lastPlayTime")
            addIntegerParam("totalPlayTime")
            addIntegerParam("pinned")
            addIntegerParam("removed")
            addTextParam("gameIconUrl", isPrimaryKey = false)
            addTextParam("cid", isPrimaryKey = false)
            addTextParam("instant_link", isPrimaryKey = false)
            addIntegerParam("instant_restrictedAge", isNull = null)
            addTextParam("instant_orientation", isPrimaryKey = false)
            addTextParam("instant_company", isPrimaryKey = false)
            addTextParam("instant_utmInfo", isPrimaryKey = false)
            addTextParam("instant_loopBack", isPrimaryKey = false)
        }
        ContinuationUtils.recreateTable(db, "GameItem", schema,
                FunctionDispatcher(this))

        // These drops run only after GameItem has been rebuilt, and IF EXISTS stops them from
        // failing when a table is already gone.
        db.execSQL("DROP TABLE IF EXISTS " + "PlayTimeItem")
        db.execSQL("DROP TABLE IF EXISTS " + "InstantHistoryItem")
    }

    companion object {
        @JvmField
        val instantColumnMap = linkedMapOf(
            "instant_orientation" to "orientation",
            "instant_company" to "company",
            "instant_utmInfo" to "utmInfo",
            "instant_loopBack" to "loopBack")

    }
}
