package com.samsung.android.game.gamehome.app.mygames.addapps

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.AppStart
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.mygames.MyGamesActivity
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The add-games screen as My games opens it: LibraryAddActivity hosts nav_graph_library_add, whose
 * LibraryAddAppFragment loads the launcher apps that are not games. The test device has no such
 * apps, so the screen gives way to its "no apps" view and hides the search and the list; an app
 * that the user checks and adds is listed in My Games, and an app in My Games is not offered again.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryAddActivityTest {

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>().also { app ->
        shadowOf(app as Application).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        for (action in arrayOf("com.samsung.android.game.gos.IGosService",
                "com.dorlerio.gameservice.IGameService", "com.solvalor.action.samsungaccount.REQUEST_SERVICE")) {
            shadowOf(app as Application).declareActionUnbindable(action)
        }
    }

    private fun awaitOnMainLooper(condition: () -> Boolean): Boolean {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    @Test
    fun checkedAppIsListedInMyGames() {
        AppStart.Screen.installPackages(app, "com.example.notes:Notes")
        val activity = Robolectric.buildActivity(LibraryAddActivity::class.java, Intent(app, LibraryAddActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(awaitOnMainLooper { list.childCount == 1 })
        list.getChildAt(0).findViewById<View>(R.id.item_container).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.menu_add).performClick()

        val myGames = Robolectric.buildActivity(MyGamesActivity::class.java).setup().get()
        val games = myGames.findViewById<RecyclerView>(R.id.library_expand_list)
        val listed = awaitOnMainLooper { games.childCount == 1 && games.getChildAt(0).contentDescription == "Notes" }
        // The database outlives this test in the run: the row is marked removed for the next.
        val items = (app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl).gameItemRepository
        runBlocking { items.updateAll(items.getAllItems().onEach { it.removed = 1 }) }
        assertTrue(listed)
    }

    @Test
    fun anAppInMyGamesIsNotOfferedAgain() {
        AppStart.Screen.installPackages(app, "com.example.notes:Notes")
        val items = (app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl).gameItemRepository
        runBlocking { items.insertAll(listOf(GameItem("com.example.notes", itemType = 0, gameName = "Notes"))) }

        val activity = Robolectric.buildActivity(LibraryAddActivity::class.java, Intent(app, LibraryAddActivity::class.java)).setup().get()
        // The list goes once the load has ended with no app to add.
        val offered = !awaitOnMainLooper { activity.findViewById<View>(R.id.recycler_view).visibility == View.GONE }
        runBlocking { items.updateAll(items.getAllItems().onEach { it.removed = 1 }) }
        assertEquals(false, offered)
    }

    @Test
    fun withNoAppsToAddTheNoItemViewShows() {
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
