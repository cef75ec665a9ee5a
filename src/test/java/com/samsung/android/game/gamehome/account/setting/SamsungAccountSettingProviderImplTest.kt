package com.samsung.android.game.gamehome.account.setting

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.account.di.AccountSettingModule
import com.samsung.android.game.gamehome.settings.di.DataStoreModule
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The account settings store as AccountSettingModule builds it over the app's settings DataStore:
 * the sign-in GUID is kept, and the access token counts as expired until an expiry in the future
 * is saved, and again once a past one is.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SamsungAccountSettingProviderImplTest {

    @Test
    fun keepsGuidAndTellsTokenExpiry() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val store = PreferenceSettingDataSource(DataStoreModule.createDataStore(context))
        val settings: AccountSettingService =
            AccountSettingModule().provideSamsungAccountSettingProvider(context, store)

        assertTrue(settings.isAccessTokenExpired())

        settings.setGuid("guid-1")
        settings.setTokenExpiresIn(3600)
        assertEquals("guid-1", settings.getGuid())
        assertEquals("guid-1", settings.getRefreshToken())
        assertFalse(settings.isAccessTokenExpired())

        settings.setTokenExpiresIn(-60)
        assertTrue(settings.isAccessTokenExpired())
    }
}
