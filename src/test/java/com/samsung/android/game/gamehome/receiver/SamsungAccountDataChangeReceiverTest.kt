package com.samsung.android.game.gamehome.receiver

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProviderImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The account's "sign-out completed" broadcast, with no account left on the device, makes the
 * manifest receiver clear the user's data and store the sign-out time in the account settings.
 */
@RunWith(RobolectricTestRunner::class)
class SamsungAccountDataChangeReceiverTest {

    @Test
    fun signOutStoresTheSignOutTime() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val store = (app.accountSetting as SamsungAccountSettingProviderImpl).dataStore
        fun signOutTime() = runBlocking { store.observeLong(0L, "pref_key_sa_out_timestamp").first() }

        app.sendBroadcast(Intent("com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED"))
        val end = System.currentTimeMillis() + 10_000
        while (signOutTime() == 0L && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertNotEquals(0L, signOutTime())
    }
}
