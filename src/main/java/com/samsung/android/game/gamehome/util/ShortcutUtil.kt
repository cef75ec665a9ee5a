/*
 * Reads the device launcher's settings provider to answer two questions: whether the launcher is
 * in home-only mode, and whether this app's icon sits on the home screen directly or inside a
 * home-screen folder. The mode check calls a provider method and compares the returned string. The
 * shortcut check first loads the whole favorites table into a map keyed by row id, then walks it,
 * using each row's container to find either a home container or a parent folder row. Exceptions
 * are logged and reported as false or an empty map rather than thrown.
 */
package com.samsung.android.game.gamehome.util

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build

import com.samsung.android.game.gamehome.log.logger.GLog

import java.io.PrintWriter
import java.io.StringWriter

object ShortcutUtil {

    /**
     * Determine whether the default launcher mode is Home only
     *
     * @param context The package context
     *
     * @return Whether this device is on the home only mode
     */
    @JvmStatic
    fun isHomeOnlyLauncherMode(context: Context): Boolean {
        return try {
            val uri = Uri.parse("content://com.sec.android.app.launcher.settings")
            val bundle = context.contentResolver.call(
                uri, "get_home_mode",
                "home_mode", null
            )
            val settingsValue = bundle?.getString("home_mode")

            GLog.d("[SHORTCUT] home mode : $settingsValue")
            // Case-insensitive compare with home_only_mode; a null bundle or missing key gives
            // null, which does not match, so the result is false.
            VALUE_HOMEMODE_HOME_ONLY.equals(settingsValue, ignoreCase = true)
        } catch (e: Exception) {
            // Any exception from the provider call is logged and reported as not home-only.
            GLog.e(e.message.toString())
            false
        }
    }

    /**
     * Check if the GameHome shortcut exists
     * - if the app is in a home screen, or in a folder on the home screen, then it will return true
     *
     * @param context The package context
     *
     * @return Whether a shortcut of Game Launcher exists in home or not
     */
    @JvmStatic
    fun isShortcutExist(context: Context): Boolean {
        val homeLayoutItemMap = makeHomeLayoutInfoMap(context)
        GLog.d(" homeLayoutItemMap size - " + homeLayoutItemMap.size)

        // Map order is unspecified, but the result does not depend on it, since any single match
        // returns true.
        for (itemId in homeLayoutItemMap.keys) {
            val item = homeLayoutItemMap[itemId]

            val itemType = ItemType.APP.id
            // Only app rows are considered; the !! relies on every key coming from the map itself.
            if (itemType == item!!.itemType) {
                // Rows whose container is the APPS id "-102" are skipped.
                if (item.container == Container.APPS.id) {
                    continue
                }

                // Matching is a substring test of this app's package name against the stored
                // intent text.
                if (item.intent != null && item.intent.contains("com.samsung.android.game.gamehome")) {
                    GLog.d(" HomeLayoutItem - " + item)
                    // An app placed directly in container -100 or -101 counts as on the home
                    // screen.
                    if (item.container == Container.HOME.id || item.container == Container.HOME_TOP5.id) {
                        GLog.d("[SHORTCUT] isShortcutExist : true - at Home")
                        return true
                    }

                    // Otherwise the container value is treated as a row id: an app row with
                    // container "57" matches if row "57" is a folder (itemType "2") whose own
                    // container is -100 or -101. Only one level of folder nesting is checked.
                    val folder = homeLayoutItemMap[item.container]
                    if (folder != null && ItemType.FOLDER.id == folder.itemType &&
                        (Container.HOME.id == folder.container || Container.HOME_TOP5.id == folder.container)
                    ) {
                        GLog.d("[SHORTCUT] isShortcutExist : true - at Home in folder")
                        return true
                    }
                }
            }
        }

        GLog.d("[SHORTCUT] isShortcutExist : false")
        return false
    }

    /**
     * Reads _id, container, itemType and intent for every favorites row into a map keyed by _id; a
     * repeated id keeps the last row read.
     */
    private fun makeHomeLayoutInfoMap(context: Context): HashMap<String, HomeLayoutItem> {
        val retMap = HashMap<String, HomeLayoutItem>()
        val proj = arrayOf("_id", "container", "itemType", "intent")
        // Below API 24 the query is not attempted and an empty map is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            var cursor: Cursor? = null
            try {
                cursor =
                    context.contentResolver.query(CONTENT_URI, proj, null, null, null)
                // moveToFirst before the do-while lets the loop read the first row before
                // advancing.
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()

                    val indexId = cursor.getColumnIndex("_id")
                    val indexContainer = cursor.getColumnIndex("container")
                    val indexItemType = cursor.getColumnIndex("itemType")
                    val indexIntent = cursor.getColumnIndex("intent")
                    do {
                        val homeLayoutItem = HomeLayoutItem(
                            cursor.getString(indexId),
                            cursor.getString(indexContainer),
                            cursor.getString(indexItemType),
                            cursor.getString(indexIntent)
                        )
                        retMap[homeLayoutItem.id] = homeLayoutItem
                    } while (cursor.moveToNext())
                } else {
                    GLog.d(" there is no data corresponding to the uri :: ")
                }
            } catch (e: Exception) {
                // The full stack trace is rendered to a string for the log, and the rows read
                // before the failure are still returned.
                val sw = StringWriter()
                e.printStackTrace(PrintWriter(sw))
                val exceptionAsString = sw.toString()
                GLog.e(exceptionAsString)
            } finally {
                // Closing in finally releases the cursor on both success and failure.
                cursor?.close()
            }
        } else {
            GLog.d(" makeHomeLayoutInfo not support")
        }
        return retMap
    }

    /**
     * Ids are strings because the cursor columns are read with getString and compared as text.
     */
    private enum class Container(val id: String) {
        UNKNOWN("-1"),
        HOME("-100"),
        HOME_TOP5("-101"),
        APPS("-102");
    }

    /**
     * Only APP and FOLDER are used by the lookup above.
     */
    private enum class ItemType(val id: String) {
        UNKNOWN("-1"),
        APP("0"),
        SHORTCUT("1"),
        /**
         * The folder type.
         */
        FOLDER("2"),
        /**
         * The widget type.
         */
        APPWIDGET("4"),
        /**
         * The deep shortcut type.
         */
        DEEP_SHORTCUT("6");
    }

    /**
     * One favorites row as read from the cursor; intent may be null for rows that have none.
     */
    private class HomeLayoutItem(
        val id: String,
        val container: String,
        val itemType: String,
        val intent: String?
    ) {
        /**
         * Used by the debug log in isShortcutExist; a null intent prints as the text null.
         */
        override fun toString(): String {
            return String.format(
                "id[%s] container[%s] itemType[%s] intent[%s]",
                id,
                container,
                itemType,
                intent ?: "null"
            )
        }
    }
}
