package com.samsung.android.game.gamehome.app_domain.usecase

import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The main screen's launch event to the Galaxy Store: once a day, between 11:00 and 20:59 local
 * time, a GHOME_LAUNCHED broadcast goes to the store's package. The local time zone is set so that
 * it is midday now.
 */
@RunWith(RobolectricTestRunner::class)
class SendGalaxyStoreNotificationEventUseCaseTest {

    private val savedZone: TimeZone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(savedZone)

    @Test
    fun theLaunchEventReachesTheStoreAtMidday() {
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%+03d:00".format(12 - utcHour)))
        // The framework's day check (no event sent today) reads the sandbox clock: set it to now.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val graph = app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl
        val settings = graph.settingRepositoryProvider.get() as SettingsRepositoryOps

        runBlocking { SendGalaxyStoreNotificationEventUseCase(app, settings)() }

        val sent = shadowOf(app).broadcastIntents.filter { it.action == "com.samsung.android.game.gamehome.GHOME_EVENT" }
        assertEquals(listOf("com.sec.android.app.samsungapps"), sent.map { it.`package` })
        assertEquals("GHOME_LAUNCHED", sent.single().getStringExtra("type"))
    }
}
