/*
 * Feeds the system settings search a single raw-data row pointing at the app's settings screen,
 * only while that settings component is enabled. queryRawData checks the component and builds the
 * row into a MatrixCursor; the non-indexable keys and XML resource queries return null.
 * secQueryGetFingerprint combines a fixed prefix with the default locale.
 */
package com.samsung.android.game.gamehome.provider

import android.content.ComponentName
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.util.Log
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.setting.SettingsActivity
import com.samsung.android.game.gamehome.utility.PackageUtils
import com.samsung.android.game.gamehome.utility.SamsungPlatformUtils
import android.provider.SearchIndexablesContract
import android.provider.SearchIndexablesProvider
import java.util.Locale

class GlobalSettingsProvider : SearchIndexablesProvider() {

    /**
     * Any exception during the component lookup is logged and treated as disabled, which leaves
     * the search row out.
     */
    private fun isSettingsEnabled(context: Context): Boolean {
        val result = try {
            val componentName = ComponentName(context, settingsActivityClass)
            PackageUtils.isComponentEnabled(context, componentName)
        } catch (e: Exception) {
            Log.e("GameLauncher", "isSettingsEnabled: Settings enable status checking failed. $e")
            false
        }
        Log.i("GameLauncher", "isSettingsEnabled: $result")
        return result

    }

    private fun buildSearchRow(context: Context): Array<Any?> {
        val title = context.getString(R.string.game_launcher_settings)
        // On phones the id is a fixed numeric string; on other devices the localized title is used
        // instead.
        val appId = if (SamsungPlatformUtils.isSupportedOnPhone())
            "2132083332"
        else
            title
        // The row is sized from the raw-data columns so it matches the MatrixCursor; slots not set
        // here stay null.
        val row = arrayOfNulls<Any>(SearchIndexablesContract.INDEXABLES_RAW_COLUMNS.size)
        // These indices are positions in INDEXABLES_RAW_COLUMNS, so they must follow that column
        // order.
        row[12] = "top_level_game_launcher_settings"
        row[1] = appId
        row[8] = R.mipmap.ic_game_launcher
        row[6] = title
        row[7] = settingsActivityClass.name
        row[9] = "com.sec.android.intent.action.SEC_APPLICATION_SETTINGS"
        row[10] = "com.samsung.android.game.gamehome"

        row[11] = settingsActivityClass.name
        return row
    }

    override fun onCreate(): Boolean {
        Log.d("GameLauncher", "onCreate")
        return true
    }

    override fun queryNonIndexableKeys(projection: Array<String?>?): Cursor? {
        Log.d("GameLauncher", "queryNonIndexableKeys: $projection")
        return null
    }

    override fun queryRawData(projection: Array<String?>?): Cursor? {

        Log.d("GameLauncher", "queryRawData: $projection")
        // Returns null when there is no context or the settings component is disabled, so search
        // shows no entry.
        val context = context ?: return null
        if (!isSettingsEnabled(context)) {
            return null
        }
        val cursor = MatrixCursor(SearchIndexablesContract.INDEXABLES_RAW_COLUMNS)
        cursor.addRow(buildSearchRow(context))
        return cursor
    }

    override fun queryXmlResources(projection: Array<String?>?): Cursor? {
        Log.d("GameLauncher", "queryXmlResources: $projection")
        return null
    }

    /** Samsung's settings search asks for it on its own base provider (not in android-all). */
    fun secQueryGetFingerprint(): String {
        // Includes the default locale, so the fingerprint changes whenever the locale does.
        val fingerprint = "800306000 ${Locale.getDefault()}"
        Log.d("GameLauncher", "secQueryGetFingerprint: $fingerprint")
        return fingerprint
    }

    companion object {
        /**
         * JvmStatic exposes the getter as a static method for Java callers.
         */
        @JvmStatic
        val settingsActivityClass = SettingsActivity::class.java as Class<*>
    }
}
