package com.samsung.android.game.gamehome.app.notice

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.notice.list.NoticeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The notice list as the program joins it: NoticeActivity puts nav_graph_notice into its content,
 * whose NoticeFragment loads the notices; with none to show (the test has no notice server) the load
 * ends in the no-items view carrying the fragment's message.
 */
@RunWith(RobolectricTestRunner::class)
class NoticeActivityTest {

    @Test
    fun showsTheNoticeListThroughItsGraph() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        shadowOf(app as Application).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        for (action in arrayOf("com.samsung.android.game.gos.IGosService",
                "com.dorlerio.gameservice.IGameService", "com.solvalor.action.samsungaccount.REQUEST_SERVICE")) {
            shadowOf(app as Application).declareActionUnbindable(action)
        }
        val activity = Robolectric.buildActivity(NoticeActivity::class.java, Intent(app, NoticeActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as NoticeFragment
        val message = fragment.requireView().findViewById<View>(R.id.notice_no_item)
            .findViewById<TextView>(R.id.empty_item_text)
        for (i in 0 until 300) {
            if (!message.text.isNullOrEmpty()) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The load ends in the no-items view with one of the messages the fragment sets there.
        val expected = listOf(R.string.announcement_no_items, R.string.network_error,
            R.string.something_went_wrong_try_again_later).map { app.getString(it) }
        assertTrue("shown: ${message.text}", message.text.toString() in expected)
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.notice_no_item).visibility)
    }
}
