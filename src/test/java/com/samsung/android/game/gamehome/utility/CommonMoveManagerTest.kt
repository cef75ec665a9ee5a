package com.samsung.android.game.gamehome.utility

import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Opening a listed app (the home list's tap): a package that has no launchable activity, e.g.
 * uninstalled after it was listed, opens nothing and does not crash the launcher.
 */
@RunWith(RobolectricTestRunner::class)
class CommonMoveManagerTest {

    @Test
    fun appWithoutLaunchActivityOpensNothing() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()

        CommonMoveManager.jumpToNormalApp(app, "com.example.removed")

        assertNull(shadowOf(app).nextStartedActivity)
    }
}
