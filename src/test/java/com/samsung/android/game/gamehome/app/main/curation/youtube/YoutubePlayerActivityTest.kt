/*
 * openPlayer launches YoutubePlayerActivity with a video card's extras and returns the nav host's
 * primary YoutubePlayerFragment. The first test reads the start arguments back through
 * YoutubePlayerFragmentArgs. The second takes the JavaScript interface registered on the
 * fragment's web view under the name "Android" and calls onVideoEnded twice, reading the shared
 * view model's current video and playback index. Both tests rely on the activity copying the
 * intent extras into the player graph's start arguments.
 */
package com.samsung.android.game.gamehome.app.main.curation.youtube

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.player.YoutubePlayerJsBridge
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The YouTube player as a video card opens it (extras as DispatchLambda puts them): the activity
 * sets nav_graph_youtube_player with the video as start arguments, and its YoutubePlayerFragment
 * gets them.
 */
@RunWith(RobolectricTestRunner::class)
class YoutubePlayerActivityTest {

    @Test
    fun theVideoCardIntentReachesThePlayerFragment() {
        val fragment = openPlayer()
        val args = YoutubePlayerFragmentArgs.fromBundle(fragment.requireArguments())
        assertEquals("v2", args.videoId)
        // The whole id list arrives in its original order, next to the single id to play.
        assertArrayEquals(arrayOf("v1", "v2"), args.videoIdList)
        // card_position 4 arrives as 4. display_order, video_position and rcu_id are sent but not
        // read back.
        assertEquals(4, args.cardPosition)
        assertEquals("a", args.algoId)
    }

    /**
     * The page tells the player's bridge each end: the queue (v2, then v1) plays on, and the end of
     * its last video ends it.
     */
    @Test
    fun theQueuePlaysOnAndEndsAfterItsLastVideo() {
        val fragment = openPlayer()
        // The interface object is what the page calls, so calling it here stands in for the page's
        // own end events.
        val bridge = shadowOf(fragment.binding.youtubeWebView).getJavascriptInterface("Android") as YoutubePlayerJsBridge
        // Ending v2, the first in the queue, makes v1 current.
        bridge.onVideoEnded(12.5f)
        assertEquals("v1", fragment.shareViewModel.videoId)
        // Ending v1, the last in the queue, leaves v1 current with playbackIndex 2, one past the
        // queue's two entries.
        bridge.onVideoEnded(3f)
        assertEquals(listOf("v1", 2), listOf(fragment.shareViewModel.videoId, fragment.shareViewModel.playbackIndex))
    }

    /**
     * Shares the service setup of the list activity test, then sends v2 as the video to play out
     * of the list v1, v2.
     */
    private fun openPlayer(): YoutubePlayerFragment {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        shadowOf(app as Application).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        for (action in arrayOf("com.samsung.android.game.gos.IGosService",
                "com.dorlerio.gameservice.IGameService", "com.solvalor.action.samsungaccount.REQUEST_SERVICE")) {
            shadowOf(app as Application).declareActionUnbindable(action)
        }
        val intent = Intent(app, YoutubePlayerActivity::class.java)
            .putStringArrayListExtra("video_id_list", arrayListOf("v1", "v2"))
            .putExtra("video_id", "v2")
            .putExtra("display_order", 3)
            .putExtra("card_position", 4)
            .putExtra("video_position", 1)
            .putExtra("rcu_id", "r")
            .putExtra("algo_id", "a")
        val activity = Robolectric.buildActivity(YoutubePlayerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment
        // assertTrue fails with a plain assertion before the cast could throw ClassCastException.
        assertTrue(fragment is YoutubePlayerFragment)
        return fragment as YoutubePlayerFragment
    }
}
