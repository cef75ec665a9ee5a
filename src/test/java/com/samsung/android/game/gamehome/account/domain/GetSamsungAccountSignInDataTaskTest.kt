package com.samsung.android.game.gamehome.account.domain

import android.accounts.AccountManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.AppStart
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.account.model.Account
import com.samsung.android.game.gamehome.account.setting.AccountSettings
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The sign-in data of a device whose Samsung account has already signed in (its guid is stored): the
 * task fetches a fresh access token from the account service and hands on the stored guid with the
 * account's login id.
 */
@RunWith(RobolectricTestRunner::class)
class GetSamsungAccountSignInDataTaskTest {

    @Test
    fun signedInAccountKeepsItsGuidAndLoginId() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        AppStart.Screen.putAccount(app, "player@example.com")
        // The task reads the device through Koin's context: the application of the run's first test.
        val device = GlobalContext.get().get<Context>()
        if (device != app) {
            shadowOf(AccountManager.get(device)).addAccount(android.accounts.Account("player@example.com", "com.sybebex.app.signin"))
        }
        GlobalContext.get().get<AccountSettings>().setGuid("b946f2a0c0")
        // Koin's settings store is that first test's too: it may hold a child's account (an invalid age).
        GlobalContext.get().get<AccountSettings>().setChildren(false)

        var result: Resource2<Account>? = null
        GetSamsungAccountSignInDataTask(Unit).observeResultOnce { if (!it.isLoading()) result = it }
        val deadline = System.currentTimeMillis() + 20_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals("${result?.exception}", Account("b946f2a0c0", "player@example.com"), result?.data)
    }
}
