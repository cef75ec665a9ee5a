package com.samsung.android.game.gamehome.settings.respository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.account.di.AccountSettingModule
import com.samsung.android.game.gamehome.settings.di.DataStoreModule
import com.samsung.android.game.gamehome.settings.di.SettingRepositoryModule
import com.samsung.android.game.gamehome.settings.entity.DashboardScheduleData
import com.samsung.android.game.gamehome.settings.ext.isNewUser
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import com.samsung.android.game.gamehome.settings.source.SecureSettingStore
import com.samsung.android.game.gamehome.settings.source.SystemSettingReader
import com.samsung.android.game.gamehome.util.NotificationListenerHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The settings repository as SettingRepositoryModule builds it over the app's settings DataStore:
 * the dashboard schedule DashboardWorkManager stores reads back (and an unreadable one as none),
 * and the account reset of the sign-in use case clears the age the account settings read. Until the
 * privacy notice is read on this device, the user is new and the notification listener stays unbound.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GameLauncherSettingRepositoryImplTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val store = PreferenceSettingDataSource(DataStoreModule.createDataStore(context))
    private val repository = SettingRepositoryModule().provideSettingRepository(
        context, store, SecureSettingStore(context), SystemSettingReader(context)
    )

    @Test
    fun storesScheduleAndResetsAccountAge() = runBlocking {
        assertNull(repository.observeNextDashboardNotiSchedule().first())
        val schedule = DashboardScheduleData(null, 1_000L, 2_000L, null)
        repository.putDashboardNotiSchedule(repository.toJson(schedule))
        assertEquals(schedule, repository.observeNextDashboardNotiSchedule().first())
        repository.putDashboardNotiSchedule("{not json")
        assertNull(repository.observeNextDashboardNotiSchedule().first())

        val account = AccountSettingModule().provideSamsungAccountSettingProvider(context, store)
        account.setAgeGroup(15)
        repository.resetAccountState(false, 0)
        assertEquals(0, account.getAgeGroup())
    }

    @Test
    fun readingThePrivacyNoticeEndsTheNewUserAndBindsTheNotificationListener() = runBlocking {
        assertTrue(repository.isNewUser())
        assertFalse(NotificationListenerHelper.isBindNotificationListenerEnabledForAppRuntime(context, repository))
        repository.setPpReadVersion(200625, true)
        assertFalse(repository.isNewUser())
        assertTrue(NotificationListenerHelper.isBindNotificationListenerEnabledForAppRuntime(context, repository))
    }
}
