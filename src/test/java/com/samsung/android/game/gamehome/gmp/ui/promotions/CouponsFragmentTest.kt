package com.samsung.android.game.gamehome.gmp.ui.promotions

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.gmp.ui.GmpDeepLinkUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A coupons link without a coupon id (GmpDeepLinkUtil's intent): PromotionsActivity opens straight on the coupons
 * page, with the promotions page taken off, so back leaves the screen.
 */
@RunWith(RobolectricTestRunner::class)
class CouponsFragmentTest {

    @Test
    fun couponsLinkOpensTheCouponsPageAndBackLeaves() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        for (action in listOf("com.samsung.android.game.gos.IGosService", "com.dorlerio.gameservice.IGameService",
                "com.solvalor.action.samsungaccount.REQUEST_SERVICE")) {
            shadowOf(app).declareActionUnbindable(action)
        }
        val link = GmpDeepLinkUtil.handleIntent(app, Intent(Intent.ACTION_VIEW, Uri.parse("gamelauncher://gamelauncher/coupons")))!!
        val activity = Robolectric.buildActivity(PromotionsActivity::class.java, link).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        assertEquals(R.id.CouponsFragment, host.navController.currentDestination!!.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is CouponsFragment)

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
