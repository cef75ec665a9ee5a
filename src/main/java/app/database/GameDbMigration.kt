/*
 * Upgrades the game database for Room one numbered step at a time. The branch that runs is chosen
 * by step, not by the version numbers, which are only logged. Each branch describes tables as
 * Wrapper column lists and passes them to createTableIfNotExists, addColumnsIfNotExists,
 * deleteTable or migrateTableData. The converting branches (8, 15 and 17) read old rows through
 * cursors into ContentValues, then drop or recreate tables, then write, so every read still sees
 * the old schema. The companion helpers read a cursor column by name with a fallback value and are
 * used by the step that restores games and history from the older store tables.
 */
package app.database

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.util.Log
import app.core.Wrapper
import app.game.model.FunctionDispatcher
import app.logging.Forest
import app.mapper.ValueMapper
import app.util5.AppHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.data.model.gamification.MissionData
import com.samsung.android.game.gamehome.data.type.GamePlayEventType
import db.schema.createTableIfNotExists
import db.schema.deleteTable
import dbutil.addColumnsIfNotExists
import dbutil.getItemValue
import dbutil.getLongValue
import dbutil.migrateTableData
import androidx.room.migration.Migration
import org.json.JSONObject
import sqlite.SqlDatabase

/**
 * One instance runs exactly one branch of migrate, picked by step. startVersion and endVersion go
 * to the Room base class and into the log lines but do not change which branch runs. Case values
 * are all distinct, so listing 5, 6 and 0 to 4 after 28 has no effect on dispatch. Any step with
 * no case, such as a negative value or one above 28, falls to the else branch.
 */
