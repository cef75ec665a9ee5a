package com.samsung.android.game.gamehome.app.mygames.addapps

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The add-games screen as My games opens it: LibraryAddActivity hosts nav_graph_library_add, whose
 * LibraryAddAppFragment loads the launcher apps that are not games. The test device has no such
 * apps, so the screen gives way to its "no apps" view and hides the search and the list.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryAddActivityTest {

    @Test
    fun withNoAppsToAddTheNoItemViewShows() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        shadowOf(app as Application).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        for (action in arrayOf("com.samsung.android.game.gos.IGosService",
                "com.dorlerio.gameservice.IGameService", "com.solvalor.action.samsungaccount.REQUEST_SERVICE")) {
            shadowOf(app as Application).declareActionUnbindable(action)
        }
        val activity = Robolectric.buildActivity(LibraryAddActivity::class.java, Intent(app, LibraryAddActivity::class.java)).setup().get()
        // Every view of the fragment starts visible; the list goes only when the load has ended.
        val list = activity.findViewById<View>(R.id.recycler_view)
        val end = System.currentTimeMillis() + 10_000
        while (list.visibility != View.GONE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(View.GONE, list.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.no_item).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.no_result).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.search_view).visibility)
    }
}
