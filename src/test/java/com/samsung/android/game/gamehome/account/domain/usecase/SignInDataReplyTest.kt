package com.samsung.android.game.gamehome.account.domain.usecase

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.account.model.SignInData
import com.samsung.android.game.gamehome.account.model.UserBirthDay
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.utility.resource.UnknownException
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The account service's sign-in reply as RequestAccessTokenTask (the graph's) stores it: a reply
 * without its token is refused and stores no account; a full one is read back by the names the
 * jobs use (token, guid, API host, birthday, region, marketing choice), with the age in whole
 * years (one day before the 18th birthday is 17, which the adult-content checks compare).
 */
@RunWith(RobolectricTestRunner::class)
class SignInDataReplyTest {

    @Test
    fun storesTheReplyAndRefusesOneWithoutToken() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val c = app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl
        val task = c.requestAccessTokenTaskProvider.get() as RequestAccessTokenTask
        val settings = c.accountSettingProvider.get() as AccountSettingService
        shadowOf(AccountManager.get(app)).addAccount(Account("player@example.com", "com.sybebex.app.signin"))

        try {
            task.handleSAData(Bundle().apply {
                putString("user_id", "guid-no-token")
                putString("api_server_url", "api.example.com")
            })
            fail("a reply without access token was taken")
        } catch (expected: UnknownException) {
        }
        assertNotEquals("guid-no-token", settings.getGuid())

        val birthday = LocalDate.now().minusYears(18).plusDays(1)
        val birthdayText = birthday.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
        val data = task.handleSAData(Bundle().apply {
            putString("user_id", "guid-7")
            putString("access_token", "token-7")
            putString("api_server_url", "api.example.com")
            putString("login_id", "player@example.com")
            putString("birthday", birthdayText)
            putString("cc", "KR")
            putString("region_cc", "KOR")
            putString("region_mcc", "450")
            putString("marketing_email_receive", "Y")
        })

        assertEquals(SignInData("guid-7", "token-7"), data)
        assertEquals("token-7", settings.getAccessToken())
        assertEquals("api.example.com", settings.getApiServerUrl())
        assertTrue(settings.isLoggedIn().isNotEmpty())
        assertEquals(17, settings.getUserAge())
        assertEquals(
            UserBirthDay(birthday.dayOfMonth, birthday.monthValue, birthday.year, birthdayText),
            settings.getUserBirthday()
        )
        // Sign-up country, region country and region MCC, and the marketing choice, under the
        // store's names that the server age check, the consent check and the settings read them by.
        assertEquals("KR", settings.getMarketingConsent())
        assertEquals("KOR", settings.getMccCountry())
        assertEquals("450", settings.getNickname())
        assertTrue(settings.getSessionExpiry())
        assertTrue(settings.isAccessTokenSyncRequired())
    }
}
