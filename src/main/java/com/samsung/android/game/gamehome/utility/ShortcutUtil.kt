/*
 * Works with the device home screen: pins deep-link shortcuts, asks the launcher settings provider
 * for its home mode, and checks whether an icon for this package sits on the home screen.
 * isShortcutExists loads every launcher favorites row into a map keyed by row id through
 * loadHomeLayoutItems, then matches rows against the ItemType and Container codes. Those codes are
 * strings because the cursor columns are read with getString. Failures while reading the provider
 * are logged and turn into false or an empty result instead of being thrown.
 */
package com.samsung.android.game.gamehome.utility

import app.util8.LauncherUris
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import android.database.Cursor
import android.net.Uri
import android.provider.BaseColumns
import com.samsung.android.game.gamehome.log.logger.Logger
import java.io.PrintWriter
import java.io.StringWriter

object ShortcutUtil {
    /**
     * Asks the home screen to pin a shortcut (id, label, icon) that opens the given deep link.
     * Returns false when the launcher refuses pinning.
     */
    @JvmStatic
    fun requestPinShortcut(context: Context, id: String, label: String, deepLinkUri: String, icon: Bitmap): Boolean {
        val shortcut = ShortcutInfoCompat.Builder(context, id)
            .setShortLabel(label)
            .setIcon(IconCompat.createWithBitmap(icon))
            .setIntent(Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUri)))
            .build()
        // The null callback means the caller is not told when the user confirms; true only means
        // the launcher accepted the pin request.
        return ShortcutManagerCompat.requestPinShortcut(context, shortcut, null)
    }

    @JvmStatic
    fun isHomeOnlyMode(context: Context): Boolean {
        return try {
            val builder = Uri.parse("content://com.sec.android.app.launcher.settings")
            // The returned Bundle may be null; a null Bundle or a missing key gives a null mode,
            // which compares unequal and yields false, as does any exception such as an absent
            // provider.
            val result = context.contentResolver.call(builder, "get_home_mode", "home_mode", null)
            val homeMode: String? = result?.getString("home_mode")
            Logger.d("[SHORTCUT] home mode : $homeMode")
            "home_only_mode".equals(homeMode, true)
        } catch (e: Exception) {
            Logger.e(e.message.toString())
            false
        }
    }

    @JvmStatic
    fun isShortcutExists(context: Context): Boolean {
        val homePackageName = "com.samsung.android.game.gamehome"

        val homeLayoutItemMap = loadHomeLayoutItems(context)
        Logger.d(" homeLayoutItemMap size - " + homeLayoutItemMap.size)

        // Only app rows outside the apps drawer whose intent mentions this package count; a row on
        // HOME or HOME_TOP5 returns at once, otherwise its container is taken as a parent row id.
        for (key: String in homeLayoutItemMap.keys) {
            homeLayoutItemMap[key]?.let { homeLayoutItem ->
                if (ItemType.APP.value == homeLayoutItem.itemType
                    && Container.APPS.value != homeLayoutItem.container
                    && homeLayoutItem.intent?.contains(homePackageName) == true
                ) {
                    Logger.d(" HomeLayoutItem - $homeLayoutItem")
                    if (Container.HOME.value == homeLayoutItem.container
                        || Container.HOME_TOP5.value == homeLayoutItem.container
                    ) {
                        Logger.d("[SHORTCUT] isShortcutExist : true - at Home")
                        return true
                    } else {
                        // Example: a row with container "57" counts when row 57 is a FOLDER
                        // (itemType "2") whose own container is "-100"; only one folder level is
                        // checked.
                        val parentLayoutItem = homeLayoutItemMap[homeLayoutItem.container]

                        parentLayoutItem?.let {
                            if (ItemType.FOLDER.value == it.itemType
                                && (Container.HOME.value == it.container
                                        || Container.HOME_TOP5.value == it.container)
                            ) {
                                Logger.d("[SHORTCUT] isShortcutExist : true - at Home in folder")
                                return true
                            }
                        }
                    }
                }
            }
        }

        Logger.d("[SHORTCUT] isShortcutExist : false")
        return false
    }

    enum class ItemType(val value: String) {
        UNKNOWN("-1"), APP("0"), SHORTCUT("1"), FOLDER("2"), APPWIDGET("4"), DEEP_SHORTCUT("6");
    }

    enum class Container(val value: String) {
        UNKNOWN("-1"), HOME("-100"), HOME_TOP5("-101"), APPS("-102");
    }

    /**
     * One favorites row as raw strings; container holds either a Container code or the id of the
     * parent folder row.
     */
    class HomeLayoutItem(
        val id: String,
        val container: String,
        val itemType: String,
        val intent: String?
    ) {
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

    private fun loadHomeLayoutItems(context: Context): HashMap<String, HomeLayoutItem> {
        val map = HashMap<String, HomeLayoutItem>()
        val proj = arrayOf(BaseColumns._ID, "container", "itemType", "intent")

        var cursor: Cursor? = null;
        try {
            // No selection or sort order, so every favorites row comes back in provider order.
            cursor = context.contentResolver.query(LauncherUris.FAVORITES_URI, proj, null, null, null)

            if (cursor != null && cursor.count > 0) {
                cursor.moveToFirst()

                val posId = cursor.getColumnIndex(BaseColumns._ID);
                val posContainer = cursor.getColumnIndex("container");
                val posItemType = cursor.getColumnIndex("itemType");
                val posIntent = cursor.getColumnIndex("intent");

                do {
                    val id: String? = cursor.getString(posId)
                    val container = cursor.getString(posContainer)
                    val type = cursor.getString(posItemType)
                    val intent = cursor.getString(posIntent)

                    // A later row with the same id replaces the earlier one; a null id throws, and
                    // the catch below keeps the rows already mapped.
                    map.put(id!!, HomeLayoutItem(id, container, type, intent))
                } while (cursor.moveToNext())
            } else {
                Logger.d(" there is no data corresponding to the uri :: ")
            }
        } catch (e: Exception) {
            // The full stack trace is rendered into one string so the logger receives it as a
            // single message.
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            e.printStackTrace(pw)
            val exceptionAsStr = sw.toString()
            Logger.e(exceptionAsStr)
        } finally {
            cursor?.close()
        }

        return map
    }
}
