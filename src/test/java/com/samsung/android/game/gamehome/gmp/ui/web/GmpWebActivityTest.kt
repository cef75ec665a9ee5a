package com.samsung.android.game.gamehome.gmp.ui.web

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.gmp.ui.GmpDeepLinkUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/**
 * The promotions' web page as a GMP deep link opens it (GmpDeepLinkUtil's intent): with the device's WebView
 * enabled it loads a page of the promotions' hosts and closes on any other; with the WebView disabled it closes.
 */
@RunWith(RobolectricTestRunner::class)
class GmpWebActivityTest {

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()

    /**
     * Registers a package as both installed and the current WebView provider. With enabled set to
     * false it is also marked as disabled by the user, which is the state the disabled test
     * expects to close the page.
     */
    private fun deviceWebView(enabled: Boolean) {
        val webView = PackageInfo().apply {
            packageName = "com.google.android.webview"
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.webview" }
        }
        shadowOf(app.packageManager).installPackage(webView)
        ShadowWebView.setCurrentWebViewPackage(webView)
        if (!enabled) {
            app.packageManager.setApplicationEnabledSetting(webView.packageName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0)
        }
    }

    /**
     * Uri.encode keeps the page's own ':', '/' and '?' inside the link's url parameter, so they do
     * not break the link apart. The !! fails the test if GmpDeepLinkUtil gives no intent for the
     * link.
     */
    private fun open(page: String = "https://us.region.example/event"): GmpWebActivity {
        val link = GmpDeepLinkUtil.handleIntent(app,
            Intent(Intent.ACTION_VIEW, Uri.parse("gamelauncher://gamelauncher/gmp?url=" + Uri.encode(page))))!!
        val activity = Robolectric.buildActivity(GmpWebActivity::class.java, link).setup().get()
        // Runs the main-thread work that setup posted, so a finish during start is already visible
        // to the caller.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Searches the tree depth first in child order and returns the first WebView found, or null if
     * there is none.
     */
    private fun webViewOf(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewOf(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun deepLinkLoadsItsPage() {
        deviceWebView(enabled = true)
        val activity = open()
        val web = webViewOf(activity.window.decorView)!!
        // The load can come after open's idle, so the looper keeps running until a url appears.
        // Comparing with true lets a null url, seen on timeout, fail as an assertion and not as a
        // NullPointerException.
        val deadline = System.currentTimeMillis() + 10_000
        while (shadowOf(web).lastLoadedUrl == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(true, shadowOf(web).lastLoadedUrl?.startsWith("https://us.region.example/event"))
    }

    @Test
    fun linkOutsideThePromotionsHostsClosesThePage() {
        deviceWebView(enabled = true)
        // The host differs from the default page's, so the activity is expected to finish without
        // loading anything.
        val activity = open("https://example.test/event")
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(activity.isFinishing)
        // The !! fails the test if the layout holds no WebView; a null url shows it was never
        // given the link.
        assertEquals(null, shadowOf(webViewOf(activity.window.decorView)!!).lastLoadedUrl)
    }

    @Test
    fun disabledWebViewClosesThePage() {
        deviceWebView(enabled = false)
        // No polling here: the activity must already be finishing once open's idle has run.
        assertTrue(open().isFinishing)
    }
}
