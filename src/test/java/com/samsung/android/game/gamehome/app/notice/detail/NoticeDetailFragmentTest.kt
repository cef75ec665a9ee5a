/*
 * Robolectric tests of the notice detail page reached from NoticeActivity. StandInServer runs once
 * for the class, between startServer and stopServer, and serves what the list loads. openNotices
 * prepares the shadow application, installs a WebView package and builds the activity without
 * idling; await then drives the main looper until a condition holds. One test taps the first
 * listed notice and compares the detail page's title and text. The other navigates straight to a
 * web notice and calls its WebViewClient with a link no app can open.
 */
package com.samsung.android.game.gamehome.app.notice.detail

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.notice.NoticeActivity
import com.samsung.android.game.gamehome.app.notice.list.NoticeFragmentDirections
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

/** A notice of the list (the server's stand-in), tapped: its page shows the notice's title and text. */
@RunWith(RobolectricTestRunner::class)
class NoticeDetailFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Serves from stubs/server; the second directory lies under the gamehome.target system
            // property, or under target when that is unset.
            StandInServer.start(File("stubs/server"), File(System.getProperty("gamehome.target", "target"), "standin"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()

    /**
     * Up to 300 rounds of idle and 50 ms sleep, about 15 s; it returns silently on timeout,
     * leaving the failure to the next assertion or !!.
     */
    private fun await(done: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** The notice list, as the device opens it. */
    private fun openNotices(): NoticeActivity {
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        for (action in listOf("com.samsung.android.game.gos.IGosService", "com.dorlerio.gameservice.IGameService",
                "com.solvalor.action.samsungaccount.REQUEST_SERVICE")) {
            shadowOf(app).declareActionUnbindable(action)
        }
        // The device's WebView, which the notice page needs.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.webview"
            // enabled is set so the package counts as an enabled application when it is looked up.
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.webview"; enabled = true }
        })
        return Robolectric.buildActivity(NoticeActivity::class.java, Intent(app, NoticeActivity::class.java)).setup().get()
    }

    @Test
    fun tappedNoticeShowsItsText() {
        val activity = openNotices()
        val list = activity.findViewById<RecyclerView>(R.id.notice_list)
        await { (list.findViewHolderForAdapterPosition(0)) != null }
        val tapped = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Read before the click, so it can be compared with the title the detail page shows.
        val title = tapped.findViewById<TextView>(R.id.notice_title).text.toString()
        tapped.performClick()

        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        // lastOrNull avoids an exception while the host has no child fragment yet.
        await { host.childFragmentManager.fragments.lastOrNull() is NoticeDetailFragment }
        val page = host.childFragmentManager.fragments.last().requireView()
        assertEquals(title, page.findViewById<TextView>(R.id.title).text.toString())
        val text = page.findViewById<TextView>(R.id.description_textview)
        assertEquals(View.VISIBLE, text.visibility)
        assertEquals(true, text.text.isNotEmpty())
    }

    /** A link in a web notice that no app on the device opens (it has no app store) leaves the page open. */
    @Test
    fun linkThatNoAppOpensKeepsThePage() {
        val host = openNotices().supportFragmentManager.primaryNavigationFragment as NavHostFragment
        host.navController.navigate(NoticeFragmentDirections.actionNoticeFragmentToNoticeDetailFragment(
            "Event", "2024.03.01", "https://notice.example/event", false))
        // Waits for the view, not just the fragment, since the WebView is looked up in it.
        await { (host.childFragmentManager.fragments.lastOrNull() as? NoticeDetailFragment)?.view != null }
        // With activity checks on, startActivity throws ActivityNotFoundException for an intent no
        // activity resolves, such as the market: link below.
        shadowOf(app).checkActivities(true)
        val web = host.childFragmentManager.fragments.last().requireView().findViewById<WebView>(R.id.description_webview)
        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("market://details?id=com.example.racer")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // true means the client takes the URL itself instead of letting the WebView load it, and
        // the call must return without the unresolvable intent throwing out of it.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
    }
}
