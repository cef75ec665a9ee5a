/*
 * Asks the launcher's settings content provider to add a home-screen shortcut to the game home
 * main activity, and decides whether such a shortcut is still needed. isShortcutNeeded checks the
 * default home app, desktop mode and the launcher's home mode, then calls
 * callAppGetShortcutValueResult to look for an existing shortcut. On Android 13 and lower that
 * lookup scans the launcher favorites table. On newer releases it asks the provider's
 * get_home_item_info method instead. addShortcut and the newer lookup both send a screenType,
 * chosen by the same rule from isHomeStateEnabled and the tablet-display check.
 */
package com.samsung.android.game.gamehome.utility

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.provider.BaseColumns
import androidx.core.net.toUri
import app.common.DisplayUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import logging.GameLog
import app.util8.ContainerItem
import app.util8.DeviceFeatures
import app.util8.DeviceUtils2
import app.util8.LauncherUris
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration.Companion.milliseconds

object LauncherShortcutHelper {

    /**
     * Returns at once when the SEM platform int is below 90000. Any exception inside the try,
     * including one from isHomeStateEnabled, is only logged, so callers get no sign that the add
     * failed.
     */
    fun addShortcut(context: Context, label: String) {
        if (DeviceUtils2.getSemPlatformInt(context) < 90000) {
            return
        }
        try {
            val uri = "content://com.sec.android.app.launcher.settings".toUri()
            val component = ComponentName.createRelative(
                "com.samsung.android.game.gamehome",
                "com.samsung.android.game.gamehome.app.MainActivity"
            )
            val bundle = Bundle().apply {
                putParcelable("component", component)
                putBoolean("add_to_last_position", true)

                // On Android 14 and later a screenType is also sent. It is 1 when the home item
                // state is enabled or the display is a tablet, otherwise 0. For example, a phone
                // with state false sends 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    var screenType: Int = 0
                    val isHomeStateEnabled = isHomeStateEnabled(context)
                    if (isHomeStateEnabled) {
                        screenType = 1
                    } else {
                        val isTabletDisplay = DisplayUtils.isTabletDisplay(context.resources.configuration)
                        if (isTabletDisplay) {
                            screenType = 1
                        }
                    }
                    putInt("screenType", screenType)
                }
            }
            context.contentResolver.call(uri, "add_shortcut", null, bundle)
        } catch (e: Exception) {
            GameLog.e("occur exception when add shortcut: $e")
        }
    }

    /**
     * Returns true only when all of these hold: the default home activity belongs to one of the
     * two listed launcher packages, desktop mode is off, the launcher is not in home-only mode,
     * and no game home shortcut is found. If no home activity resolves, it returns false.
     */
    fun isShortcutNeeded(context: Context): Boolean {
        val homeIntent = Intent(Intent.ACTION_MAIN)
        homeIntent.addCategory(Intent.CATEGORY_HOME)
        val info = context.packageManager.resolveActivity(homeIntent, PackageManager.MATCH_DEFAULT_ONLY)
            ?: return false
        val pkg = info.activityInfo.packageName
        if (!((pkg == "com.sec.android.app.desktoplauncher" || pkg == "com.sec.android.app.launcher")
                && !DeviceFeatures.isDesktopModeEnabled(context))
        ) {
            return false
        }
        // No shortcut is needed while the launcher runs in home-only mode
        val isHomeOnlyMode = try {
            val uri = "content://com.sec.android.app.launcher.settings".toUri()
            val resultBundle = context.contentResolver.call(uri, "get_home_mode", "home_mode", null)
            // A null bundle or a missing key gives null, which the case-insensitive comparison
            // treats as not home-only.
            val homeMode = resultBundle?.getString("home_mode")
            GameLog.d("[SHORTCUT] home mode : $homeMode")
            "home_only_mode".equals(homeMode, ignoreCase = true)
        } catch (e: Exception) {
            // A failed provider call is logged and counted as not home-only, so the decision falls
            // through to the shortcut lookup.
            GameLog.e(e.message.toString())
            false
        }
        if (isHomeOnlyMode) {
            return false
        }
        val callAppGetShortcutValueResult = callAppGetShortcutValueResult(context)
        return !callAppGetShortcutValueResult
    }

    /**
     * A null reply or a missing "state" key gives false. Exceptions from the call are not caught
     * here and reach the caller.
     */
    fun isHomeStateEnabled(context: Context): Boolean {
        val resultBundle: Bundle? =
            context.contentResolver.call(
                "content://com.sec.android.app.launcher.settings".toUri(),
                "get_home_item_info", "", Bundle()
            )
        return resultBundle?.getBoolean("state") == true
    }

    /**
     * Runs the given [block] blocking the current thread and cancels it after [timeoutMillis] milliseconds.
     */
    fun <T> runBlockingWithTimeout(timeoutMillis: Long, block: suspend CoroutineScope.() -> T): T {
        val timeoutDuration = timeoutMillis.milliseconds
        return runBlocking(EmptyCoroutineContext) {
            // If block runs past the limit, withTimeout throws TimeoutCancellationException, which
            // leaves runBlocking and reaches the caller. The calling thread stays blocked until
            // then.
            withTimeout(timeoutDuration) {
                block()
            }
        }
    }

    /**
     * Returns true when the launcher already holds a shortcut to the game home package, using a
     * favorites scan or a provider call depending on the SDK level.
     */
    private fun callAppGetShortcutValueResult(context: Context): Boolean {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
            // Keyed by each row's _id, so that an item's container value can later be looked up as
            // its parent row.
            val homeLayoutItemMap = HashMap<String, ContainerItem>()
            var cursor: Cursor? = null

            val projection = arrayOf(BaseColumns._ID, "container", "itemType", "intent")

            try {
                cursor = context.contentResolver.query(LauncherUris.FAVORITES_URI, projection, null, null, null)
                // A null or empty cursor leaves the map empty, and the method then returns false.
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    val idIdx = cursor.getColumnIndex(BaseColumns._ID)
                    val containerIdx = cursor.getColumnIndex("container")
                    val itemTypeColumn = cursor.getColumnIndex("itemType")
                    val intentIdx = cursor.getColumnIndex("intent")
                    do {
                        val id = cursor.getString(idIdx) // _id
                        val container = cursor.getString(containerIdx)
                        val itemType = cursor.getString(itemTypeColumn)
                        val intent: String? = cursor.getString(intentIdx)

                        val containerItem = ContainerItem(id, container, itemType, intent)
                        homeLayoutItemMap[id] = containerItem
                    } while (cursor.moveToNext())
                } else {
                    GameLog.d(" there is no data corresponding to the uri :: ")
                }
            } catch (e: Exception) {
                // Query errors are logged with the full stack trace. The scan below still runs
                // over any rows read before the failure.
                val stringWriter = StringWriter()
                val printWriter = PrintWriter(stringWriter)
                e.printStackTrace(printWriter)
                val error = stringWriter.toString()
                GameLog.e(error)
            } finally {
                cursor?.close()
            }

            GameLog.d(" homeLayoutItemMap size - ${homeLayoutItemMap.size}")

            var isShortcutExist = false
            // Every return inside the loop returns true, so the unordered HashMap iteration
            // changes only which item gets logged, not the result.
            val iterator = homeLayoutItemMap.keys.iterator()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val containerItem = homeLayoutItemMap[key]!!
                val focusContainer = containerItem.container
                // Only rows with itemType "0" are examined, and rows in container "-102" are
                // skipped.
                if ("0" == containerItem.itemType) {
                    if ("-102" == focusContainer) {
                        continue
                    }
                    val intent = containerItem.intent
                    // The package name is matched as a case-sensitive substring of the stored
                    // intent string.
                    if (intent != null && intent.contains("com.samsung.android.game.gamehome", false)) {
                        GameLog.d(" HomeLayoutItem - $containerItem")
                        var shortcutFlag = false
                        // Any other container is treated as a parent row id. The item counts only
                        // when that parent has itemType "2" and itself sits in "-100" or "-101".
                        // For example, an item in container "57" whose row 57 has itemType "2" and
                        // container "-100" gives true. A missing row 57 is skipped.
                        if ("-100" != focusContainer && "-101" != focusContainer) {
                            val focusItem: ContainerItem = homeLayoutItemMap[focusContainer] ?: continue
                            val parentFocusContainer: String? = focusItem.container
                            if ("2" == focusItem.itemType && ("-100" == parentFocusContainer || "-101" == parentFocusContainer)) {
                                shortcutFlag = true
                                GameLog.d("[SHORTCUT] isShortcutExist : $shortcutFlag - at Home in folder")
                            } else {
                                continue
                            }
                        } else {
                            shortcutFlag = true
                            GameLog.d("[SHORTCUT] isShortcutExist : $shortcutFlag - at Home")
                        }
                        return shortcutFlag
                    }
                }
            }

            if (!isShortcutExist) {
                GameLog.d("[SHORTCUT] isShortcutExist : $isShortcutExist")
            }
            return isShortcutExist
        } else {
            val uri = "content://com.sec.android.app.launcher.settings".toUri()
            // Uses the same screenType rule as addShortcut: 1 when the home state is enabled or on
            // a tablet, otherwise 0.
            val screenType = if (isHomeStateEnabled(context) || DisplayUtils.isTabletDisplay(context.resources.configuration)) 1 else 0
            // Only the short class name is sent. Because the class name starts with the package
            // name, shortClassName yields ".app.MainActivity".
            val className = ComponentName.createRelative(
                "com.samsung.android.game.gamehome",
                "com.samsung.android.game.gamehome.app.MainActivity"
            ).shortClassName
            val inputBundle = Bundle().apply {
                putString("component", className)
                putInt("screenType", screenType)
            }

            // Exceptions are not caught here. A null reply or a missing or empty result_list means
            // no shortcut exists.
            val result = context.contentResolver.call(uri, "get_home_item_info", "", inputBundle)
            val resultArray = result?.getCharSequenceArray("result_list")
            return !resultArray.isNullOrEmpty()
        }
    }
}
