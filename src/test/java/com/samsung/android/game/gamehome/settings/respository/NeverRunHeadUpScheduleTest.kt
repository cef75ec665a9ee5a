package com.samsung.android.game.gamehome.settings.respository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.settings.di.DataStoreModule
import com.samsung.android.game.gamehome.settings.di.SettingRepositoryModule
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import com.samsung.android.game.gamehome.settings.source.SecureSettingStore
import com.samsung.android.game.gamehome.settings.source.SystemSettingReader
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The spacing of the never-run heads-up (OobeNeverRunNotificationHelper stores the shown time and
 * the next step under these keys after each post): none without a shown time, the 2nd and 3rd a
 * day after the one before, the last three days after, none after the third.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NeverRunHeadUpScheduleTest {

    @Test
    fun nextHeadUpWaitsOneDayThenThreeThenStops() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val store = PreferenceSettingDataSource(DataStoreModule.createDataStore(context))
        val repository = SettingRepositoryModule().provideSettingRepository(
            context, store, SecureSettingStore(context), SystemSettingReader(context)
        )
        val now = System.currentTimeMillis()
        val hours = { h: Long -> now - TimeUnit.HOURS.toMillis(h) }

        suspend fun shows(step: Int, shownAt: Long): Boolean {
            store.putInt("pref_key_never_run_gamelauncher_hun_step", step)
            store.putLong("pref_key_never_run_gamelauncher_hun_time_stamp", shownAt)
            return repository.needNeverRunGameLauncherHeadUpNotification()
        }

        assertEquals(
            listOf(false, false, true, false, true, false, true, false),
            listOf(
                shows(2, 0L),
                shows(2, hours(23)), shows(2, hours(25)),
                shows(3, hours(49)), shows(3, hours(73)),
                shows(1, hours(1)), shows(1, hours(25)),
                shows(4, hours(24 * 30)),
            )
        )
    }
}
