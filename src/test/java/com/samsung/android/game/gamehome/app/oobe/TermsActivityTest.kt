package com.samsung.android.game.gamehome.app.oobe

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.setting.terms.TermsFragment
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The terms screen as the "PP" dispatch opens it: the "type" extra reaches nav_graph_terms's
 * TermsFragment as its "termsType" argument.
 */
@RunWith(RobolectricTestRunner::class)
class TermsActivityTest {

    @Test
    fun typeExtraReachesTheTermsFragment() {
        val activity = openTerms(TermsType.PrivacyPolicy)
        assertFalse(activity.isFinishing)
        val fragment = termsFragment(activity)
        assertTrue(fragment is TermsFragment)
        assertEquals(TermsType.PrivacyPolicy, fragment!!.requireArguments().getSerializable("termsType"))
    }

    /** The page's web view takes the screen below the toolbar: the license text stays hidden. */
    @Test
    fun webViewTakesThePageBelowTheToolbar() {
        val view = termsFragment(openTerms(TermsType.TermsOfService))!!.requireView()
        val toolbar = view.findViewById<View>(R.id.collapsing_toolbar)
        val page = view.findViewById<WebView>(R.id.tnc_detail_description)
        assertEquals(view.height - toolbar.bottom, page.measuredHeight)
    }

    /**
     * A Chinese device locale with no country: with the server out of reach, the page shows the
     * terms bundled with the app, in English as none is bundled for "zh".
     */
    @Test
    @Config(qualifiers = "zh")
    fun chineseLocaleWithoutCountryShowsTheBundledTerms() {
        val page = termsFragment(openTerms(TermsType.TermsOfService))!!.requireView()
            .findViewById<WebView>(R.id.tnc_detail_description)
        val deadline = System.currentTimeMillis() + 20_000
        while (shadowOf(page).lastLoadedUrl == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val url = shadowOf(page).lastLoadedUrl ?: "none"
        assertTrue(url, url.matches(Regex("file:///android_asset/tnc/\\w+/en_us.html")))
    }

    private fun openTerms(type: TermsType): TermsActivity {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        // As AppStart: the host has none of the device services the app binds, so each bind is refused.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        for (action in listOf("com.samsung.android.game.gos.IGosService", "com.dorlerio.gameservice.IGameService",
                "com.solvalor.action.samsungaccount.REQUEST_SERVICE")) {
            shadowOf(app).declareActionUnbindable(action)
        }
        val intent = Intent(app, TermsActivity::class.java).putExtra("type", type)
        val activity = Robolectric.buildActivity(TermsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun termsFragment(activity: TermsActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
}
