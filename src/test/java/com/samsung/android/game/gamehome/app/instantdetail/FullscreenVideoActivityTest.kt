/*
 * Builds FullscreenVideoActivity from its createIntent factory with a URL, a start position, a
 * boolean and a volume, then runs it under Robolectric. The tests read the media item's URI and
 * the result intent the activity sets as it closes. The URL names no existing file, so only the
 * URI and the returned extras are checked. An intent without those extras makes the activity
 * finish during setup.
 */
package com.samsung.android.game.gamehome.app.instantdetail

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.ImageButton
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The fullscreen player as the instant-game detail opens it (FullscreenVideoActivity.createIntent
 * from InstantDetailFragment's fullscreen button): it plays the URL from the given position, and
 * its own fullscreen button closes it with that position as the result the detail resumes from.
 */
@RunWith(RobolectricTestRunner::class)
class FullscreenVideoActivityTest {

    @Test
    fun fullscreenButtonReturnsThePosition() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        // Arguments: the URL, a start position of 42_000 ms, false, and a volume of 0.5. The
        // returned position must equal the 42_000 given here.
        val intent = FullscreenVideoActivity.createIntent(app, "file:///no/such/clip.mp4", 42_000L, false, 0.5f)
        val controller = Robolectric.buildActivity(FullscreenVideoActivity::class.java, intent).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()

        val player = activity.playerView.player as ExoPlayer
        assertEquals("file:///no/such/clip.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Clicking the player's own fullscreen button must finish the activity with RESULT_OK and
        // the position extra.
        activity.playerView.findViewById<ImageButton>(R.id.custom_exo_fullscreen).performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(42_000L, shadowOf(activity).resultIntent.getLongExtra("extra_current_position", -1L))
        // destroy takes the activity through the end of its lifecycle, so it does not outlive this
        // test.
        controller.destroy()
    }

    @Test
    fun backReturnsTheCallersVolume() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        // The volume given here is 0, and back must return it under "extra_volume". The -1 default
        // in the read marks a missing extra.
        val intent = FullscreenVideoActivity.createIntent(app, "file:///no/such/clip.mp4", 0L, false, 0f)
        val controller = Robolectric.buildActivity(FullscreenVideoActivity::class.java, intent).setup()
        val activity = controller.get()

        activity.onBackPressed()

        assertEquals(0f, shadowOf(activity).resultIntent.getFloatExtra("extra_volume", -1f), 0f)
        controller.destroy()
    }

    @Test
    fun withoutAUrlTheScreenCloses() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        // A plain intent carries none of createIntent's extras, so there is no URL.
        val intent = Intent(app, FullscreenVideoActivity::class.java)
        val activity = Robolectric.buildActivity(FullscreenVideoActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
    }
}
