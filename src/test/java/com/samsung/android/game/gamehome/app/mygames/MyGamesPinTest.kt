/*
 * Saves two installed games, alpha and bravo with order ids 0 and 1, through the app's injected
 * game item repository. It opens MyGamesActivity and waits until both the view model and the
 * RecyclerView show them in that order. A long press on the second tile opens a popup window; its
 * option list is laid out by hand, and the row showing the pin string is clicked. The view model
 * must then list bravo first. The finally block marks the saved rows removed whether the test
 * passes or fails.
 */
package com.samsung.android.game.gamehome.app.mygames

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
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

/**
 * A long press on a My Games tile opens its quick options; "Pin" there pins the game, which the library then lists
 * first.
 */
@RunWith(RobolectricTestRunner::class)
class MyGamesPinTest {

    @Test
    fun pinFromTheQuickOptionsPutsTheGameFirst() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        // Going through the generated component gives the same repository, and so the same
        // database, that the activity reads.
        val games = (app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl).gameItemRepository
        // Each game's package is installed as well as saved, because the library lists only
        // installed packages.
        val items = listOf("alpha", "bravo").mapIndexed { i, name ->
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = "com.example.$name"
                applicationInfo = ApplicationInfo().apply { packageName = "com.example.$name" }
            })
            GameItem("com.example.$name", itemType = 0, orderId = i.toLong(), gameName = name)
        }
        runBlocking { games.saveItems(items) }
        try {
            val activity = Robolectric.buildActivity(MyGamesActivity::class.java).setup().get()
            val library = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
                .childFragmentManager.fragments.filterIsInstance<MyGamesFragment>().single()
            fun listed() = library.viewModel.libraryGames.value.orEmpty().map { it.packageName.removePrefix("com.example.") }
            val list = activity.findViewById<RecyclerView>(R.id.library_expand_list)
            // Waits until both the view model and the list hold two games, so that child 1 is
            // bravo's tile.
            await { listed() == listOf("alpha", "bravo") && list.childCount == 2 }

            // Child 1 is bravo, the second game by order id.
            list.getChildAt(1).performLongClick()
            shadowOf(Looper.getMainLooper()).idle()
            val options = shadowOf(app as Application).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.center_recycler_view)
            // The test's popup window is not laid out on a screen: its option list is laid out here.
            options.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            options.layout(0, 0, 1000, 2000)
            // single() fails if no row shows the pin text, or if more than one does.
            val pin = (0 until options.childCount).map { options.getChildAt(it) }.single { row ->
                row.findAllText().contains(app.getString(R.string.library_quick_option_pin))
            }
            pin.performClick()

            // Once bravo is pinned it comes before alpha, even though its order id is larger.
            await { listed() == listOf("bravo", "alpha") }
            assertEquals(listOf("bravo", "alpha"), listed())
        } finally {
            // The database outlives this test in the run: the rows are marked removed for the next.
            runBlocking { games.updateAll(items.onEach { it.removed = 1 }) }
        }
    }

    /**
     * Collects the text of every TextView under this view, depth first. Other leaf views add
     * nothing.
     */
    private fun View.findAllText(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findAllText() }
        else -> emptyList()
    }

    /**
     * Idles the main looper and checks the condition up to 250 times, sleeping 20 ms between
     * tries. It returns as soon as the condition holds and simply returns on timeout.
     */
    private fun await(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }
}
