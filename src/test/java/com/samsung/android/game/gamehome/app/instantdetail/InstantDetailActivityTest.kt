/*
 * Starts InstantDetailActivity with an "id" extra under Robolectric and checks the
 * NavHostFragment's primary fragment. That fragment must be an InstantDetailFragment whose gameId
 * navigation argument equals the extra. Before launch, the shadow application keeps bindings alive
 * across unbinding and makes three service actions unbindable.
 */
package com.samsung.android.game.gamehome.app.instantdetail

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
 * The instant-game detail as My games and continuous play open it (an "id" extra): the activity
 * sets nav_graph_instant_detail, whose InstantDetailFragment gets that id as its gameId.
 */
@RunWith(RobolectricTestRunner::class)
class InstantDetailActivityTest {

    @Test
    fun theIdExtraReachesTheDetailFragment() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        // With this set to false, the shadow no longer calls onServiceDisconnected when a service
        // is unbound.
        shadowOf(app as Application).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        for (action in arrayOf("com.samsung.android.game.gos.IGosService",
                "com.dorlerio.gameservice.IGameService", "com.solvalor.action.samsungaccount.REQUEST_SERVICE")) {
            // declareActionUnbindable makes bindService return false for intents with this action,
            // so each of these bindings fails at once.
            shadowOf(app as Application).declareActionUnbindable(action)
        }
        val intent = Intent(app, InstantDetailActivity::class.java).putExtra("id", "game-42")
        val activity = Robolectric.buildActivity(InstantDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // With the id present, the activity must still be running after setup.
        assertFalse(activity.isFinishing)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as InstantDetailFragment
        // The extra's value, "game-42", must arrive unchanged as the fragment's gameId.
        assertEquals("game-42", fragment.navArgs.gameId)
    }
}
