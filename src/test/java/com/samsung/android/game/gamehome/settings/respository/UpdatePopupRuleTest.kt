package com.samsung.android.game.gamehome.settings.respository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.settings.di.DataStoreModule
import com.samsung.android.game.gamehome.settings.di.SettingRepositoryModule
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import com.samsung.android.game.gamehome.settings.source.SecureSettingStore
import com.samsung.android.game.gamehome.settings.source.SystemSettingReader
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The update rule as the settings repository keeps it for CheckUpdateUseCase (which stores the
 * store's version code) and the start popups / settings dot (which read it): an update is offered
 * only for a version above the installed one, an unreadable version counts as none, and the
 * update popup shows at most once in two days until the update state is cleared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UpdatePopupRuleTest {

    @Test
    fun offersOnlyANewerVersionAndThePopupOnceInTwoDays() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val store = PreferenceSettingDataSource(DataStoreModule.createDataStore(context))
        val repository = SettingRepositoryModule().provideSettingRepository(
            context, store, SecureSettingStore(context), SystemSettingReader(context)
        )
        val installed = AppInfoUtil.getVersionCode(context, context.packageName)

        repository.saveServerVersionCode(installed.toString())
        assertFalse(repository.canGameLauncherUpdate())
        assertFalse(repository.needToShowUpdatePopup())

        repository.saveServerVersionCode("1.2.3")
        assertFalse(repository.canGameLauncherUpdate())

        repository.saveServerVersionCode((installed + 1).toString())
        assertTrue(repository.canGameLauncherUpdate())
        assertTrue(repository.needToShowUpdatePopup())
        assertFalse(repository.needToShowUpdatePopup())
        repository.clearUpdateState()
        assertTrue(repository.needToShowUpdatePopup())
    }
}
