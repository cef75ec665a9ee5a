package com.samsung.android.game.gamehome.app.main

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.AppStart
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.MainScreens
import com.samsung.android.game.gamehome.app.bravefen.BraveFenActivity
import com.samsung.android.game.gamehome.app.category.CategoryGamesActivity
import com.samsung.android.game.gamehome.app.detail.DetailActivity
import com.samsung.android.game.gamehome.app.event.EventActivity
import com.samsung.android.game.gamehome.app.instantdetail.InstantDetailActivity
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubeListActivity
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubePlayerActivity
import com.samsung.android.game.gamehome.app.mygames.MyGamesActivity
import com.samsung.android.game.gamehome.app.profile.ProfileActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.io.File
import java.time.Duration

/**
 * The main screen's taps, on the README's start (a signed-in device with two games, the stand-in
 * server's cards): each tap goes through the card's binder, the fragment's listener and the
 * navigator to the screen it starts, with the extras that screen reads.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenRoutesTest {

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

    private val app = MainScreens.app

    private fun home(): NavHostFragment {
        AppStart.Screen.installPackages(app, "com.standin.blockpuzzle:Block Puzzle:game,com.example.racer:Racer:game")
        MainScreens.signIn("player@example.com")
        return MainScreens.launch(online = true, gos = true).also { MainScreens.await(it, R.id.MainFragment) }
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The view of the main list's card whose header title reads [title], scrolled into the list. */
    private fun card(host: NavHostFragment, title: String): View {
        val list = host.requireView().findViewById<RecyclerView>(R.id.contents_list)
        repeat(300) {
            for (position in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(position)
                idle()
                (0 until list.childCount).map(list::getChildAt).firstOrNull { child ->
                    child.findViewById<View>(R.id.header)?.let { views(it) }.orEmpty().any { (it as? TextView)?.text?.toString() == title }
                }?.let { return it }
            }
            idle()
        }
        throw AssertionError("no card $title")
    }

    /** The item of the card's inner list that shows [text]. */
    private fun item(card: View, text: String): View {
        repeat(200) {
            views(card).drop(1).firstOrNull { it.parent is RecyclerView && views(it).any { v -> (v as? TextView)?.text?.toString() == text } }?.let { return it }
            idle()
        }
        throw AssertionError("no view showing $text")
    }

    /** Taps [view], which has room on the screen for a finger, and gives the activity that the tap starts. */
    private fun tap(view: View): Intent {
        // A picture takes its room once it has loaded.
        repeat(100) { if (view.width == 0 || view.height == 0) idle() }
        assertTrue("no room to tap: $view", view.width > 0 && view.height > 0)
        while (shadowOf(app).nextStartedActivity != null) Unit
        view.performClick()
        repeat(200) {
            idle()
            shadowOf(app).nextStartedActivity?.let { return it }
        }
        throw AssertionError("the tap started nothing")
    }

    @Test
    fun myGamesCardStartsAGameAndItsHeaderOpensMyGames() {
        val host = home()
        val card = card(host, app.getString(R.string.main_home_my_games_card_header))
        val racer = tap(item(card, "Racer"))
        assertEquals(ComponentName("com.example.racer", "com.example.racer.MainActivity"), racer.component)
        // Its name opens its detail page.
        assertEquals("com.example.racer", tap(item(card, "Racer").findViewById(R.id.game_name_container)).getStringExtra("packageName"))
        assertEquals(MyGamesActivity::class.java.name, tap(card.findViewById(R.id.header)).component!!.className)
    }

    @Test
    fun gameCellOpensItsDetailAndTheHeaderTheCardsList() {
        val host = home()
        val card = card(host, "New for you")
        val detail = tap(item(card, "Block Puzzle").findViewById(R.id.header))
        assertEquals(DetailActivity::class.java.name, detail.component!!.className)
        assertEquals("com.standin.blockpuzzle", detail.getStringExtra("packageName"))
        assertEquals("1001", detail.getStringExtra("gameId"))
        // Its picture plays it: the game stands on this device.
        val game = tap(item(card, "Block Puzzle").findViewById(R.id.thumbnail_container))
        assertEquals("com.standin.blockpuzzle", game.component!!.packageName)

        val list = tap(card.findViewById(R.id.header))
        assertEquals(BraveFenActivity::class.java.name, list.component!!.className)
        assertEquals("rcu-new", list.getStringExtra("rcuId"))
        assertEquals("New for you", list.getStringExtra("rcuTitle"))
    }

    @Test
    fun instantPlayCellOpensInstantDetail() {
        val host = home()
        val card = card(host, "Play instantly")
        val detail = tap(item(card, "Bubble Pop").findViewById(R.id.header))
        assertEquals(InstantDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("2001", detail.getStringExtra("id"))
        // Its picture plays it in the store's instant player.
        val play = tap(item(card, "Bubble Pop").findViewById(R.id.thumbnail_container))
        assertEquals("samsungapps://instantplays/play", play.data.toString().substringBefore('?'))
        assertEquals("2001", play.data!!.getQueryParameter("id"))
    }

    @Test
    fun videoOpensThePlayerAndTheHeaderTheVideoList() {
        val host = home()
        val card = card(host, "Watch and play")
        val player = tap(item(card, "Block Puzzle: ten rows at once"))
        assertEquals(YoutubePlayerActivity::class.java.name, player.component!!.className)
        assertNotNull(player.getStringExtra("video_id"))

        val list = tap(card.findViewById(R.id.header))
        assertEquals(YoutubeListActivity::class.java.name, list.component!!.className)
        assertEquals("rcu-videos", list.getStringExtra("rcuId"))
    }

    @Test
    fun categoryCardAndItsCategoriesOpenTheCategoryPage() {
        val host = home()
        val card = card(host, app.getString(R.string.main_contents_curation_category_header_title))
        // A category opens the page on it, the header on the card's first; each page lists the games of its category alone.
        for ((view, category, game, other) in listOf(listOf(item(card, "Sports"), "Sports", "Kick Off", "Block Puzzle"),
                listOf(card.findViewById<View>(R.id.header), "Puzzle", "Block Puzzle", "Kick Off"))) {
            val opened = tap(view as View)
            assertEquals("rcu-categories", opened.getStringExtra("categoryRcuId"))
            // The page stays open on the category it was handed.
            val page = Robolectric.buildActivity(CategoryGamesActivity::class.java, opened).setup().get()
            assertFalse(page.isFinishing)
            fun shown(id: Int) = views(page.findViewById(id)).filterIsInstance<TextView>().filter { it.isShown }
            // The categories load apart from the games, and take their selection after a diff off the main thread.
            repeat(300) { if (shown(R.id.game_list).none { it.text == game } || shown(R.id.category_list).none { it.text == category && it.isSelected }) idle() }
            assertTrue(shown(R.id.category_list).single { it.text == category }.isSelected)
            assertTrue(shown(R.id.game_list).any { it.text == game } && shown(R.id.game_list).none { it.text == other })
        }
    }

    @Test
    fun toolbarOpensTheProfileAndTheEvents() {
        val host = home()
        val view = host.requireView()
        assertEquals(EventActivity::class.java.name, tap(view.findViewById(R.id.event_container)).component!!.className)
        assertEquals(ProfileActivity::class.java.name, tap(view.findViewById(R.id.toolbar_profile)).component!!.className)
    }
}
