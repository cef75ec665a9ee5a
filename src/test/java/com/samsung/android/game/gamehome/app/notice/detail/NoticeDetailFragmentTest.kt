package com.samsung.android.game.gamehome.app.notice.detail

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.notice.NoticeActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
            StandInServer.start(File("stubs/server"), File(System.getProperty("gamehome.target", "target"), "standin"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()

    private fun await(done: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun tappedNoticeShowsItsText() {
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        for (action in listOf("com.samsung.android.game.gos.IGosService", "com.dorlerio.gameservice.IGameService",
                "com.solvalor.action.samsungaccount.REQUEST_SERVICE")) {
            shadowOf(app).declareActionUnbindable(action)
        }
        // The device's WebView, which the notice page needs.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.webview"
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.webview"; enabled = true }
        })
        val activity = Robolectric.buildActivity(NoticeActivity::class.java, Intent(app, NoticeActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.notice_list)
        await { (list.findViewHolderForAdapterPosition(0)) != null }
        val tapped = list.findViewHolderForAdapterPosition(0)!!.itemView
        val title = tapped.findViewById<TextView>(R.id.notice_title).text.toString()
        tapped.performClick()

        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        await { host.childFragmentManager.fragments.lastOrNull() is NoticeDetailFragment }
        val page = host.childFragmentManager.fragments.last().requireView()
        assertEquals(title, page.findViewById<TextView>(R.id.title).text.toString())
        val text = page.findViewById<TextView>(R.id.description_textview)
        assertEquals(View.VISIBLE, text.visibility)
        assertEquals(true, text.text.isNotEmpty())
    }
}
