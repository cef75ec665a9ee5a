/*
 * Each case builds an ACTION_VIEW intent from a uri string and passes it to handleIntent, which
 * returns an intent for the target screen or null. The returned intent is then read back through
 * the same utility's getters for path, id and url. The test therefore covers both the parsing of
 * the incoming link and the extras placed on the outgoing intent.
 */
package com.samsung.android.game.gamehome.gmp.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.gmp.ui.promotions.PromotionsActivity
import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * MainActivity's GMP deep links (GmpDeepLinkUtil.handleIntent): the promotions list, one coupon in
 * the GMP web page, a GMP url in it; other schemes are not GMP links.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GmpDeepLinkUtilTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Only the uri varies between cases; the action is always ACTION_VIEW.
     */
    private fun route(uri: String): Intent? =
        GmpDeepLinkUtil.handleIntent(context, Intent(Intent.ACTION_VIEW, Uri.parse(uri)))

    @Test
    fun routesGmpLinksToTheirScreens() {
        val list = route("gamelauncher://gamelauncher/promotions")!!
        assertEquals(PromotionsActivity::class.java.name, list.component!!.className)

        // The id query parameter becomes an extra that getIdExtra reads back, here c7.
        val coupon = route("gamelauncher://gamelauncher/coupons?id=c7")!!
        assertEquals(GmpWebActivity::class.java.name, coupon.component!!.className)
        assertEquals(GmpDeepLinkUtil.Path.Coupons, GmpDeepLinkUtil.getTargetPath(coupon))
        assertEquals("c7", GmpDeepLinkUtil.getIdExtra(coupon))

        val page = route("gamelauncher://gamelauncher/gmp?url=https%3A%2F%2Fexample.test%2Fe")!!
        assertEquals(GmpDeepLinkUtil.Path.WebView, GmpDeepLinkUtil.getTargetPath(page))
        assertEquals("https://example.test/e", GmpDeepLinkUtil.getUrlExtra(page))

        // A link with the https scheme is not treated as a GMP link, and an unknown path under the
        // app's own scheme is not routed either.
        assertNull(route("https://example.test/promotions"))
        assertNull(route("gamelauncher://gamelauncher/unknown"))
    }
}
