package com.samsung.android.game.gamehome.gmp.ui.promotions

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.AppStart
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.gmp.ui.GmpDeepLinkUtil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.io.File
import java.time.Duration

/**
 * A coupons link without a coupon id (GmpDeepLinkUtil's intent): PromotionsActivity opens straight on the coupons
 * page, with the promotions page taken off, so back leaves the screen. The page asks GMP (the stand-in,
 * stubs/server) for the user's coupons; this device's requests name no GMP member, who has none: the page's
 * empty state.
 */
@RunWith(RobolectricTestRunner::class)
class CouponsFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.start(File("stubs/server"), File(System.getProperty("gamehome.target", "target"), "standin"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }

    @Test
    fun couponsLinkOpensTheCouponsPageWithItsCouponsAndBackLeaves() {
        val activity = openCoupons("")
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    /**
     * A signed-in user's page starts SMP for the account first; SMP's answer removes its listeners,
     * and the coupon list comes as for anyone.
     */
    @Test
    fun signedInUsersCouponsPageLeavesItsSpinner() {
        openCoupons("player@example.com")
    }

    /**
     * Opens the coupons link on a device with that account (none for ""), and waits for the page to
     * leave its spinner for its empty state.
     */
    private fun openCoupons(account: String): PromotionsActivity {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        for (action in listOf("com.samsung.android.game.gos.IGosService", "com.dorlerio.gameservice.IGameService")) {
            shadowOf(app).declareActionUnbindable(action)
        }
        AppStart.Screen.putAccount(app, account)
        val link = GmpDeepLinkUtil.handleIntent(app, Intent(Intent.ACTION_VIEW, Uri.parse("gamelauncher://gamelauncher/coupons")))!!
        val activity = Robolectric.buildActivity(PromotionsActivity::class.java, link).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        assertEquals(R.id.CouponsFragment, host.navController.currentDestination!!.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is CouponsFragment)

        // The spinner gives way to the page's own empty state once the coupon list has come.
        val progress = activity.findViewById<View>(R.id.gmp_progress)
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (progress.visibility != View.VISIBLE) break
            Thread.sleep(50)
        }
        assertEquals(View.GONE, progress.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.no_item).visibility)
        return activity
    }
}
