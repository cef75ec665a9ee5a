package com.samsung.android.game.gamehome.gmp.ui.promotions

import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The promotions screen as DeepLinkRouter opens it for a promotions link without an id (no
 * "target" extra): the activity sets nav_graph_promotions and shows its start page, the events.
 */
@RunWith(RobolectricTestRunner::class)
class PromotionsActivityTest {

    @Test
    fun promotionsLinkShowsTheEventsPage() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        // As AppStart: the host has none of the device services the app binds, so each bind is refused.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        for (action in listOf("com.samsung.android.game.gos.IGosService", "com.dorlerio.gameservice.IGameService",
                "com.solvalor.action.samsungaccount.REQUEST_SERVICE")) {
            shadowOf(app).declareActionUnbindable(action)
        }
        val intent = Intent().apply {
            putExtra("internal_deeplink", true)
            setClass(app, PromotionsActivity::class.java)
        }
        val activity = Robolectric.buildActivity(PromotionsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        assertEquals(R.id.EventsFragment, host.navController.currentDestination!!.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is EventsFragment)
    }
}
