package com.samsung.android.game.gamehome.app_domain.usecase

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.network.di.NetworkModule
import com.samsung.android.game.gamehome.settings.di.DataStoreModule
import com.samsung.android.game.gamehome.settings.di.SettingRepositoryModule
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import com.samsung.android.game.gamehome.settings.source.SecureSettingStore
import com.samsung.android.game.gamehome.settings.source.SystemSettingReader
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.utility.resource.NetworkUnknownException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's own update check over the store's XML reply (NetworkModule's update-check service, the settings
 * repository of SettingRepositoryModule): what the reply makes of the "new version" mark the settings show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckUpdateUseCaseTest {
    private val self = "com.samsung.android.game.gamehome"

    @Test
    fun storeReplyDecidesWhetherANewVersionIsShown() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // A device always has its id; the host's settings have none.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // The installed version as a release carries it (the host's manifest names none).
        shadowOf(context.packageManager).getInternalMutablePackageInfo(self).apply { versionName = "1.0"; versionCode = 10 }
        // The store app that the check needs, with its launcher entry.
        val store = ComponentName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main")
        shadowOf(context.packageManager).addActivityIfNotPresent(store)
        shadowOf(context.packageManager).addIntentFilterForActivity(store,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        var reply = 200 to ""
        val client = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(reply.first).message("")
                .body(reply.second.toResponseBody("text/xml".toMediaType())).build()
        }).build()
        val settings = SettingRepositoryModule().provideSettingRepository(context,
            PreferenceSettingDataSource(DataStoreModule.createDataStore(context)), SecureSettingStore(context), SystemSettingReader(context))
        val useCase = CheckUpdateUseCase(context, NetworkModule().provideGalaxyAppsApi(client), settings)
        val newer = AppInfoUtil.getVersionCode(context, self) + 1

        // Code 2: an update is there, and its version is kept for the mark.
        reply = 200 to "<result><appId>$self</appId><resultCode>2</resultCode><versionCode>$newer</versionCode><versionName>9.9</versionName></result>"
        assertTrue(useCase(self).first().isUpdateAvailable())
        assertTrue(settings.canGameLauncherUpdate())

        // An error code: the installed version stands as the server's, so no mark.
        reply = 200 to "<result><appId>$self</appId><resultCode>1000</resultCode><versionCode>$newer</versionCode></result>"
        assertFalse(useCase(self).first().isUpdateAvailable())
        assertFalse(settings.canGameLauncherUpdate())

        // The store fails: the check fails with its HTTP code.
        reply = 503 to ""
        val failure = runCatching { useCase(self).first() }.exceptionOrNull()
        assertEquals(503, (failure as NetworkUnknownException).httpStatusCode)
    }
}
