package com.samsung.android.game.gamehome.app_domain.usecase.playtime

import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Process
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.playtime.PlaytimeRepository
import com.samsung.android.game.gamehome.settings.ext.markFirstMbaUsageStatsCheck
import com.samsung.android.game.gamehome.utility.DeviceIdHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUsageStatsManager

/**
 * A game's play time as the app measures it from the system's usage events (the graph's task, its
 * game, play time and settings stores): a pause shorter than a second is one session, a longer one
 * two, and another app's events count nothing.
 */
@RunWith(RobolectricTestRunner::class)
class UpdatePlayTimeItemTaskTest {
    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
    private val graph = app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl

    @Test
    fun sessionsFromUsageEventsAddUpToThePlayTime() = runBlocking {
        val minute = 60_000L
        val begin = System.currentTimeMillis() - 60 * minute
        val games = graph.gameRepositoryProvider.get() as GameItemRepositoryImpl
        val settings = graph.settingRepositoryProvider.get() as SettingsRepositoryOps
        // A user who agreed to the terms and allowed usage access, signed in.
        val account = graph.accountSettingProvider.get() as SamsungAccountSettingProvider
        val signedIn = account.guid
        account.guid = "play-guid"
        Settings.Secure.putInt(app.contentResolver, "game_launcher_pp_read", 200625)
        // A phone always has its IMEI; the host has none.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).apply { setImei(0, "356000000000001"); setPrimaryImeiSlotIndex(0) }
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        settings.markFirstMbaUsageStatsCheck()
        settings.saveLastCheckTime(begin)
        games.insertAll(listOf(GameItem("play.game", itemType = 0)))

        val usage = shadowOf(app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager)
        fun event(packageName: String, at: Long, type: Int) = usage.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
            .setPackage(packageName).setClass("$packageName.Main").setTimeStamp(begin + at).setEventType(type).build())
        event("play.game", minute, UsageEvents.Event.ACTIVITY_RESUMED)
        event("play.game", 11 * minute, UsageEvents.Event.ACTIVITY_PAUSED)
        event("play.game", 11 * minute + 500, UsageEvents.Event.ACTIVITY_RESUMED) // same session
        event("play.game", 21 * minute, UsageEvents.Event.ACTIVITY_PAUSED)
        event("other.app", 22 * minute, UsageEvents.Event.ACTIVITY_RESUMED)
        event("other.app", 40 * minute, UsageEvents.Event.ACTIVITY_PAUSED)
        event("play.game", 26 * minute, UsageEvents.Event.ACTIVITY_RESUMED) // a new session
        event("play.game", 31 * minute, UsageEvents.Event.ACTIVITY_PAUSED)

        val task = graph.createUpdatePlayTimeItemTask()
        val run = launch(Dispatchers.IO) { task(Unit).collect {} }
        val playTime = graph.playTimeRepositoryProvider.get() as PlaytimeRepository
        val deviceId = DeviceIdHelper.getHashedDeviceId(app)
        val until = System.currentTimeMillis() + 20_000
        var rows = playTime.updatePlaytime("play-guid", deviceId)
        while (rows.isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            rows = playTime.updatePlaytime("play-guid", deviceId)
        }
        run.cancel()
        // The app database outlives this test: its rows go (updateAll deletes), and the account is put back.
        playTime.updateAll(rows)
        games.deleteItem(GameItem("play.game"))
        account.guid = signedIn

        // 20 minutes (11:00 paused for half a second) and 5 more; the other app adds nothing.
        assertEquals(listOf("play.game" to 25 * minute), rows.map { it.packageName to it.totalPlayTime })
    }
}
