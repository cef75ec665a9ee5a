package com.samsung.android.game.gamehome.account.domain.usecase

import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalRepository
import com.samsung.android.game.gamehome.data.repository.stella.StellaEntryBannerRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.usage.UsageRepository
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import app.flow.switching.SettingsRepositoryOps
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The sign-out wipe as the graph builds it for SamsungAccountDataChangeReceiver: of the stored
 * games, those tied to the signed-out account (pending server items, type 10/11, and those the user
 * removed, removed = 2) go; installed games stay, the ones the user only hid (removed = 1) too.
 */
@RunWith(RobolectricTestRunner::class)
class ClearSignOutUserDataTaskTest {

    @Test
    fun signOutDropsTheAccountsPendingAndRemovedGames() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val c = app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl
        val games = c.gameItemRepository
        games.saveItems(listOf(
            GameItem("signout.example.installed", itemType = 0, orderId = 1),
            GameItem("signout.example.hidden", itemType = 1, orderId = 2, removed = 1),
            GameItem("signout.example.removed", itemType = 0, orderId = 3, removed = 2),
            GameItem("signout.example.pending", itemType = 10, orderId = 4),
            GameItem("signout.example.pending2", itemType = 11, orderId = 5),
        ))
        val task = ClearSignOutUserDataTask(
            c.accountSettingProvider.get() as AccountSettingService,
            c.settingRepositoryProvider.get() as SettingsRepositoryOps,
            c.gameLauncherServiceLocalRepositoryProvider.get() as GameLauncherServiceLocalRepository,
            games,
            c.usageRepositoryProvider.get() as UsageRepository,
            StellaEntryBannerRepositoryImpl(c.preferenceSettingDataSourceProvider.get() as PreferenceSettingDataSource),
        )

        withTimeout(10_000) { task(Unit).first() }

        assertEquals(listOf("signout.example.installed", "signout.example.hidden"), games.getAllItems().map { it.packageName }
            // The app database lives for the whole run: only this test's games count.
            .filter { it.startsWith("signout.") })
    }
}
