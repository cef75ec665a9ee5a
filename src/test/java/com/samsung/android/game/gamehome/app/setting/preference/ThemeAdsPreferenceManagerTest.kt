/*
 * Builds the settings repository and BigData by hand from the graph's modules, since the plain
 * Application configured here provides neither. It then attaches ThemeAdsPreferenceManager to a
 * screen holding only the theme drop-down and checks both directions: the stored LIGHT appears as
 * the entry's value and summary, and a DARK choice reaches the repository.
 */
package com.samsung.android.game.gamehome.app.setting.preference

import android.content.Context
import androidx.preference.DropDownPreference
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.EventCache
import com.samsung.android.game.gamehome.bigdata.di.UsageEventModule
import com.samsung.android.game.gamehome.bigdata.util.GameLauncherServerLogger
import com.samsung.android.game.gamehome.bigdata.util.UsageEventLogger
import com.samsung.android.game.gamehome.network.di.NetworkModule
import com.samsung.android.game.gamehome.settings.di.DataStoreModule
import com.samsung.android.game.gamehome.settings.di.SettingRepositoryModule
import com.samsung.android.game.gamehome.settings.entity.ThemeType
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import com.samsung.android.game.gamehome.settings.source.SecureSettingStore
import com.samsung.android.game.gamehome.settings.source.SystemSettingReader
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The settings screen's theme entry as SettingsPrefFragment joins it (the theme instance of
 * ThemeAdsPreferenceManager over the graph's settings repository and BigData): the drop-down shows
 * the stored theme, and a choice made in it is stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThemeAdsPreferenceManagerTest {

    @Test
    fun showsStoredThemeAndStoresTheChoice() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val store = PreferenceSettingDataSource(DataStoreModule.createDataStore(context))
        // Uses the same provider and sources the graph uses, over a data store created for this
        // context.
        val repository = SettingRepositoryModule().provideSettingRepository(
            context, store, SecureSettingStore(context), SystemSettingReader(context)
        )
        val usage = UsageEventModule()
        val bigData = BigData(
            GameLauncherServerLogger(NetworkModule().provideGameLauncherApi(context, OkHttpClient())),
            EventCache(context),
            UsageEventLogger(usage.provideUsageEventDao(usage.provideUsageEventDatabase(context)), usage.provideCoroutineScope())
        )
        val screen = PreferenceManager(context).createPreferenceScreen(context)
        // The entry gets the settings screen's theme key, as in the real list.
        val theme = DropDownPreference(context).apply { key = context.getString(R.string.settings_preference_key_theme) }
        screen.addPreference(theme)
        // Stored before init, so the manager's first read shows LIGHT.
        repository.setThemeType(ThemeType.LIGHT)

        // The manager runs on this runBlocking scope, so its work proceeds only while the loops
        // below suspend in delay.
        ThemeAdsPreferenceManager(screen, repository, bigData, this).init()
        // A set change listener shows that init has finished wiring the entry; polled every 10 ms,
        // up to 10 s.
        withTimeout(10_000) { while (theme.onPreferenceChangeListener == null) delay(10) }
        // The value is the ThemeType name; the summary is that theme's menu string.
        assertEquals("LIGHT", theme.value)
        assertEquals(context.getString(R.string.settings_theme_menu_light_mode), theme.summary)

        // Calls the listener as a user's pick would, without setting the value itself; the store
        // write is awaited before the summary is checked.
        theme.callChangeListener("DARK")
        withTimeout(10_000) { while (repository.getThemeType() != ThemeType.DARK) delay(10) }
        assertEquals(context.getString(R.string.settings_theme_menu_dark_mode), theme.summary)
    }
}
