package com.samsung.android.game.gamehome.account.domain.usecase

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.account.di.AccountSettingModule
import com.samsung.android.game.gamehome.account.model.SaIsNotSignedException
import com.samsung.android.game.gamehome.settings.di.DataStoreModule
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The start screen's required-consent check on a device with no Samsung account signed in: the
 * request through the account manager ends with SaIsNotSignedException (the caller then shows no
 * notice).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RequestRequiredConsentUseCaseTest {

    @Test
    fun failsAsNotSignedInWithoutAnAccount() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val store = PreferenceSettingDataSource(DataStoreModule.createDataStore(context))
        val settings = AccountSettingModule().provideSamsungAccountSettingProvider(context, store)
        val useCase = RequestRequiredConsentUseCase(context, settings)

        val result = CompletableDeferred<Result<Boolean>>()
        CoroutineScope(Dispatchers.IO).launch { result.complete(runCatching { useCase() }) }
        // The use case queues its request on the main thread: run that looper until it answers.
        val deadline = System.currentTimeMillis() + 10_000
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertTrue(result.isCompleted)
        assertTrue(result.getCompleted().exceptionOrNull() is SaIsNotSignedException)
    }
}
