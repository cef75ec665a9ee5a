package app.common

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.media.SemSoundAssistantManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The mute rule a game launch rests on (GameLaunchTask calls PackageManager.setAppMute): the mute
 * flag follows the request, the volume path switches between 0 and 100 but leaves a volume the user
 * set in between, and a package that is not installed reports failure.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PackageUtilsKtTest {

    @Test
    fun setAppMuteFollowsRequestAndKeepsCustomVolume() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val pm = context.packageManager
        val game = "com.example.mutegame"
        shadowOf(pm).installPackage(PackageInfo().apply {
            packageName = game
            applicationInfo = ApplicationInfo().apply {
                packageName = game
                uid = 104321
            }
        })
        val uid = pm.getApplicationInfo(game, 0).uid
        val manager = SemSoundAssistantManager(context)

        assertTrue(pm.setAppMute(manager, game, true, false))
        assertTrue(manager.isApplicationMute(uid))
        assertTrue(pm.setAppMute(manager, game, false, false))
        assertFalse(manager.isApplicationMute(uid))

        manager.setApplicationVolume(uid, 100)
        assertTrue(pm.setAppMute(manager, game, true, true))
        assertEquals(0, manager.getApplicationVolume(uid))
        manager.setApplicationVolume(uid, 40)
        assertTrue(pm.setAppMute(manager, game, false, true))
        assertEquals(40, manager.getApplicationVolume(uid))

        assertFalse(pm.setAppMute(manager, "com.example.notinstalled", true, false))
    }
}
