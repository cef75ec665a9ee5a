/*
 * Saves four installed games, one of them pinned, through the injected repository, and opens
 * MyGamesActivity. A lifecycle callback registered for child managers catches MyGamesFragment. The
 * test checks the stored order, then taps the more menu and picks Sort games and then Alphabetical
 * from the popup menus, and waits for the view model's list to change. The finally block marks the
 * saved rows removed whether the test passes or fails.
 */
package com.samsung.android.game.gamehome.app.mygames

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/**
 * The library's sort menu: "Alphabetical" stores the unpinned games in name order (case aside),
 * while a pinned game stays first; the list follows the stored order.
 */
@RunWith(RobolectricTestRunner::class)
class MyGamesSortTest {

    @Test
    fun alphabeticalSortKeepsThePinnedGameFirst() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        // Only installed packages are listed.
        listOf("pinned", "alpha", "bravo", "charlie").forEach { name ->
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = "com.example.$name"
                applicationInfo = ApplicationInfo().apply { packageName = "com.example.$name" }
            })
        }
        val games = (app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl).gameItemRepository
        // Before the sort, the pinned game comes first and the rest follow order ids 1, 2, 3:
        // pinned, charlie, bravo, alpha. Zulu has the largest order id and the last name, so it
        // can stay first only because of its pin. "alpha" is lower case, so a case-sensitive sort
        // would put it after "Charlie", since 'a' sorts after 'C'.
        val items = listOf(
            GameItem("com.example.pinned", itemType = 0, orderId = 9, gameName = "Zulu", pinned = 1),
            GameItem("com.example.charlie", itemType = 0, orderId = 1, gameName = "Charlie"),
            GameItem("com.example.bravo", itemType = 0, orderId = 2, gameName = "Bravo"),
            GameItem("com.example.alpha", itemType = 0, orderId = 3, gameName = "alpha"),
        )
        runBlocking { games.saveItems(items) }
        try {
            sortAlphabetically()
        } finally {
            // The database outlives this test in the run: the rows are marked removed for the next.
            runBlocking { games.updateAll(items.onEach { it.removed = 1 }) }
        }
    }

    private fun sortAlphabetically() {
        val controller = Robolectric.buildActivity(MyGamesActivity::class.java)
        val shown = mutableListOf<Fragment>()
        // The callback is registered before setup() so that it sees the fragment's view being
        // created. true makes it cover child managers, where the nav host places MyGamesFragment.
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                    shown += f
                }
            },
            true
        )
        controller.setup()
        val fragment = shown.filterIsInstance<MyGamesFragment>().single()
        fun listed() = fragment.viewModel.libraryGames.value.orEmpty().map { it.packageName.removePrefix("com.example.") }
        // Waits until all four games are listed before the first check.
        awaitOnMainLooper { listed().size == 4 }
        assertEquals(listOf("pinned", "charlie", "bravo", "alpha"), listed())

        // More menu > Sort games > Alphabetical.
        fragment.requireView().findViewById<View>(R.id.library_title_menu).performClick()
        // Each tap opens a new popup menu and pick acts on the latest one, so the calls must run
        // in this order.
        pick(R.id.sort_games)
        pick(R.id.alphabetical)

        // Sorting ignores case: alpha, bravo, charlie, with the pinned Zulu kept first.
        awaitOnMainLooper { listed() == listOf("pinned", "alpha", "bravo", "charlie") }
        assertEquals(listOf("pinned", "alpha", "bravo", "charlie"), listed())
    }

    /** Picks an item of the popup menu shown last, as a tap on it does. */
    private fun pick(itemId: Int) {
        val menu: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the menu's click listener directly with the item found by id. An id that the menu
        // lacks makes findItem return null.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(itemId))
    }

    /**
     * Polls the same way as in the pin test, up to 250 rounds of idling and a 20 ms sleep. It
     * returns quietly on timeout, and the assertEquals that follows reports the failure.
     */
    private fun awaitOnMainLooper(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }
}