class GameDbMigration(startVersion: Int, endVersion: Int, val step: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SqlDatabase) {
        when (step) {
            7 -> {
                // Step 7 rebuilds both play history tables around the column pairs given to
                // setColumnNames and copies their rows across. It then replaces AchievementItem
                // outright.
                Forest.info("$startVersion->$endVersion")
                val historyDayItem = Wrapper("HistoryDayItem")
                Wrapper.addTextParam(historyDayItem, "packageName", false, null, 14)
                Wrapper.addIntegerParam(historyDayItem, "date", null, 14)
                Wrapper.addIntegerParam(historyDayItem, "playTime", null, 14)
                historyDayItem.setColumnNames(listOf("packageName", "date"))
                // The Wrapper state is cast to LinkedHashMap and copied with toMap, so the filter
                // gets a snapshot of the column definitions taken before migrateTableData runs. A
                // state of any other type fails here with ClassCastException.
                val dayColumns = (historyDayItem.state as LinkedHashMap<String, Any?>).toMap()
                migrateTableData(database, "HistoryDayItem", historyDayItem, RowInfoFilter(1, dayColumns))

                val historyMonthItem = Wrapper("HistoryMonthItem")
                Wrapper.addTextParam(historyMonthItem, "packageName", false, null, 14)
                Wrapper.addTextParam(historyMonthItem, "month", false, null, 14)
                Wrapper.addIntegerParam(historyMonthItem, "playTime", null, 14)
                historyMonthItem.setColumnNames(listOf("packageName", "month"))
                val monthColumns = (historyMonthItem.state as LinkedHashMap<String, Any?>).toMap()
                migrateTableData(database, "HistoryMonthItem", historyMonthItem, RowInfoFilter(2, monthColumns))

                // AchievementItem is dropped before it is recreated, and no migrateTableData call
                // follows, so its earlier rows are not carried into the new definition.
                database.deleteTable("AchievementItem")
                val achievementItem = Wrapper("AchievementItem")
                Wrapper.addTextParam(achievementItem, "userId", false, null, 14)
                Wrapper.addTextParam(achievementItem, "missionItemList", true, "", 4)
                Wrapper.addTextParam(achievementItem, "badgeId", false, null, 14)
                Wrapper.addIntegerParam(achievementItem, "successTime", 0, 6)
                Wrapper.addIntegerParam(achievementItem, "readStatus", -1, 6)
                Wrapper.addIntegerParam(achievementItem, "badgeStatus", 2, 6)
                achievementItem.setColumnNames(listOf("userId", "badgeId"))
                database.createTableIfNotExists(achievementItem)
            }
            8 -> {
                // Step 8 works in this order: rebuild GameItem and copy its rows; create UsageItem
                // and BookmarkItem; turn succeeded missions in AchievementItem into
                // GamificationMissionItem rows; turn daily history into UsageItem spans; then drop
                // both history tables.
                Forest.info("$startVersion->$endVersion")
                val gameItem = Wrapper("GameItem")
                Wrapper.addTextParam(gameItem, "packageName", false, null, 10)
                Wrapper.addIntegerParam(gameItem, "itemType", -1, 6)
                Wrapper.addIntegerParam(gameItem, "orderId", 1000000000L, 6)
                Wrapper.addTextParam(gameItem, "gameName", false, null, 12)
                Wrapper.addTextParam(gameItem, "installationSource", false, null, 12)
                Wrapper.addTextParam(gameItem, "genre", false, null, 12)
                Wrapper.addTextParam(gameItem, "gameId", false, null, 12)
                Wrapper.addIntegerParam(gameItem, "installTime", -1, 6)
                Wrapper.addIntegerParam(gameItem, "addedTime", -1, 6)
                Wrapper.addIntegerParam(gameItem, "lastPlayTime", 0, 6)
                Wrapper.addIntegerParam(gameItem, "todayPlayTime", -1, 6)
                Wrapper.addIntegerParam(gameItem, "totalPlayTime", -1, 6)
                Wrapper.addIntegerParam(gameItem, "lastUsageEventType", GamePlayEventType.NONE.value, 6)
                Wrapper.addIntegerParam(gameItem, "pinned", 0, 6)
                Wrapper.addIntegerParam(gameItem, "removed", 0, 6)
                Wrapper.addIntegerParam(gameItem, "foregroundTimeStamp", -1L, 6)
                Wrapper.addTextParam(gameItem, "gameIconUrl", false, null, 12)
                Wrapper.addIntegerParam(gameItem, "hiddenStatus", 0, 6)
                Wrapper.addTextParam(gameItem, "link", false, null, 12)
                Wrapper.addIntegerParam(gameItem, "playCount", 0, 6)
                // Here GameItem is created before migrateTableData, while step 7 calls
                // migrateTableData with no prior create. Steps 6 and 12 repeat this
                // create-then-migrate pattern with a different first RowInfoFilter argument.
                database.createTableIfNotExists(gameItem)
                val columns = (gameItem.state as LinkedHashMap<String, Any?>).toMap()
                migrateTableData(database, "GameItem", gameItem, RowInfoFilter(3, columns))

                val usageItem = Wrapper("UsageItem")
                Wrapper.addTextParam(usageItem, "packageName", false, null, 14)
                Wrapper.addIntegerParam(usageItem, "beginTime", null, 14)
                Wrapper.addIntegerParam(usageItem, "endTime", null, 14)
                usageItem.setColumnNames(listOf("packageName", "beginTime"))
                database.createTableIfNotExists(usageItem)

                val bookmarkItem = Wrapper("BookmarkItem")
                // BookmarkItem is the only table in this step whose first column comes from
                // addIdColumn rather than from addTextParam or addIntegerParam.
                bookmarkItem.addIdColumn("id")
                Wrapper.addIntegerParam(bookmarkItem, "itemType", null, 14)
                Wrapper.addTextParam(bookmarkItem, "itemName", false, null, 14)
                Wrapper.addTextParam(bookmarkItem, "itemUrl", false, null, 14)
                Wrapper.addTextParam(bookmarkItem, "bitmapString", false, null, 12)
                Wrapper.addIntegerParam(bookmarkItem, "orderId", null, 14)
                database.createTableIfNotExists(bookmarkItem)

                // list gets one (userId, missionId) pair for each succeeded mission across all
                // AchievementItem rows. It must be filled before AchievementItem is dropped below,
                // because the mission JSON exists nowhere else.
                val list = mutableListOf<Pair<String, String>>()
                val gson = Gson()
                val listType = object : TypeToken<MutableList<MissionData>>() {}.type

                try {
                    // This first cursor is moved once and closed without its row being used. If
                    // AchievementItem is absent, the SQLException from either query reaches the
                    // catch below and list stays empty, so the step goes on with no missions to
                    // move.
                    database.query("SELECT * FROM AchievementItem").use { it.moveToNext() }
                    database.query("SELECT * FROM AchievementItem").use { cursor ->
                        Forest.info("AchievementItem size ${cursor.count}")
                        while (cursor.moveToNext()) {
                            val userId = getItemValue(cursor, "userId")
                            val missionItemList = getItemValue(cursor, "missionItemList")
                            // Rows with a null or empty userId or missionItemList are skipped. For
                            // example, userId "u1" with missions A (isSuccess true) and B (false)
                            // adds only ("u1", A). Only SQLException is caught around this loop;
                            // an exception thrown by Gson while parsing missionItemList is not
                            // caught.
                            if (userId?.isNotEmpty() == true && missionItemList?.isNotEmpty() == true) {
                                val missions: MutableList<MissionData> = gson.fromJson(missionItemList, listType)
                                val successMissions = missions.filter { it.isSuccess }
                                val uidMission = successMissions.map { it.missionId }.map { Pair(userId, it) }
                                list.addAll(uidMission)
                            }
                        }
                    }
                } catch (e: SQLException) {
                    Forest.error(e)
                }

                // The drop runs whether or not reading succeeded, so after a logged read failure
                // the achievement rows are gone.
                database.deleteTable("AchievementItem")
                val missionItem = Wrapper("GamificationMissionItem")
                Wrapper.addTextParam(missionItem, "userId", false, null, 14)
                Wrapper.addTextParam(missionItem, "missionKey", false, null, 14)
                Wrapper.addIntegerParam(missionItem, "postTime", 0, 6)
                missionItem.setColumnNames(listOf("userId", "missionKey"))
                database.createTableIfNotExists(missionItem)

                // Each insert sets only userId and missionKey, so postTime takes the default from
                // the GamificationMissionItem definition. The transaction opens only when there is
                // at least one pair. A SQLException skips setTransactionSuccessful, is logged, and
                // the step carries on to the history conversion.
                if (list.isNotEmpty()) {
                    database.beginTransaction()
                    try {
                        list.forEach { pair ->
                            val values = ContentValues().apply {
                                put("userId", pair.first)
                                put("missionKey", pair.second)
                            }
                            database.insert("GamificationMissionItem", values)
                        }
                        database.setTransactionSuccessful()
                    } catch (e: SQLException) {
                        Forest.error(e)
                    } finally {
                        database.endTransaction()
                    }
                }

                // usageList gets one UsageItem row for each HistoryDayItem row that has a positive
                // playTime and a non-empty packageName. It is filled completely before the drop
                // below.
                val usageList = mutableListOf<ContentValues>()

                try {
                    val queryStr = "SELECT * FROM HistoryDayItem"
                    // As with AchievementItem, a throwaway cursor opens first. A missing
                    // HistoryDayItem table ends reading through the catch, leaving usageList
                    // empty; the drops and the transaction below still run.
                    database.query(queryStr).use { it.moveToNext() }
                    database.query(queryStr).use { cursor ->
                        Forest.info("historyDayItem size ${cursor.count}")
                        while (cursor.moveToNext()) {
                            // A daily total becomes a span starting at the stored date. Example:
                            // date 1000 with playTime 250 becomes beginTime 1000 and endTime 1250.
                            // A playTime of 0 or below is skipped before packageName is read.
                            val duration = getLongValue(cursor, "playTime")
                            if (duration <= 0) {
                                continue
                            }
                            val packageName = getItemValue(cursor, "packageName")
                            val date = getLongValue(cursor, "date")
                            if (packageName?.isNotEmpty() == true) {
                                usageList.add(ContentValues().apply {
                                    put("packageName", packageName)
                                    put("beginTime", date)
                                    put("endTime", date + duration)
                                })
                            }
                        }
                    }
                } catch (e: SQLException) {
                    Forest.error(e)
                }
                // All UsageItem inserts share one transaction. A SQLException from any insert
                // rolls them all back together with the drops, so the history tables are kept.
                database.beginTransaction()
                try {
                    // HistoryMonthItem is not read anywhere in this step, so its rows are
                    // discarded by this drop. Only day rows survive, as UsageItem spans.
                    database.execSQL("DROP TABLE IF EXISTS HistoryDayItem")
                    database.execSQL("DROP TABLE IF EXISTS HistoryMonthItem")

                    usageList.forEach { values ->
                        database.insert("UsageItem", values)
                    }

                    database.setTransactionSuccessful()
                } catch (e: SQLException) {
                    Forest.error(e)
                } finally {
                    database.endTransaction()
                }
            }
            9 -> {
                // Step 9 creates GamificationMissionItem with the same three columns and the same
                // column pair that step 8 used.
                Forest.info("$startVersion->$endVersion")
                val missionItem = Wrapper("GamificationMissionItem")
                Wrapper.addTextParam(missionItem, "userId", false, null, 14)
                Wrapper.addTextParam(missionItem, "missionKey", false, null, 14)
                Wrapper.addIntegerParam(missionItem, "postTime", 0, 6)
                missionItem.setColumnNames(listOf("userId", "missionKey"))
                database.createTableIfNotExists(missionItem)
            }
            10 -> {
                // Steps 10, 16, 25 and 26 only write the version log line and change no tables.
                Forest.info("$startVersion->$endVersion")
            }
            11 -> {
                // Step 11 copies rows within GamificationMissionItem through createMissionItems.
                createMissionItems(database)
            }
            12 -> {
                Forest.info("$startVersion->$endVersion")
                // Step 12 repeats step 8's GameItem definition column for column and copies the
                // rows again. The only difference is the first RowInfoFilter argument, 4 instead
                // of 3.
                val instance = Wrapper("GameItem")
                Wrapper.addTextParam(instance, "packageName", false, null, 10)
                Wrapper.addIntegerParam(instance, "itemType", -1, 6)
                Wrapper.addIntegerParam(instance, "orderId", 1000000000L, 6)
                Wrapper.addTextParam(instance, "gameName", false, null, 12)
                Wrapper.addTextParam(instance, "installationSource", false, null, 12)
                Wrapper.addTextParam(instance, "genre", false, null, 12)
                Wrapper.addTextParam(instance, "gameId", false, null, 12)
                Wrapper.addIntegerParam(instance, "installTime", -1, 6)
                Wrapper.addIntegerParam(instance, "addedTime", -1, 6)
                Wrapper.addIntegerParam(instance, "lastPlayTime", 0, 6)
                Wrapper.addIntegerParam(instance, "todayPlayTime", -1, 6)
                Wrapper.addIntegerParam(instance, "totalPlayTime", -1, 6)
                Wrapper.addIntegerParam(instance, "lastUsageEventType", GamePlayEventType.NONE.value, 6)
                Wrapper.addIntegerParam(instance, "pinned", 0, 6)
                Wrapper.addIntegerParam(instance, "removed", 0, 6)
                Wrapper.addIntegerParam(instance, "foregroundTimeStamp", -1L, 6)
                Wrapper.addTextParam(instance, "gameIconUrl", false, null, 12)
                Wrapper.addIntegerParam(instance, "hiddenStatus", 0, 6)
                Wrapper.addTextParam(instance, "link", false, null, 12)
                Wrapper.addIntegerParam(instance, "playCount", 0, 6)
                database.createTableIfNotExists(instance)
                val columns = (instance.state as LinkedHashMap<String, Any?>).toMap()
                migrateTableData(database, "GameItem", instance, RowInfoFilter(4, columns))
            }
            13 -> {
                // Steps 13 to 28 each delegate to one private method below. The method names state
                // the table work, and each method writes the same version log line.
                createPlayTimeTables(database)
            }
            14 -> {
                addInstantHistoryTables(database)
            }
            15 -> {
                moveInstantInfoToGameItem(database)
            }
            16 -> {
                Forest.info("$startVersion->$endVersion")
            }
            17 -> {
                restoreGameAndHistory(database)
            }
            18 -> {
                addGameItemColumns(database)
            }
            19 -> {
                clearCaches(database)
            }
            20 -> {
                addNotiReadStatus(database)
            }
            21 -> {
                addNotiGameName(database)
            }
            22 -> {
                addPreviousPlayColumns(database)
            }
            23 -> {
                createBannerTables(database)
            }
            24 -> {
                createCardAndInstantTables(database)
            }
            25 -> {
                migrateNoOp(database)
            }
            26 -> {
                migrateNoOpSecond(database)
            }
            27 -> {
                addInstantExpiry(database)
            }
            28 -> {
                rebuildInstantTables(database)
            }
            6 -> {
                // Step 6 defines GameItem with a playDayCombo column where steps 8 and 12 have
                // lastUsageEventType. orderId defaults to 1000000000L, the same base the restore
                // step's reorder counts down from.
                Forest.info("$startVersion->$endVersion")
                val gameItem = Wrapper("GameItem")
                Wrapper.addTextParam(gameItem, "packageName", false, null, 10)
                Wrapper.addIntegerParam(gameItem, "itemType", -1, 6)
                Wrapper.addIntegerParam(gameItem, "orderId", 1000000000L, 6)
                Wrapper.addTextParam(gameItem, "gameName", false, null, 12)
                Wrapper.addTextParam(gameItem, "installationSource", false, null, 12)
                Wrapper.addTextParam(gameItem, "genre", false, null, 12)
                Wrapper.addTextParam(gameItem, "gameId", false, null, 12)
                Wrapper.addIntegerParam(gameItem, "installTime", -1, 6)
                Wrapper.addIntegerParam(gameItem, "addedTime", -1, 6)
                Wrapper.addIntegerParam(gameItem, "lastPlayTime", 0, 6)
                Wrapper.addIntegerParam(gameItem, "todayPlayTime", -1, 6)
                Wrapper.addIntegerParam(gameItem, "totalPlayTime", -1, 6)
                Wrapper.addIntegerParam(gameItem, "playDayCombo", 0, 6)
                Wrapper.addIntegerParam(gameItem, "pinned", 0, 6)
                Wrapper.addIntegerParam(gameItem, "removed", 0, 6)
                Wrapper.addIntegerParam(gameItem, "foregroundTimeStamp", -1L, 6)
                Wrapper.addTextParam(gameItem, "gameIconUrl", false, null, 12)
                Wrapper.addIntegerParam(gameItem, "hiddenStatus", 0, 6)
                Wrapper.addTextParam(gameItem, "link", false, null, 12)
                Wrapper.addIntegerParam(gameItem, "playCount", 0, 6)
                database.createTableIfNotExists(gameItem)
                val columns = (gameItem.state as LinkedHashMap<String, Any?>).toMap()
                migrateTableData(database, "GameItem", gameItem, RowInfoFilter(0, columns))

                // PromotionStoreItem gets no migrateTableData call, so no rows are copied into it
                // by this step.
                val promotionStoreItem = Wrapper("PromotionStoreItem")
                Wrapper.addTextParam(promotionStoreItem, "packageNameIdKey", false, null, 10)
                Wrapper.addIntegerParam(promotionStoreItem, "addedTime", 0, 6)
                Wrapper.addIntegerParam(promotionStoreItem, "readStatus", 1, 6)
                database.createTableIfNotExists(promotionStoreItem)
            }
            5 -> {
                // Step 5 gives BenefitItem the same eight columns as step 4. It does not drop the
                // table first, and it copies any existing rows through FunctionDispatcher(4) after
                // the create.
                Forest.info("$startVersion->$endVersion")
                val benefitItem = Wrapper("BenefitItem")
                Wrapper.addTextParam(benefitItem, "id", false, null, 10)
                Wrapper.addTextParam(benefitItem, "iconUrl", false, null, 14)
                Wrapper.addTextParam(benefitItem, "link", false, null, 14)
                Wrapper.addTextParam(benefitItem, "description", false, null, 14)
                Wrapper.addIntegerParam(benefitItem, "expiredTime", 0, 6)
                Wrapper.addTextParam(benefitItem, "startDate", false, null, 14)
                Wrapper.addIntegerParam(benefitItem, "readStatus", 1, 6)
                Wrapper.addIntegerParam(benefitItem, "type", 0, 6)
                database.createTableIfNotExists(benefitItem)
                migrateTableData(database, "BenefitItem", benefitItem, FunctionDispatcher(4))
            }
            0 -> {
                Forest.info("$startVersion->$endVersion")
                // Step 0 leaves all table creation to AppHelper.createDatabaseTables.
                AppHelper.createDatabaseTables(database)
            }
            1 -> {
                Forest.info("$startVersion->$endVersion")
                // Step 1 drops four tables before defining the new ones. Only GameItem has its
                // rows carried across, through migrateTableData with FunctionDispatcher(3); the
                // history, NotiItem and BenefitItem tables are only created.
                database.deleteTable("ShareContentItem")
                database.deleteTable("AchievementItem")
                database.deleteTable("BookmarkItem")
                database.deleteTable("FrvrItem")

                val gameItem = Wrapper("GameItem")
                Wrapper.addTextParam(gameItem, "packageName", false, null, 10)
                Wrapper.addIntegerParam(gameItem, "orderId", null, 14)
                Wrapper.addTextParam(gameItem, "gameName", false, null, 12)
                Wrapper.addTextParam(gameItem, "gameIconUrl", false, null, 12)
                Wrapper.addTextParam(gameItem, "link", false, null, 12)
                Wrapper.addIntegerParam(gameItem, "itemType", null, 14)
                Wrapper.addTextParam(gameItem, "genre", false, null, 12)
                Wrapper.addTextParam(gameItem, "gameId", false, null, 12)
                Wrapper.addIntegerParam(gameItem, "installTime", null, 14)
                Wrapper.addIntegerParam(gameItem, "addedTime", null, 14)
                Wrapper.addIntegerParam(gameItem, "lastPlayTime", null, 14)
                Wrapper.addIntegerParam(gameItem, "dataUsageAllTimes", null, 14)
                Wrapper.addIntegerParam(gameItem, "totalPlayTime", null, 14)
                Wrapper.addIntegerParam(gameItem, "todayPlayTime", null, 14)
                Wrapper.addIntegerParam(gameItem, "averagePlayTime", null, 14)
                Wrapper.addIntegerParam(gameItem, "removed", null, 14)
                Wrapper.addIntegerParam(gameItem, "pinned", 0, 6)
                Wrapper.addIntegerParam(gameItem, "maxPlayDayCombo", null, 14)
                Wrapper.addIntegerParam(gameItem, "playDayCombo", null, 14)
                Wrapper.addIntegerParam(gameItem, "numberOfPlayDays", null, 14)
                Wrapper.addIntegerParam(gameItem, "foregroundTimeStamp", null, 14)
                Wrapper.addTextParam(gameItem, "installationSource", false, null, 12)
                Wrapper.addIntegerParam(gameItem, "previousLastPlayTime", 0, 6)
                Wrapper.addIntegerParam(gameItem, "previousPlayDayCombo", 0, 6)
                Wrapper.addIntegerParam(gameItem, "hiddenStatus", 0, 6)
                database.createTableIfNotExists(gameItem)
                migrateTableData(database, "GameItem", gameItem, FunctionDispatcher(3))

                val historyDayItem = Wrapper("HistoryDayItem")
                // In steps 1 to 3 the history tables, NotiItem and step 1's BenefitItem begin with
                // an _id column from addIdColumn. Step 7 later redefines the history tables around
                // packageName with date or month.
                historyDayItem.addIdColumn("_id")
                Wrapper.addIntegerParam(historyDayItem, "date", null, 14)
                Wrapper.addIntegerParam(historyDayItem, "playTime", null, 14)
                Wrapper.addIntegerParam(historyDayItem, "dataUsage", null, 14)
                Wrapper.addTextParam(historyDayItem, "packageName", false, null, 14)
                database.createTableIfNotExists(historyDayItem)

                val historyMonthItem = Wrapper("HistoryMonthItem")
                historyMonthItem.addIdColumn("_id")
                Wrapper.addTextParam(historyMonthItem, "month", false, null, 14)
                Wrapper.addIntegerParam(historyMonthItem, "playTime", null, 14)
                Wrapper.addIntegerParam(historyMonthItem, "dataUsage", null, 14)
                Wrapper.addTextParam(historyMonthItem, "packageName", false, null, 14)
                database.createTableIfNotExists(historyMonthItem)

                val notiItem = Wrapper("NotiItem")
                notiItem.addIdColumn("_id")
                Wrapper.addIntegerParam(notiItem, "time", null, 14)
                Wrapper.addTextParam(notiItem, "packageName", false, null, 14)
                Wrapper.addTextParam(notiItem, "gameName", false, "", 6)
                Wrapper.addTextParam(notiItem, "title", false, null, 14)
                Wrapper.addTextParam(notiItem, "text", false, null, 14)
                Wrapper.addIntegerParam(notiItem, "readStatus", 1, 6)
                database.createTableIfNotExists(notiItem)

                val benefitItem = Wrapper("BenefitItem")
                benefitItem.addIdColumn("_id")
                Wrapper.addIntegerParam(benefitItem, "type", null, 14)
                Wrapper.addTextParam(benefitItem, "text", false, null, 14)
                Wrapper.addIntegerParam(benefitItem, "readStatus", 1, 6)
                Wrapper.addIntegerParam(benefitItem, "expireDate", 0, 6)
                Wrapper.addTextParam(benefitItem, "packageName", false, null, 14)
                database.createTableIfNotExists(benefitItem)
            }
            2 -> {
                Forest.info("$startVersion->$endVersion")
                // Step 2 drops BenefitItem and recreates it with a text id column in place of the
                // _id, type, text and packageName columns from step 1; old benefit rows are not
                // copied. The GameItem definition matches step 1 exactly, but no migrateTableData
                // call runs for it here.
                database.deleteTable("BenefitItem")

                val gameItem = Wrapper("GameItem")
                Wrapper.addTextParam(gameItem, "packageName", false, null, 10)
                Wrapper.addIntegerParam(gameItem, "orderId", null, 14)
                Wrapper.addTextParam(gameItem, "gameName", false, null, 12)
                Wrapper.addTextParam(gameItem, "gameIconUrl", false, null, 12)
                Wrapper.addTextParam(gameItem, "link", false, null, 12)
                Wrapper.addIntegerParam(gameItem, "itemType", null, 14)
                Wrapper.addTextParam(gameItem, "genre", false, null, 12)
                Wrapper.addTextParam(gameItem, "gameId", false, null, 12)
                Wrapper.addIntegerParam(gameItem, "installTime", null, 14)
                Wrapper.addIntegerParam(gameItem, "addedTime", null, 14)
                Wrapper.addIntegerParam(gameItem, "lastPlayTime", null, 14)
                Wrapper.addIntegerParam(gameItem, "dataUsageAllTimes", null, 14)
                Wrapper.addIntegerParam(gameItem, "totalPlayTime", null, 14)
                Wrapper.addIntegerParam(gameItem, "todayPlayTime", null, 14)
                Wrapper.addIntegerParam(gameItem, "averagePlayTime", null, 14)
                Wrapper.addIntegerParam(gameItem, "removed", null, 14)
                Wrapper.addIntegerParam(gameItem, "pinned", 0, 6)
                Wrapper.addIntegerParam(gameItem, "maxPlayDayCombo", null, 14)
                Wrapper.addIntegerParam(gameItem, "playDayCombo", null, 14)
                Wrapper.addIntegerParam(gameItem, "numberOfPlayDays", null, 14)
                Wrapper.addIntegerParam(gameItem, "foregroundTimeStamp", null, 14)
                Wrapper.addTextParam(gameItem, "installationSource", false, null, 12)
                Wrapper.addIntegerParam(gameItem, "previousLastPlayTime", 0, 6)
                Wrapper.addIntegerParam(gameItem, "previousPlayDayCombo", 0, 6)
                Wrapper.addIntegerParam(gameItem, "hiddenStatus", 0, 6)
                database.createTableIfNotExists(gameItem)

                val historyDayItem = Wrapper("HistoryDayItem")
                historyDayItem.addIdColumn("_id")
                Wrapper.addIntegerParam(historyDayItem, "date", null, 14)
                Wrapper.addIntegerParam(historyDayItem, "playTime", null, 14)
                Wrapper.addIntegerParam(historyDayItem, "dataUsage", null, 14)
                Wrapper.addTextParam(historyDayItem, "packageName", false, null, 14)
                database.createTableIfNotExists(historyDayItem)

                val historyMonthItem = Wrapper("HistoryMonthItem")
                historyMonthItem.addIdColumn("_id")
                Wrapper.addTextParam(historyMonthItem, "month", false, null, 14)
                Wrapper.addIntegerParam(historyMonthItem, "playTime", null, 14)
                Wrapper.addIntegerParam(historyMonthItem, "dataUsage", null, 14)
                Wrapper.addTextParam(historyMonthItem, "packageName", false, null, 14)
                database.createTableIfNotExists(historyMonthItem)

                val notiItem = Wrapper("NotiItem")
                notiItem.addIdColumn("_id")
                Wrapper.addIntegerParam(notiItem, "time", null, 14)
                Wrapper.addTextParam(notiItem, "packageName", false, null, 14)
                Wrapper.addTextParam(notiItem, "gameName", false, "", 6)
                Wrapper.addTextParam(notiItem, "title", false, null, 14)
                Wrapper.addTextParam(notiItem, "text", false, null, 14)
                Wrapper.addIntegerParam(notiItem, "readStatus", 1, 6)
                database.createTableIfNotExists(notiItem)

                val benefitItem = Wrapper("BenefitItem")
                Wrapper.addTextParam(benefitItem, "id", false, null, 10)
                Wrapper.addTextParam(benefitItem, "iconUrl", false, null, 14)
                Wrapper.addTextParam(benefitItem, "link", false, null, 14)
                Wrapper.addTextParam(benefitItem, "description", false, null, 14)
                Wrapper.addIntegerParam(benefitItem, "expiredTime", 0, 6)
                Wrapper.addIntegerParam(benefitItem, "readStatus", 1, 6)
                database.createTableIfNotExists(benefitItem)
            }
            3 -> {
                Forest.info("$startVersion->$endVersion")
                // Step 3 matches step 2 except that the new BenefitItem also gets a type column
                // defaulting to 0. It too drops BenefitItem first, so benefit rows do not survive.
                database.deleteTable("BenefitItem")

                val gameItem = Wrapper("GameItem")
                Wrapper.addTextParam(gameItem, "packageName", false, null, 10)
                Wrapper.addIntegerParam(gameItem, "orderId", null, 14)
                Wrapper.addTextParam(gameItem, "gameName", false, null, 12)
                Wrapper.addTextParam(gameItem, "gameIconUrl", false, null, 12)
                Wrapper.addTextParam(gameItem, "link", false, null, 12)
                Wrapper.addIntegerParam(gameItem, "itemType", null, 14)
                Wrapper.addTextParam(gameItem, "genre", false, null, 12)
                Wrapper.addTextParam(gameItem, "gameId", false, null, 12)
                Wrapper.addIntegerParam(gameItem, "installTime", null, 14)
                Wrapper.addIntegerParam(gameItem, "addedTime", null, 14)
                Wrapper.addIntegerParam(gameItem, "lastPlayTime", null, 14)
                Wrapper.addIntegerParam(gameItem, "dataUsageAllTimes", null, 14)
                Wrapper.addIntegerParam(gameItem, "totalPlayTime", null, 14)
                Wrapper.addIntegerParam(gameItem, "todayPlayTime", null, 14)
                Wrapper.addIntegerParam(gameItem, "averagePlayTime", null, 14)
                Wrapper.addIntegerParam(gameItem, "removed", null, 14)
                Wrapper.addIntegerParam(gameItem, "pinned", 0, 6)
                Wrapper.addIntegerParam(gameItem, "maxPlayDayCombo", null, 14)
                Wrapper.addIntegerParam(gameItem, "playDayCombo", null, 14)
                Wrapper.addIntegerParam(gameItem, "numberOfPlayDays", null, 14)
                Wrapper.addIntegerParam(gameItem, "foregroundTimeStamp", null, 14)
                Wrapper.addTextParam(gameItem, "installationSource", false, null, 12)
                Wrapper.addIntegerParam(gameItem, "previousLastPlayTime", 0, 6)
                Wrapper.addIntegerParam(gameItem, "previousPlayDayCombo", 0, 6)
                Wrapper.addIntegerParam(gameItem, "hiddenStatus", 0, 6)
                database.createTableIfNotExists(gameItem)

                val historyDayItem = Wrapper("HistoryDayItem")
                historyDayItem.addIdColumn("_id")
                Wrapper.addIntegerParam(historyDayItem, "date", null, 14)
                Wrapper.addIntegerParam(historyDayItem, "playTime", null, 14)
                Wrapper.addIntegerParam(historyDayItem, "dataUsage", null, 14)
                Wrapper.addTextParam(historyDayItem, "packageName", false, null, 14)
                database.createTableIfNotExists(historyDayItem)

                val historyMonthItem = Wrapper("HistoryMonthItem")
                historyMonthItem.addIdColumn("_id")
                Wrapper.addTextParam(historyMonthItem, "month", false, null, 14)
                Wrapper.addIntegerParam(historyMonthItem, "playTime", null, 14)
                Wrapper.addIntegerParam(historyMonthItem, "dataUsage", null, 14)
                Wrapper.addTextParam(historyMonthItem, "packageName", false, null, 14)
                database.createTableIfNotExists(historyMonthItem)

                val notiItem = Wrapper("NotiItem")
                notiItem.addIdColumn("_id")
                Wrapper.addIntegerParam(notiItem, "time", null, 14)
                Wrapper.addTextParam(notiItem, "packageName", false, null, 14)
                Wrapper.addTextParam(notiItem, "gameName", false, "", 6)
                Wrapper.addTextParam(notiItem, "title", false, null, 14)
                Wrapper.addTextParam(notiItem, "text", false, null, 14)
                Wrapper.addIntegerParam(notiItem, "readStatus", 1, 6)
                database.createTableIfNotExists(notiItem)

                val benefitItem = Wrapper("BenefitItem")
                Wrapper.addTextParam(benefitItem, "id", false, null, 10)
                Wrapper.addTextParam(benefitItem, "iconUrl", false, null, 14)
                Wrapper.addTextParam(benefitItem, "link", false, null, 14)
                Wrapper.addTextParam(benefitItem, "description", false, null, 14)
                Wrapper.addIntegerParam(benefitItem, "expiredTime", 0, 6)
                Wrapper.addIntegerParam(benefitItem, "readStatus", 1, 6)
                Wrapper.addIntegerParam(benefitItem, "type", 0, 6)
                database.createTableIfNotExists(benefitItem)
            }
            4 -> {
                Forest.info("$startVersion->$endVersion")

                // Step 4 drops and recreates BenefitItem once more and adds startDate between
                // expiredTime and readStatus. Its rows are lost on each drop.
                database.deleteTable("BenefitItem")
                val benefitItem = Wrapper("BenefitItem")
                Wrapper.addTextParam(benefitItem, "id", false, null, 10)
                Wrapper.addTextParam(benefitItem, "iconUrl", false, null, 14)
                Wrapper.addTextParam(benefitItem, "link", false, null, 14)
                Wrapper.addTextParam(benefitItem, "description", false, null, 14)
                Wrapper.addIntegerParam(benefitItem, "expiredTime", 0, 6)
                Wrapper.addTextParam(benefitItem, "startDate", false, null, 14)
                Wrapper.addIntegerParam(benefitItem, "readStatus", 1, 6)
                Wrapper.addIntegerParam(benefitItem, "type", 0, 6)
                database.createTableIfNotExists(benefitItem)
            }
            else -> {
                // The else branch handles every step value without its own case. It drops one
                // cached response table, adds a column to SuggestionKeyword, rebuilds
                // SearchResult, and creates four further tables.
                Forest.info("$startVersion->$endVersion")
                database.deleteTable("FrvrFeaturedResponse")

                val releasedPps = Wrapper("ReleasedPps")
                Wrapper.addTextParam(releasedPps, "resultCode", false, null, 14)
                Wrapper.addIntegerParam(releasedPps, "id", 1, 2)
                Wrapper.addTextParam(releasedPps, "ppList", true, "", 4)
                Wrapper.addIntegerParam(releasedPps, "timeStamp", 0, 6)
                Wrapper.addTextParam(releasedPps, "locale", false, "", 6)
                database.createTableIfNotExists(releasedPps)

                val suggestionKeyword = Wrapper("SuggestionKeyword")
                Wrapper.addTextParam(suggestionKeyword, "type", false, "", 6)
                // A Wrapper listing only the new column lets addColumnsIfNotExists add type to
                // SuggestionKeyword while existing columns and rows stay in place. Steps 14, 18,
                // 20, 21, 22, 27 and 28 use the same partial-Wrapper pattern.
                addColumnsIfNotExists(database, suggestionKeyword)

                // SearchResult is dropped before it is recreated, so stored search results are not
                // carried into the new definition.
                database.deleteTable("SearchResult")
                val searchResult = Wrapper("SearchResult")
                Wrapper.addTextParam(searchResult, "resultCode", false, null, 14)
                Wrapper.addIntegerParam(searchResult, "timeStamp", null, 14)
                Wrapper.addTextParam(searchResult, "locale", false, null, 14)
                Wrapper.addTextParam(searchResult, "gameGroup", true, "", 4)
                Wrapper.addTextParam(searchResult, "instantGameGroup", true, "", 4)
                Wrapper.addTextParam(searchResult, "queryString", false, null, 10)
                Wrapper.addIntegerParam(searchResult, "instantGamePageIndex", null, 14)
                Wrapper.addIntegerParam(searchResult, "instantCompanyPageIndex", null, 14)
                Wrapper.addIntegerParam(searchResult, "gamePageIndex", null, 14)
                Wrapper.addIntegerParam(searchResult, "companyPageIndex", null, 14)
                Wrapper.addIntegerParam(searchResult, "storeGamePageIndex", null, 14)
                database.createTableIfNotExists(searchResult)

                val recentKeyword = Wrapper("RecentInstantSearchKeyword")
                Wrapper.addTextParam(recentKeyword, "keyword", false, null, 10)
                Wrapper.addIntegerParam(recentKeyword, "timestamp", null, 14)
                database.createTableIfNotExists(recentKeyword)

                val userProfile = Wrapper("UserProfile")
                // imageId defaults to the text "-1" rather than a number, because the column is
                // defined through addTextParam.
                Wrapper.addTextParam(userProfile, "imageId", false, "-1", 4)
                Wrapper.addTextParam(userProfile, "nickname", false, null, 10)
                Wrapper.addIntegerParam(userProfile, "reset", null, 14)
                Wrapper.addIntegerParam(userProfile, "timeStamp", 0, 6)
                Wrapper.addTextParam(userProfile, "locale", false, "", 6)
                database.createTableIfNotExists(userProfile)

                val userScores = Wrapper("UserScores")
                Wrapper.addTextParam(userScores, "resultCode", false, null, 14)
                Wrapper.addIntegerParam(userScores, "timeStamp", 0, 6)
                Wrapper.addTextParam(userScores, "locale", false, "", 6)
                Wrapper.addIntegerParam(userScores, "id", 1, 2)
                Wrapper.addTextParam(userScores, "scoreList", true, "", 4)
                Wrapper.addIntegerParam(userScores, "isReadBadge", 0, 6)
                database.createTableIfNotExists(userScores)
            }
        }
    }

    /**
     * Makes sure GamificationMissionItem exists, then collects every row whose userId and
     * missionKey are both non-empty. For each one it inserts a ContentValues with those two values
     * and postTime 0. Neither query is inside a try, so a SQLException from a missing table or a
     * failed read leaves migrate. The inserts run without an explicit transaction.
     */
    private fun createMissionItems(database: SqlDatabase) {
        Forest.info("$startVersion->$endVersion")
        val wrapper = Wrapper("GamificationMissionItem")
        Wrapper.addTextParam(wrapper, "userId", false, null, 14)
        Wrapper.addTextParam(wrapper, "missionKey", false, null, 14)
        Wrapper.addIntegerParam(wrapper, "postTime", 0, 6)
        wrapper.setColumnNames(listOf("userId", "missionKey"))
        database.createTableIfNotExists(wrapper)

        // splitList is filled completely and the cursor closed before any insert, so the table
        // being read is not written to while a cursor on it is open.
        val splitList = mutableListOf<ContentValues>()
        val queryStr = "SELECT * FROM GamificationMissionItem"
        database.query(queryStr).use { it.moveToNext() }
        database.query(queryStr).use { cursor ->
            while (cursor.moveToNext()) {
                val uid = getItemValue(cursor, "userId")
                val key = getItemValue(cursor, "missionKey")
                if (!uid.isNullOrEmpty() && !key.isNullOrEmpty()) {
                    splitList.add(ContentValues().apply {
                        put("userId", uid)
                        put("missionKey", key)
                        put("postTime", 0)
                    })
                }
            }
        }

        splitList.forEach { contentVals ->
            database.insert("GamificationMissionItem", contentVals)
        }
    }

    /**
     * Drops UsageItem and rebuilds GameItem with a smaller column set. While copying GameItem rows
     * it collects each package's total play time, then writes one PlayTimeItem row per package.
     * PivotTimeItem is created last, with no rows.
     */
    private fun createPlayTimeTables(database: SqlDatabase) {
        Forest.info("$startVersion->$endVersion")
        // A LinkedHashMap keeps packages in the order the collector first added them, and
        // PlayTimeItem rows are inserted in that order.
        val playTimeMap = LinkedHashMap<String, Long>()
        // UsageItem, built in step 8, is dropped together with its rows; nothing in this method
        // reads it first.
        database.deleteTable("UsageItem")

        val gameItem = Wrapper("GameItem")
        Wrapper.addTextParam(gameItem, "packageName", false, null, 10)
        Wrapper.addIntegerParam(gameItem, "itemType", -1, 6)
        Wrapper.addIntegerParam(gameItem, "orderId", 1000000000L, 6)
        Wrapper.addTextParam(gameItem, "gameName", false, null, 12)
        Wrapper.addTextParam(gameItem, "installationSource", false, null, 12)
        Wrapper.addTextParam(gameItem, "genre", false, null, 12)
        Wrapper.addTextParam(gameItem, "gameId", false, null, 12)
        Wrapper.addIntegerParam(gameItem, "installTime", -1, 6)
        Wrapper.addIntegerParam(gameItem, "addedTime", -1, 6)
        Wrapper.addIntegerParam(gameItem, "lastPlayTime", 0, 6)
        Wrapper.addIntegerParam(gameItem, "totalPlayTime", -1, 6)
        Wrapper.addIntegerParam(gameItem, "pinned", 0, 6)
        Wrapper.addIntegerParam(gameItem, "removed", 0, 6)
        Wrapper.addTextParam(gameItem, "gameIconUrl", false, null, 12)
        Wrapper.addTextParam(gameItem, "link", false, null, 12)
        database.createTableIfNotExists(gameItem)
        // The column snapshot and playTimeMap are handed to the collector together, so playTimeMap
        // is filled only as a side effect of migrateTableData. It must finish before the loop that
        // builds playTimeList.
        val columns = (gameItem.state as LinkedHashMap<String, Any?>).toMap()
        // Collects each package's total play time into playTimeMap while migrating GameItem
        migrateTableData(database, "GameItem", gameItem, RowValueCollector(0, playTimeMap, columns))

        val playTimeItem = Wrapper("PlayTimeItem")
        Wrapper.addTextParam(playTimeItem, "guid", false, null, 14)
        Wrapper.addTextParam(playTimeItem, "deviceId", false, null, 14)
        Wrapper.addTextParam(playTimeItem, "packageName", false, null, 14)
        Wrapper.addTextParam(playTimeItem, "key", false, null, 10)
        Wrapper.addIntegerParam(playTimeItem, "totalPlayTime", 0, 6)
        Wrapper.addIntegerParam(playTimeItem, "lastPlayTime", 0, 6)
        Wrapper.addIntegerParam(playTimeItem, "installTime", 0, 6)
        Wrapper.addIntegerParam(playTimeItem, "uploadTime", 0, 6)
        Wrapper.addTextParam(playTimeItem, "dailyPlayTimeList", false, null, 14)
        Wrapper.addTextParam(playTimeItem, "gameName", false, null, 12)
        Wrapper.addTextParam(playTimeItem, "genre", false, null, 12)
        Wrapper.addIntegerParam(playTimeItem, "installed", null, 12)
        Wrapper.addTextParam(playTimeItem, "iconUrl", false, null, 12)
        Wrapper.addIntegerParam(playTimeItem, "isGame", 0, 6)
        database.createTableIfNotExists(playTimeItem)

        val playTimeList = ArrayList<ContentValues>()
        // Example: the entry ("pkg.a", 3600) gives packageName and key both "pkg.a", because "" +
        // packageName turns the name itself into the key. totalPlayTime is 3600, the other numbers
        // are 0 and guid, deviceId and dailyPlayTimeList are empty. gameName, genre, installed and
        // iconUrl are not put, so they take their column defaults.
        for ((packageName, totalPlayTime) in playTimeMap) {
            playTimeList.add(ContentValues().apply {
                put("guid", "")
                put("deviceId", "")
                put("packageName", packageName)
                put("key", "" + packageName)
                put("totalPlayTime", totalPlayTime)
                put("lastPlayTime", 0)
                put("installTime", 0)
                put("uploadTime", 0)
                put("dailyPlayTimeList", "")
                put("isGame", 0)
            })
        }
        // A SQLException from any insert is logged with its full stack trace through
        // Log.getStackTraceString. setTransactionSuccessful is then skipped, and the method still
        // goes on to create PivotTimeItem.
        database.beginTransaction()
        try {
            playTimeList.forEach { values ->
                database.insert(playTimeItem.tableName as String, values)
            }
            database.setTransactionSuccessful()
        } catch (e: SQLException) {
            Forest.error(Log.getStackTraceString(e))
        } finally {
            database.endTransaction()
        }

        // PivotTimeItem is created after the transaction has ended, whether or not the inserts
        // succeeded.
        val pivotTimeItem = Wrapper("PivotTimeItem")
        Wrapper.addTextParam(pivotTimeItem, "packageName", false, null, 10)
        Wrapper.addIntegerParam(pivotTimeItem, "pivotTime", 0, 6)
        Wrapper.addTextParam(pivotTimeItem, "dailyPivotItemList", false, null, 14)
        database.createTableIfNotExists(pivotTimeItem)
    }

    /**
     * Adds a cid text column to GameItem without touching its rows. It then creates four tables:
     * ServerMyGameInfo, InstantHistoryItem, RemovedMainPromotion and PackageForegroundState. None
     * of the four gets rows here.
     */
    private fun addInstantHistoryTables(db: SqlDatabase) {
        Forest.info("$startVersion->$endVersion")
        val gameItem = Wrapper("GameItem")
        Wrapper.addTextParam(gameItem, "cid", false, null, 4)
        addColumnsIfNotExists(db, gameItem)

        val serverMyGameInfo = Wrapper("ServerMyGameInfo")
        Wrapper.addTextParam(serverMyGameInfo, "keyId", false, null, 10)
        Wrapper.addTextParam(serverMyGameInfo, "packageName", false, null, 14)
        Wrapper.addTextParam(serverMyGameInfo, "contentId", false, null, 14)
        Wrapper.addTextParam(serverMyGameInfo, "gameName", false, null, 14)
        Wrapper.addTextParam(serverMyGameInfo, "orientation", false, null, 14)
        Wrapper.addTextParam(serverMyGameInfo, "gameIconUrl", false, null, 12)
        Wrapper.addIntegerParam(serverMyGameInfo, "lastPlayTime", null, 14)
        Wrapper.addIntegerParam(serverMyGameInfo, "totalPlayTime", null, 14)
        Wrapper.addIntegerParam(serverMyGameInfo, "gameItemType", null, 14)
        Wrapper.addTextParam(serverMyGameInfo, "company", false, null, 14)
        Wrapper.addTextParam(serverMyGameInfo, "utmInfo", false, null, 14)
        Wrapper.addIntegerParam(serverMyGameInfo, "restrictedAge", null, 14)
        Wrapper.addTextParam(serverMyGameInfo, "loopBack", false, null, 14)
        db.createTableIfNotExists(serverMyGameInfo)

        val instantHistoryItem = Wrapper("InstantHistoryItem")
        Wrapper.addTextParam(instantHistoryItem, "packageName", false, null, 14)
        Wrapper.addTextParam(instantHistoryItem, "itemId", false, null, 14)
        Wrapper.addTextParam(instantHistoryItem, "title", false, null, 14)
        Wrapper.addIntegerParam(instantHistoryItem, "itemType", null, 14)
        Wrapper.addTextParam(instantHistoryItem, "link", false, null, 14)
        Wrapper.addTextParam(instantHistoryItem, "iconUrl", false, null, 14)
        Wrapper.addIntegerParam(instantHistoryItem, "lastPlayTime", null, 14)
        Wrapper.addIntegerParam(instantHistoryItem, "totalPlayTime", null, 14)
        Wrapper.addIntegerParam(instantHistoryItem, "installTime", null, 14)
        Wrapper.addIntegerParam(instantHistoryItem, "restrictedAge", null, 14)
        Wrapper.addIntegerParam(instantHistoryItem, "isGame", null, 14)
        Wrapper.addIntegerParam(instantHistoryItem, "isInstantPlay", null, 14)
        Wrapper.addIntegerParam(instantHistoryItem, "isGalaxyStoreApp", null, 14)
        Wrapper.addTextParam(instantHistoryItem, "orientation", false, null, 14)
        Wrapper.addTextParam(instantHistoryItem, "company", false, null, 14)
        Wrapper.addTextParam(instantHistoryItem, "utmInfo", false, null, 14)
        Wrapper.addTextParam(instantHistoryItem, "loopBack", false, null, 14)
        // InstantHistoryItem pairs packageName with itemId through setColumnNames, and
        // RemovedMainPromotion pairs keyId with type.
        instantHistoryItem.setColumnNames(listOf("packageName", "itemId"))
        db.createTableIfNotExists(instantHistoryItem)

        val removedMainPromotion = Wrapper("RemovedMainPromotion")
        Wrapper.addTextParam(removedMainPromotion, "keyId", false, null, 14)
        Wrapper.addTextParam(removedMainPromotion, "type", false, null, 14)
        removedMainPromotion.setColumnNames(listOf("keyId", "type"))
        db.createTableIfNotExists(removedMainPromotion)

        val foregroundState = Wrapper("PackageForegroundState")
        Wrapper.addTextParam(foregroundState, "packageName", false, null, 10)
        // activeActivities defaults to an empty string and sessionStartTime to 0.
        Wrapper.addTextParam(foregroundState, "activeActivities", false, "", 6)
        Wrapper.addIntegerParam(foregroundState, "sessionStartTime", 0, 6)
        db.createTableIfNotExists(foregroundState)
    }

    /**
     * AppHelper.createDatabaseTables runs first. Then any of the six listed GameItem columns not
     * already present are added with the defaults given; numberOfPlayDays and foregroundTimeStamp
     * default to -1, the others shown to 0.
     */
    private fun addGameItemColumns(database: SqlDatabase) {
        Forest.info("$startVersion->$endVersion")
        AppHelper.createDatabaseTables(database)
        val state = Wrapper("GameItem")
        Wrapper.addIntegerParam(state, "pinned", 0, 6)
        Wrapper.addIntegerParam(state, "maxPlayDayCombo", 0, 6)
        Wrapper.addIntegerParam(state, "playDayCombo", 0, 6)
        Wrapper.addIntegerParam(state, "numberOfPlayDays", -1, 6)
        Wrapper.addIntegerParam(state, "foregroundTimeStamp", -1, 6)
        Wrapper.addTextParam(state, "installationSource", false, null, 12)
        addColumnsIfNotExists(database, state)
    }

    /**
     * Rebuilds GameItem with five instant_ columns through FunctionDispatcher(5). It then moves
     * the JSON held in installationSource for itemType 10 and 11 rows into those columns and
     * clears installationSource. Finally it drops ServerMyGameInfo.
     */
    private fun moveInstantInfoToGameItem(db: SqlDatabase) {
        Forest.info("$startVersion->$endVersion")
        val state = Wrapper("GameItem")
        Wrapper.addTextParam(state, "packageName", false, null, 10)
        Wrapper.addIntegerParam(state, "itemType", null, 14)
        Wrapper.addIntegerParam(state, "orderId", null, 14)
        Wrapper.addTextParam(state, "gameName", false, null, 12)
        Wrapper.addTextParam(state, "installationSource", false, null, 12)
        Wrapper.addTextParam(state, "genre", false, null, 12)
        Wrapper.addTextParam(state, "gameId", false, null, 12)
        Wrapper.addIntegerParam(state, "installTime", null, 14)
        Wrapper.addIntegerParam(state, "addedTime", null, 14)
        Wrapper.addIntegerParam(state, "lastPlayTime", null, 14)
        Wrapper.addIntegerParam(state, "totalPlayTime", null, 14)
        Wrapper.addIntegerParam(state, "pinned", null, 14)
        Wrapper.addIntegerParam(state, "removed", null, 14)
        Wrapper.addTextParam(state, "gameIconUrl", false, null, 12)
        Wrapper.addTextParam(state, "cid", false, null, 12)
        Wrapper.addTextParam(state, "link", false, null, 12)
        Wrapper.addIntegerParam(state, "instant_restrictedAge", null, 12)
        Wrapper.addTextParam(state, "instant_orientation", false, null, 12)
        Wrapper.addTextParam(state, "instant_company", false, null, 12)
        Wrapper.addTextParam(state, "instant_utmInfo", false, null, 12)
        Wrapper.addTextParam(state, "instant_loopBack", false, null, 12)
        migrateTableData(db, "GameItem", state, FunctionDispatcher(5))
        // This cursor is moved once and closed without its row being used. It is not inside a try,
        // so a SQLException here leaves migrate.
        db.query("SELECT * FROM GameItem").use { it.moveToNext() }
        // Only rows with itemType 10 or 11 and a non-null installationSource are selected. Values
        // are read by position 0 and 1, matching the order of the SELECT list.
        db.query("SELECT packageName, installationSource FROM GameItem WHERE itemType IN (10, 11) AND installationSource IS NOT NULL").use { cursor ->
            while (cursor.moveToNext()) {
                val packageName = cursor.getString(0)
                val installationSource = cursor.getString(1)
                if (packageName != null && installationSource != null) {
                    // Text that does not parse as a JSON object makes runCatching yield null, and
                    // that row keeps its installationSource. Example:
                    // {"restrictedAge":12,"company":"X"} sets instant_restrictedAge to 12,
                    // instant_company to "X", the other three instant_ columns to "" and
                    // installationSource to NULL; a missing restrictedAge gives 0. The UPDATE
                    // matches on packageName alone, so every GameItem row with that package name
                    // is changed.
                    runCatching { JSONObject(installationSource) }.getOrNull()?.let { obj ->
                        db.execSQL(
                            "UPDATE GameItem SET instant_restrictedAge=?, instant_orientation=?, instant_company=?, instant_utmInfo=?, instant_loopBack=?, installationSource=NULL WHERE packageName=?",
                            arrayOf(
                                obj.optInt("restrictedAge", 0),
                                obj.optString("orientation", ""),
                                obj.optString("company", ""),
                                obj.optString("utmInfo", ""),
                                obj.optString("loopBack", ""),
                                packageName
                            )
                        )
                    }
                }
            }
        }
        // ServerMyGameInfo, created in step 14, is dropped after the loop without its rows being
        // read.
        db.execSQL("DROP TABLE IF EXISTS ${"ServerMyGameInfo"}")
    }

    /**
     * Reads the legacy tables HomeItem, GameInfo, History and history_month into ContentValues and
     * runs AppHelper.createDatabaseTables. It then drops the four source tables and inserts the
     * collected rows into GameItem, HistoryDayItem and HistoryMonthItem in one transaction. Each
     * read sits in its own try, so a missing source table is logged and adds no rows.
     */
    private fun restoreGameAndHistory(database: SqlDatabase) {
        // Local marker values written into rows. NOT_INSTALLED (-1) fills unknown times and serves
        // as the missing orderId fallback. UNKNOWN (0) fills flags and counters. INACCESSIBLE (2)
        // is used only for removed on games found in GameInfo alone.
        val NOT_INSTALLED = -1
        val UNKNOWN = 0
        val INACCESSIBLE = 2
        Forest.info("$startVersion->$endVersion")
        // allGameList maps a target table name to the rows meant for it. Its three keys are filled
        // in order below and read back inside the insert transaction.
        val allGameList = HashMap<String, ArrayList<ContentValues>>()
        // storeHomeList remembers package names taken from HomeItem. Repeats within HomeItem are
        // logged and skipped, and GameInfo rows for a known package are merged instead of added.
        val storeHomeList = ArrayList<String>()
        val storeGameList = ArrayList<ContentValues>()

        // home table
        try {
            database.query("SELECT * FROM HomeItem").use { cursor ->
                Forest.info("storeHomeItem size : " + cursor.count)
                while (cursor.moveToNext()) {
                    val itemType = getIntColumn(cursor, "itemType", -1)
                    val packageName = getStringColumn(cursor, "packageName")

                    // Only HomeItem rows with itemType 0 or 1 and a non-empty packageName are
                    // kept; a missing itemType column reads as -1 and is dropped. For a repeated
                    // package the first row wins. Time columns are set to NOT_INSTALLED here and
                    // may be overwritten by GameInfo below.
                    if (packageName.isEmpty() || (itemType != 0 && itemType != 1)) {
                        continue
                    }
                    if (storeHomeList.contains(packageName)) {
                        Forest.error("exist packageName $packageName")
                    } else {
                        storeHomeList.add(packageName)

                        val values = ContentValues().apply {
                            put("packageName", packageName)
                            // orderId falls back to -1 when the column is missing or unreadable,
                            // which sorts such items ahead of every non-negative orderId in the
                            // reorder below.
                            put("orderId", getIntColumn(cursor, "orderId", NOT_INSTALLED))
                            put("itemType", itemType)
                            put("dexSupport", getIntColumn(cursor, "dexSupport", UNKNOWN))
                            put("installTime", NOT_INSTALLED)
                            put("addedTime", NOT_INSTALLED)
                            put("lastPlayTime", NOT_INSTALLED)
                            put("dataUsageAllTimes", NOT_INSTALLED)
                            put("todayPlayTime", NOT_INSTALLED)
                            put("totalPlayTime", NOT_INSTALLED)
                            put("averagePlayTime", NOT_INSTALLED)
                            put("removed", UNKNOWN)
                            put("pinned", UNKNOWN)
                            put("maxPlayDayCombo", UNKNOWN)
                            put("playDayCombo", UNKNOWN)
                            put("numberOfPlayDays", UNKNOWN)
                            put("foregroundTimeStamp", NOT_INSTALLED)
                        }
                        storeGameList.add(values)
                    }
                }
            }
        } catch (e: SQLException) {
            Forest.error(Log.getStackTraceString(e))
        }

        // game info table
        try {
            database.query("SELECT * FROM GameInfo").use { cursor ->
                Forest.info("storeGameInfo size : " + cursor.count)
                while (cursor.moveToNext()) {
                    val packageName = getStringColumn(cursor, "packageName")

                    // Rows with an empty packageName are skipped. GameInfo's installDate column
                    // feeds installTime.
                    if (packageName.isEmpty()) {
                        continue
                    }
                    // For a package already taken from HomeItem, firstOrNull finds its
                    // ContentValues and overwrites only gameName, genre, installTime, lastPlayTime
                    // and dataUsageAllTimes. itemType, orderId and the remaining flags keep the
                    // HomeItem values.
                    if (storeHomeList.contains(packageName)) {
                        // Has duplicate info from HomeTable
                        storeGameList.firstOrNull {
                            it.get("packageName") == packageName
                        }?.apply {
                            put("gameName", getStringColumn(cursor, "gameName"))
                            put("genre", getStringColumn(cursor, "genre"))
                            put("installTime", getLongColumn(cursor, "installDate"))
                            put("lastPlayTime", getLongColumn(cursor, "lastPlayTime"))
                            put("dataUsageAllTimes", getLongColumn(cursor, "dataUsageAllTimes"))
                        }
                    } else {
                        // A package found only in GameInfo gets orderId 0, itemType 0 and removed
                        // INACCESSIBLE (2), with NOT_INSTALLED in addedTime and the three play
                        // time fields.
                        val values = ContentValues().apply {
                            put("packageName", packageName)
                            put("gameName", getStringColumn(cursor, "gameName"))
                            put("genre", getStringColumn(cursor, "genre"))
                            put("installTime", getLongColumn(cursor, "installDate"))
                            put("lastPlayTime", getLongColumn(cursor, "lastPlayTime"))
                            put("dataUsageAllTimes", getLongColumn(cursor, "dataUsageAllTimes"))
                            put("orderId", UNKNOWN)
                            put("itemType", UNKNOWN)
                            put("dexSupport", UNKNOWN)
                            put("addedTime", NOT_INSTALLED)
                            put("todayPlayTime", NOT_INSTALLED)
                            put("totalPlayTime", NOT_INSTALLED)
                            put("averagePlayTime", NOT_INSTALLED)
                            put("removed", INACCESSIBLE)
                            put("pinned", UNKNOWN)
                            put("maxPlayDayCombo", UNKNOWN)
                            put("playDayCombo", UNKNOWN)
                            put("numberOfPlayDays", UNKNOWN)
                            put("foregroundTimeStamp", NOT_INSTALLED)
                        }
                        storeGameList.add(values)
                    }
                }
            }
        } catch (e: SQLException) {
            Forest.error(Log.getStackTraceString(e))
        }

        allGameList["GameItem"] = ArrayList<ContentValues>().apply {
            // reorder
            var order = 1000000000L - storeGameList.size
            val orderList: MutableList<OrderedContentValues> = mutableListOf()
            storeGameList.forEach {
                // Every row has an orderId stored as an Int, so toString().toLong() reads it back.
                // The same ContentValues object is kept and its orderId replaced in place.
                orderList.add(OrderedContentValues(it.get("orderId").toString().toLong(), it))
            }
            val newOrderList: MutableList<ContentValues> = mutableListOf()
            orderList.sortedBy {
                it.orderId
            }.forEach {
                it.values.apply {
                    put("orderId", order)
                    order += 1
                }.let {
                    newOrderList.add(it)
                }
            }
            addAll(newOrderList)
        }

        // history table
        val historyList = ArrayList<ContentValues>()
        // historyDayMap holds one HistoryDayItem per date and package combination, merging
        // duplicate source rows before anything is inserted.
        val historyDayMap = HashMap<String, HistoryDayItem>()
        try {
            database.query("SELECT * FROM History").use { cursor ->
                Forest.info("storeHistory size : " + cursor.count)
                while (cursor.moveToNext()) {
                    val packageName = getStringColumn(cursor, "packageName")
                    val date = getLongColumn(cursor, "date")
                    // Rows with an empty packageName or a date of -1 are skipped. getLongColumn
                    // also returns -1 when date is missing or unreadable, so those rows are
                    // dropped as well. The play time column is read under the lowercase name
                    // playtime.
                    if (packageName.isEmpty() || date == NOT_INSTALLED.toLong()) {
                        continue
                    }
                    val playTime = getLongColumn(cursor, "playtime")
                    // Rows with the same date and packageName are merged by adding playTime.
                    // Example: two rows for date 17000 and "pkg.a" with playtime 30 and 45 become
                    // one item with playTime 75. A missing playtime column adds -1, the
                    // getLongColumn fallback.
                    val key = date.toString() + packageName
                    if (historyDayMap.containsKey(key)) {
                        val item = historyDayMap.getValue(key)
                        item.playTime = item.playTime + playTime
                    } else {
                        historyDayMap[key] = HistoryDayItem(packageName).apply {
                            this.date = date
                            this.playTime = playTime
                        }
                    }
                }
            }
        } catch (e: SQLException) {
            Forest.error(Log.getStackTraceString(e))
        }
        // HashMap iteration order is unspecified, so history rows are inserted in no fixed order.
        // dataUsage is written as 0 for each row.
        historyDayMap.forEach { (_, item) ->
            historyList.add(ContentValues().apply {
                put("packageName", item.packageName)
                put("date", item.date)
                put("playTime", item.playTime)
                put("dataUsage", 0L)
            })
        }
        allGameList["HistoryDayItem"] = historyList

        // history month table
        val historyMonthList = ArrayList<ContentValues>()
        val historyMonthMap = HashMap<String, HistoryMonthItem>()
        try {
            // The source month table is history_month. Its date column holds month text, read as a
            // string, and rows whose month is empty are skipped.
            database.query("SELECT * FROM ${"history_month"}").use { cursor ->
                Forest.info("storeHistoryMonth size : " + cursor.count)
                while (cursor.moveToNext()) {
                    val packageName = getStringColumn(cursor, "packageName")
                    val month = getStringColumn(cursor, "date")
                    if (packageName.isEmpty() || month.isEmpty()) {
                        continue
                    }
                    val playTime = getLongColumn(cursor, "playtime")
                    // Month rows use the same merge rule as day rows, keyed by month text followed
                    // by packageName.
                    val key = month + packageName
                    if (historyMonthMap.containsKey(key)) {
                        val item = historyMonthMap.getValue(key)
                        item.playTime = item.playTime + playTime
                    } else {
                        historyMonthMap[key] = HistoryMonthItem(packageName, month).apply {
                            this.playTime = playTime
                        }
                    }
                }
            }
        } catch (e: SQLException) {
            Forest.error(Log.getStackTraceString(e))
        }
        historyMonthMap.forEach { (_, item) ->
            historyMonthList.add(ContentValues().apply {
                put("packageName", item.packageName)
                put("month", item.month)
                put("playTime", item.playTime)
                put("dataUsage", 0L)
            })
        }
        allGameList["HistoryMonthItem"] = historyMonthList

        // createDatabaseTables runs after every read and before the drops, so all four source
        // tables are still readable while rows are collected above.
        AppHelper.createDatabaseTables(database)

        // The source tables are dropped outside the insert transaction, so they stay dropped even
        // if an insert below fails.
        database.deleteTable("HomeItem")
        database.deleteTable("GameInfo")
        database.deleteTable("History")
        database.deleteTable("history_month")

        // allGameList.size counts target tables, which is 3 after the assignments above, not rows.
        Forest.info("restore data table size : " + allGameList.size)

        // There is no catch here. An exception from any insert skips setTransactionSuccessful,
        // endTransaction still runs in finally, and the exception leaves migrate.
        database.beginTransaction()
        try {
            allGameList["GameItem"]?.forEach { values ->
                database.insert("GameItem", values)
            }
            allGameList["HistoryDayItem"]?.forEach { values ->
                database.insert("HistoryDayItem", values)
            }
            allGameList["HistoryMonthItem"]?.forEach { values ->
                database.insert("HistoryMonthItem", values)
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Step 19 only calls AppHelper.createDatabaseTables; no table is dropped or altered here.
     */
    private fun clearCaches(database: SqlDatabase) {
        Forest.info("$startVersion->$endVersion")
        AppHelper.createDatabaseTables(database)
    }

    /**
     * Adds readStatus to NotiItem with default 0 when the column is missing, after
     * createDatabaseTables has run. Step 1's full NotiItem definition gives readStatus a default
     * of 1 instead.
     */
    private fun addNotiReadStatus(database: SqlDatabase) {
        Forest.info("$startVersion->$endVersion")
        AppHelper.createDatabaseTables(database)
        val wrapper = Wrapper("NotiItem")
        Wrapper.addIntegerParam(wrapper, "readStatus", 0, 6)
        addColumnsIfNotExists(database, wrapper)
    }

    /**
     * Adds gameName to NotiItem with an empty-string default when the column is missing, after
     * createDatabaseTables has run.
     */
    private fun addNotiGameName(database: SqlDatabase) {
        Forest.info("$startVersion->$endVersion")
        AppHelper.createDatabaseTables(database)
        val wrapper = Wrapper("NotiItem")
        Wrapper.addTextParam(wrapper, "gameName", false, "", 6)
        addColumnsIfNotExists(database, wrapper)
    }

    /**
     * Adds previousLastPlayTime and previousPlayDayCombo to GameItem, each defaulting to 0, when
     * they are missing.
     */
    private fun addPreviousPlayColumns(database: SqlDatabase) {
        Forest.info("$startVersion->$endVersion")
        AppHelper.createDatabaseTables(database)
        val wrapper = Wrapper("GameItem")
        Wrapper.addIntegerParam(wrapper, "previousLastPlayTime", 0, 6)
        Wrapper.addIntegerParam(wrapper, "previousPlayDayCombo", 0, 6)
        addColumnsIfNotExists(database, wrapper)
    }

    /**
     * Creates the three banner tables with raw SQL instead of Wrapper definitions. Every column is
     * NOT NULL, and the list columns use DEFAULT [].
     */
    private fun createBannerTables(database: SqlDatabase) {
        Forest.info("$startVersion->$endVersion")
        // Only FrvrFeaturedResponse uses IF NOT EXISTS; the else branch drops a table of this
        // name.
        database.execSQL("CREATE TABLE IF NOT EXISTS `FrvrFeaturedResponse` (`id` INTEGER NOT NULL DEFAULT 1, `updated` INTEGER NOT NULL DEFAULT 0, `icon_url64` TEXT NOT NULL DEFAULT '', `icon_url72` TEXT NOT NULL DEFAULT '', `icon_url128` TEXT NOT NULL DEFAULT '', `icon_url256` TEXT NOT NULL DEFAULT '', `icon_url500` TEXT NOT NULL DEFAULT '', `engaged` INTEGER NOT NULL DEFAULT 0, `games` TEXT NOT NULL DEFAULT [], `timeStamp` INTEGER NOT NULL DEFAULT 0, `locale` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))")
        // MainBanner and RankBanner have no IF NOT EXISTS, so running this step on a database that
        // already has either table throws and leaves migrate. RankBanner's expiredAt has no
        // default, unlike MainBanner's.
        database.execSQL("CREATE TABLE `MainBanner` (`resultCode` TEXT NOT NULL, `expiredAt` TEXT NOT NULL DEFAULT '', `bannerList` TEXT NOT NULL DEFAULT [], `id` INTEGER NOT NULL DEFAULT 1, `timeStamp` INTEGER NOT NULL DEFAULT 0, `locale` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))")
        database.execSQL("CREATE TABLE `RankBanner` (`resultCode` TEXT NOT NULL, `expiredAt` TEXT NOT NULL, `bannerList` TEXT NOT NULL DEFAULT [], `id` INTEGER NOT NULL DEFAULT 1, `timeStamp` INTEGER NOT NULL DEFAULT 0, `locale` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))")
    }

    /**
     * Creates DynamicCardInfo and copies existing rows into it through ValueMapper(17). It then
     * creates five instant-game and marketing tables with no rows copied.
     */
    private fun createCardAndInstantTables(database: SqlDatabase) {
        Forest.info("$startVersion->$endVersion")

        val dynamicInfo = Wrapper("DynamicCardInfo")
        Wrapper.addTextParam(dynamicInfo, "dynamicCardId", false, null, 10)
        Wrapper.addTextParam(dynamicInfo, "template", false, null, 14)
        // typeId defaults to the text "OP0001" when a row gives none.
        Wrapper.addTextParam(dynamicInfo, "typeId", false, "OP0001", 6)
        Wrapper.addTextParam(dynamicInfo, "priority", false, null, 14)
        Wrapper.addTextParam(dynamicInfo, "coolTime", false, null, 14)
        Wrapper.addTextParam(dynamicInfo, "postYn", false, null, 14)
        Wrapper.addTextParam(dynamicInfo, "text", false, null, 14)
        Wrapper.addTextParam(dynamicInfo, "image", false, null, 14)
        Wrapper.addTextParam(dynamicInfo, "action", false, null, 14)
        Wrapper.addTextParam(dynamicInfo, "postStartDate", false, null, 14)
        Wrapper.addTextParam(dynamicInfo, "postEndDate", false, null, 14)
        Wrapper.addIntegerParam(dynamicInfo, "timeStamp", 0, 6)
        Wrapper.addTextParam(dynamicInfo, "locale", false, "", 6)
        database.createTableIfNotExists(dynamicInfo)
        migrateTableData(database, "DynamicCardInfo", dynamicInfo, ValueMapper(17))

        val instantList = Wrapper("InstantGameList")
        Wrapper.addTextParam(instantList, "resultCode", false, null, 14)
        Wrapper.addTextParam(instantList, "endOfList", false, "Y", 4)
        Wrapper.addTextParam(instantList, "instantGameList", true, "", 4)
        Wrapper.addTextParam(instantList, "category", false, "ALL", 6)
        Wrapper.addIntegerParam(instantList, "page", 0, 6)
        Wrapper.addIntegerParam(instantList, "timeStamp", 0, 6)
        Wrapper.addTextParam(instantList, "locale", false, "", 6)
        // InstantGameList pairs category and page through setColumnNames; category defaults to
        // "ALL" and page to 0.
        instantList.setColumnNames(listOf("category", "page"))
        database.createTableIfNotExists(instantList)

        val instantTags = Wrapper("InstantGameTags")
        Wrapper.addTextParam(instantTags, "resultCode", false, null, 14)
        Wrapper.addTextParam(instantTags, "tagList", true, "", 4)
        Wrapper.addIntegerParam(instantTags, "id", null, 10)
        Wrapper.addIntegerParam(instantTags, "timeStamp", 0, 6)
        Wrapper.addTextParam(instantTags, "locale", false, "", 6)
        database.createTableIfNotExists(instantTags)

        val instantDetail = Wrapper("InstantGameDetail")
        Wrapper.addTextParam(instantDetail, "id", false, null, 10)
        Wrapper.addTextParam(instantDetail, "name", false, null, 14)
        Wrapper.addTextParam(instantDetail, "iconUrl", false, null, 14)
        Wrapper.addTextParam(instantDetail, "company", false, null, 14)
        Wrapper.addTextParam(instantDetail, "link", false, null, 14)
        Wrapper.addTextParam(instantDetail, "genre", false, null, 14)
        Wrapper.addIntegerParam(instantDetail, "hasVideo", 0, 6)
        Wrapper.addTextParam(instantDetail, "videoUrl", false, null, 14)
        Wrapper.addTextParam(instantDetail, "videoThumbnailUrl", false, null, 14)
        Wrapper.addTextParam(instantDetail, "videoLandscapeUrl", false, null, 14)
        Wrapper.addTextParam(instantDetail, "videoLandscapeThumbnailUrl", false, null, 14)
        Wrapper.addTextParam(instantDetail, "meta", false, null, 12)
        Wrapper.addIntegerParam(instantDetail, "timeStamp", 0, 6)
        Wrapper.addTextParam(instantDetail, "locale", false, "", 6)
        database.createTableIfNotExists(instantDetail)

        val instantYoutube = Wrapper("InstantGameYoutube")
        Wrapper.addTextParam(instantYoutube, "resultCode", false, null, 14)
        Wrapper.addTextParam(instantYoutube, "id", false, null, 14)
        Wrapper.addTextParam(instantYoutube, "requestKey", false, null, 14)
        Wrapper.addTextParam(instantYoutube, "nextKey", false, null, 14)
        Wrapper.addIntegerParam(instantYoutube, "requestKeyExpiredTopRanked", 0, 6)
        Wrapper.addIntegerParam(instantYoutube, "totalNumber", null, 14)
        Wrapper.addTextParam(instantYoutube, "videoList", true, "", 4)
        Wrapper.addIntegerParam(instantYoutube, "timeStamp", 0, 6)
        Wrapper.addTextParam(instantYoutube, "locale", false, "", 6)
        // InstantGameYoutube pairs id and requestKey through setColumnNames.
        instantYoutube.setColumnNames(listOf("id", "requestKey"))
        database.createTableIfNotExists(instantYoutube)

        val marketingText = Wrapper("MarketingText")
        Wrapper.addTextParam(marketingText, "resultCode", false, null, 14)
        Wrapper.addIntegerParam(marketingText, "id", 1, 2)
        Wrapper.addTextParam(marketingText, "marketingTextList", true, "", 4)
        Wrapper.addIntegerParam(marketingText, "timeStamp", 0, 6)
        Wrapper.addTextParam(marketingText, "locale", false, "", 6)
        database.createTableIfNotExists(marketingText)
    }

    /**
     * Step 25 writes the version log line and makes no changes.
     */
    private fun migrateNoOp(database: SqlDatabase) {
        Forest.info("$startVersion->$endVersion")
    }

    /**
     * Step 26 writes the version log line and makes no changes.
     */
    private fun migrateNoOpSecond(database: SqlDatabase) {
        Forest.info("$startVersion->$endVersion")
    }

    /**
     * Adds expiredAt (default "") to InstantGameList and orientation (default "01") to
     * InstantGameDetail. Existing rows are kept.
     */
    private fun addInstantExpiry(database: SqlDatabase) {
        Forest.info("$startVersion->$endVersion")
        val listColumn = Wrapper("InstantGameList")
        Wrapper.addTextParam(listColumn, "expiredAt", false, "", 6)
        addColumnsIfNotExists(database, listColumn)

        val detailColumn = Wrapper("InstantGameDetail")
        Wrapper.addTextParam(detailColumn, "orientation", false, "01", 6)
        addColumnsIfNotExists(database, detailColumn)
    }

    /**
     * Adds shortcutSuggestionTime to InstantGameDetail in place. It then drops and recreates
     * InstantGameTags and InstantGameList, so cached rows in those two tables are discarded.
     */
    private fun rebuildInstantTables(database: SqlDatabase) {
        Forest.info("$startVersion->$endVersion")

        val detailTable = Wrapper("InstantGameDetail")
        Wrapper.addTextParam(detailTable, "shortcutSuggestionTime", true, "", 4)
        addColumnsIfNotExists(database, detailTable)

        database.deleteTable("InstantGameTags")
        val tagsTable = Wrapper("InstantGameTags")
        Wrapper.addTextParam(tagsTable, "resultCode", false, null, 14)
        Wrapper.addTextParam(tagsTable, "tagList", true, "", 4)
        Wrapper.addIntegerParam(tagsTable, "id", null, 10)
        Wrapper.addIntegerParam(tagsTable, "timeStamp", 0, 6)
        Wrapper.addTextParam(tagsTable, "locale", false, "", 6)
        database.createTableIfNotExists(tagsTable)

        database.deleteTable("InstantGameList")
        val listTable = Wrapper("InstantGameList")
        Wrapper.addTextParam(listTable, "resultCode", false, null, 14)
        Wrapper.addTextParam(listTable, "endOfList", false, "Y", 4)
        Wrapper.addTextParam(listTable, "instantGameList", true, "", 4)
        Wrapper.addTextParam(listTable, "category", false, "ALL", 6)
        Wrapper.addIntegerParam(listTable, "page", 0, 6)
        Wrapper.addIntegerParam(listTable, "timeStamp", 0, 6)
        Wrapper.addTextParam(listTable, "locale", false, "", 6)
        listTable.setColumnNames(listOf("category", "page"))
        // expiredAt is appended after setColumnNames, so the recreated InstantGameList has step
        // 24's columns plus the expiredAt column step 27 added by ALTER, under the same category
        // and page pair.
        Wrapper.addTextParam(listTable, "expiredAt", false, "", 6)
        database.createTableIfNotExists(listTable)
    }

    /**
     * Cursor readers that restoreGameAndHistory uses. Each looks up the column by name, logs
     * through Forest.error when the column is absent, and returns a fallback instead of throwing.
     */
    companion object {
        /**
         * Returns "" both for an absent column and for a null value, so callers treat "" as
         * missing. restoreGameAndHistory skips rows whose packageName or month comes back as "".
         */
        @JvmStatic
        fun getStringColumn(cursor: Cursor, columnName: String): String {
            val columnIndex = cursor.getColumnIndex(columnName)
            if (columnIndex == -1) {
                Forest.error("There is no column name : " + columnName + " return default value " + "")
                return ""
            }
            return cursor.getString(columnIndex) ?: ""
        }

        /**
         * Returns defaultValue when the column is absent or when getInt throws any Exception.
         * Example: reading itemType with default -1 from a table lacking that column gives -1.
         */
        @JvmStatic
        fun getIntColumn(cursor: Cursor, columnName: String, defaultValue: Int): Int {
            val columnIndex = cursor.getColumnIndex(columnName)
            if (columnIndex == -1) {
                Forest.error("There is no column name : " + columnName + " return default value " + defaultValue)
                return defaultValue
            }
            return try {
                cursor.getInt(columnIndex)
            } catch (e: Exception) {
                defaultValue
            }
        }

        /**
         * Returns -1 when the column is absent or when getLong throws any Exception.
         * restoreGameAndHistory therefore drops History rows whose date comes back as -1.
         */
        @JvmStatic
        fun getLongColumn(cursor: Cursor, columnName: String): Long {
            val columnIndex = cursor.getColumnIndex(columnName)
            if (columnIndex == -1) {
                Forest.error("There is no column name : " + columnName + " return default value " + -1L)
                return -1L.toLong()
            }
            return try {
                cursor.getLong(columnIndex)
            } catch (e: Exception) {
                -1L.toLong()
            }
        }
    }
}
