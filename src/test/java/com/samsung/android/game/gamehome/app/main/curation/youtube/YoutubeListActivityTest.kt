/*
 * Launches YoutubeListActivity directly with the extras a video list card sends, then idles the
 * main looper. The activity must not be finishing, and its nav host's primary navigation fragment
 * must be a YoutubeListFragment. The generated Args class must read rcu-7 and "3" back from that
 * fragment's arguments. The title and the null subtitle are sent but not checked.
 */
package com.samsung.android.game.gamehome.app.main.curation.youtube

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The video list as MainContentsNavigator.navigateToYoutubeList opens it: the activity sets
 * nav_graph_youtube_list, whose YoutubeListFragment gets the card's rcuId and cardPosition.
 */
@RunWith(RobolectricTestRunner::class)
class YoutubeListActivityTest {

    @Test
    fun theCardExtrasReachTheListFragment() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        // Unbinding is not reported to the connections as a disconnect.
        shadowOf(app as Application).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        // bindService for each of these three actions returns false, so none of the services
        // connects in the test.
        for (action in arrayOf("com.samsung.android.game.gos.IGosService",
                "com.dorlerio.gameservice.IGameService", "com.solvalor.action.samsungaccount.REQUEST_SERVICE")) {
            shadowOf(app as Application).declareActionUnbindable(action)
        }
        val intent = Intent(app, YoutubeListActivity::class.java)
            .putExtra("rcuTitle", "Videos")
            .putExtra("rcuSubTitle", null as String?)
            .putExtra("rcuId", "rcu-7")
            .putExtra("cardPosition", "3")
        val activity = Robolectric.buildActivity(YoutubeListActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // setup() returns even for an activity that finished itself, so isFinishing is checked
        // before the fragment is looked up.
        assertFalse(activity.isFinishing)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as YoutubeListFragment
        val args = YoutubeListFragmentArgs.fromBundle(fragment.requireArguments())
        assertEquals("rcu-7", args.rcuId)
        assertEquals("3", args.cardPosition)
    }
}
