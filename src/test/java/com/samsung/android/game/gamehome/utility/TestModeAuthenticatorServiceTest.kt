package com.samsung.android.game.gamehome.utility

import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The account manager binds TestModeAuthenticatorService (action AccountAuthenticator) for the
 * test-mode account type: its binder is an authenticator that makes no account itself (the app adds
 * the test-mode account explicitly), so an add request is answered with an invalid response.
 */
@RunWith(RobolectricTestRunner::class)
class TestModeAuthenticatorServiceTest {

    @Test
    fun addAccountRequestGetsNoAccount() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        shadowOf(app).grantPermissions("android.permission.ACCOUNT_MANAGER")
        val intent = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.packageName)
        val service = Robolectric.buildService(TestModeAuthenticatorService::class.java, intent).create().get()
        val authenticator = IAccountAuthenticator.Stub.asInterface(service.onBind(intent))

        val answers = mutableListOf<String>()
        authenticator.addAccount(object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(value: Bundle?) { answers += "result $value" }
            override fun onRequestContinued() { answers += "continued" }
            override fun onError(errorCode: Int, errorMessage: String?) { answers += "error $errorCode" }
        }, "com.samsung.android.game.gamehome.testmode", null, null, Bundle())

        assertEquals(listOf("error ${AccountManager.ERROR_CODE_INVALID_RESPONSE}"), answers)
    }
}
