/*
 * Builds GlobalSettingsProvider with the authority and read permission given, then checks
 * queryRawData twice. The first query runs while the settings activity is enabled and gives one
 * row; the second runs after that activity is disabled and gives null. The order matters, because
 * the disabled state stays set in the package manager.
 */
package com.samsung.android.game.gamehome.provider

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The settings-search provider as the system binds it (exported, behind READ_SEARCH_INDEXABLES):
 * one raw row that opens the Game Launcher settings while that screen is enabled, none while it is
 * disabled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GlobalSettingsProviderTest {

    @Test
    fun rawDataFollowsTheSettingsScreenState() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // create(info) attaches the provider with this authority, export flag and read permission.
        val info = ProviderInfo().apply {
            authority = "com.samsung.android.game.gamehome.globalsettings"
            exported = true
            grantUriPermissions = true
            readPermission = "android.permission.READ_SEARCH_INDEXABLES"
        }
        val provider = Robolectric.buildContentProvider(GlobalSettingsProvider::class.java).create(info).get()
        // The enabled state is checked on the activity named by the provider's
        // settingsActivityClass, and that same component is disabled below.
        val settings = ComponentName(context, GlobalSettingsProvider.settingsActivityClass)

        // The !! requires a cursor while the screen is enabled, and use closes it after the
        // checks.
        provider.queryRawData(null)!!.use { cursor ->
            assertEquals(1, cursor.count)
            cursor.moveToFirst()
            // Columns are read by position, so a change in the raw-data column order breaks these
            // assertions.
            assertEquals("top_level_game_launcher_settings", cursor.getString(12))
            assertEquals(settings.className, cursor.getString(7))
            assertEquals("com.samsung.android.game.gamehome", cursor.getString(10))
        }

        context.packageManager.setComponentEnabledSetting(
            settings, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP
        )
        // Once the activity is disabled, the query returns null and not an empty cursor.
        assertNull(provider.queryRawData(null))
    }
}
