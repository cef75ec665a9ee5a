package com.samsung.android.game.gamehome.settings.gamelauncher

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The start's terms acceptance sync (UpdateAcceptanceStatusTask, InitializeConfigTask): once an
 * acceptance is recorded for this version, the server is asked again only after the recorded time
 * has expired, and a period with no recorded acceptance is asked at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GameLauncherSettingProviderImplTest {

    @Test
    fun recordedAcceptanceIsNotAskedAgainUntilItExpires() {
        val settings = GameLauncherSettingProviderImpl(ApplicationProvider.getApplicationContext())
        settings.setUpdateAcceptanceDone(false)
        assertFalse(settings.needsUpdateAcceptance(false))
        assertTrue(settings.needsUpdateAcceptance(true))
    }
}
