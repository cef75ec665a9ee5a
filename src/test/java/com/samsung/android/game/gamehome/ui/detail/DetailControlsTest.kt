/*
 * Drives the game detail page through Robolectric, with StandInServer serving data from
 * stubs/server for the whole class. Each screen test installs packages, launches home with gos and
 * online set, builds an activity, then alternates taps and waits. idleUntil pumps the main looper
 * until a condition holds or 20 seconds pass. rowView and titledRows scroll a RecyclerView so that
 * rows bound only near the viewport exist before a lookup, tap waits out the repeat guard before
 * clicking, and started polls for the next started intent. Each checked intent is fed back into
 * Robolectric.buildActivity to go one screen further.
 */
package com.samsung.android.game.gamehome.ui.detail

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.AppStart
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.MainScreens
import com.samsung.android.game.gamehome.domain.utility.GalaxyStorePromotionTextUtil
import com.samsung.android.game.gamehome.domain.utility.GalaxyStoreTargetedPromotionUtil
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.ui.main.detail.DetailActivity as MainDetailActivity
import com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking.GalaxyRankingListActivity
import com.samsung.android.game.gamehome.ui.main.video.YouTubeListActivity
import com.samsung.android.game.gamehome.ui.main.video.YouTubePlayerActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.io.File

/**
 * The Koin-era detail page's rank and video rows, with the game, its genre rank and its videos from the server's
 * stand-in: each row's tap opens the screen that the page's navigator starts, which shows the game's ranking or videos;
 * the ranking's game row opens the game's own detail screen, whose related games are the genre's others.
 */
@RunWith(RobolectricTestRunner::class)
class DetailControlsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Starts once per class, before any test builds a screen; the second directory sits
            // under the gamehome.target system property, or under "target" when it is unset.
            StandInServer.start(File("stubs/server"), File(System.getProperty("gamehome.target", "target"), "standin"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }

    /**
     * The tests use the application as the context for installs, intents and package manager
     * queries.
     */
    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()

    /**
     * Polls instead of idling once: each turn runs the queued main-looper tasks, then sleeps 50 ms
     * so that work on other threads can post its results. The loop gives up after 20 s without
     * failing, so the caller's next assertion is what reports a condition that never held.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // One more idle runs whatever was posted during the last sleep, even when the condition
        // already held or the deadline passed.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Installs the game and YouTube, launches home online, then opens the page for the game with a
     * null third argument.
     */
    private fun openDetail(): DetailActivity {
        AppStart.Screen.installPackages(app, "com.standin.blockpuzzle:Block Puzzle:game,com.google.android.youtube:YouTube")
        MainScreens.launchHome(gos = true)
        MainScreens.setOnline(true)
        val intent = DetailActivity.createIntentForPackage(app, "com.standin.blockpuzzle", null)
        // setup() runs create, start and resume, so the page begins loading before the wait on the
        // progress view.
        val activity = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        idleUntil { activity.findViewById<View>(R.id.progress).visibility != View.VISIBLE }
        return activity
    }

    /** The row's view, once the page's list has scrolled to the row that holds it. */
    private fun rowView(activity: DetailActivity, id: Int): View {
        // A view deep in the page exists only once its row is bound, so each position is scrolled
        // to and idled once (idleUntil { true } is a single idle pass) before the lookup.
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            idleUntil { true }
            // Returns whichever match the activity's view tree finds first, which need not be the
            // row just scrolled to.
            activity.findViewById<View>(id)?.let { return it }
        }
        // Reached only after every position has been scrolled to without a match.
        throw AssertionError("no row holds the view")
    }

    /** The list's rows that show a title, by that title, once the list has scrolled to each. */
    private fun titledRows(activity: AppCompatActivity, listId: Int): Map<String, View> {
        val list = activity.findViewById<RecyclerView>(listId)
        val rows = linkedMapOf<String, View>()
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            idleUntil { true }
            // A position whose holder is still not attached after the scroll is skipped.
            val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            // Rows without a title view are left out; if two rows share a title, the later row's
            // view is kept under the first row's place in the map's order.
            row.findViewById<TextView>(R.id.title)?.let { rows[it.text.toString()] = row }
        }
        return rows
    }

    /** A tap half a second or more after the last: the screens drop a start that follows another sooner. */
    private fun tap(view: View) {
        // 600 ms leaves 100 ms of margin over the half-second guard.
        Thread.sleep(600)
        view.performClick()
        // performClick runs the listener at once; the idle then runs whatever the listener posted.
        idleUntil { true }
    }

    private fun started(activity: AppCompatActivity): Intent {
        // Peeking waits without taking the intent off the queue; nextStartedActivity then removes
        // it, so a second call returns the following start.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // If nothing was started within 20 s, the null fails here, because it is returned as a
        // non-null Intent.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun rankRowOpensTheGenreRanking() {
        val detail = openDetail()
        tap(rowView(detail, R.id.ranking_layout))
        val ranking = started(detail)
        assertEquals(GalaxyRankingListActivity::class.java.name, ranking.component?.className)
        assertEquals("GENRE", ranking.getStringExtra("type"))
        assertEquals("PUZZLE", ranking.getStringExtra("id"))
        // Rank 1 is the game's place in its genre, as the served data gives it.
        assertEquals(1, ranking.getIntExtra("rank", -1))

        // The intent that the detail page started is replayed into a real list activity, so its
        // extras are what drive the list's content.
        val list = Robolectric.buildActivity(GalaxyRankingListActivity::class.java, ranking).setup().get()
        idleUntil { list.findViewById<TextView>(R.id.title) != null }
        // The header shows the genre's display name, Puzzle, rather than the PUZZLE id that the
        // intent carries.
        assertEquals("Puzzle", list.findViewById<TextView>(R.id.common_game_lists_title).text.toString())
        assertEquals("Block Puzzle", list.findViewById<TextView>(R.id.title).text.toString())

        // The list's game row opens the game's detail screen, which the manifest declares.
        tap(list.findViewById(R.id.common_theme_item_layout))
        val game = started(list)
        assertEquals(MainDetailActivity::class.java.name, game.component?.className)
        // resolveActivity returns null for a component that the manifest does not declare, which
        // the started intent alone would not show.
        assertNotNull(app.packageManager.resolveActivity(game, 0))
        val page = Robolectric.buildActivity(MainDetailActivity::class.java, game).setup().get()
        idleUntil { page.findViewById<View>(R.id.progress).visibility != View.VISIBLE }
        assertEquals("Block Puzzle", page.findViewById<TextView>(R.id.game_title).text.toString())
    }

    @Test
    fun videoRowPlaysTheVideoAndOpensTheGamesVideos() {
        val detail = openDetail()
        tap(rowView(detail, R.id.thumbnail))
        // The thumbnail's tap starts the player with the video id v1.
        assertEquals("v1", started(detail).getStringExtra(YouTubePlayerActivity.KEY_VIDEO_ID))
        // The tapped video is kept as watched for the game.
        val settings = GlobalContext.get().get<GameLauncherSettings>()
        // Watched videos are kept as package/videoId entries inside one string setting; the wait
        // gives the write time to land before the assertion reads it.
        idleUntil { settings.getStringValue("pref_data_viewed_video_list").contains("com.standin.blockpuzzle/v1") }
        assertTrue(settings.getStringValue("pref_data_viewed_video_list").contains("com.standin.blockpuzzle/v1"))

        // The more control opens the game's whole video list, a screen separate from the player.
        tap(rowView(detail, R.id.more))
        val videos = started(detail)
        assertEquals(YouTubeListActivity::class.java.name, videos.component?.className)
        val list = Robolectric.buildActivity(YouTubeListActivity::class.java, videos).setup().get()
        // The list counts as loaded only once its loading view is GONE; INVISIBLE would keep the
        // wait going.
        idleUntil { list.findViewById<View>(R.id.loading).visibility == View.GONE }
        val title = list.findViewById<TextView>(R.id.youtube_title)
        assertEquals("Block Puzzle: ten rows at once", title.text.toString())
        tap(list.findViewById(R.id.layout))
        // Both paths, the thumbnail and the list's entry, reach the player with the same id v1.
        assertEquals("v1", started(list).getStringExtra(YouTubePlayerActivity.KEY_VIDEO_ID))
    }

    @Test
    fun relatedGamesOpenTheirPagesAndTheGenreRanking() {
        // Only the game is installed here, and its page is reached from the genre ranking instead
        // of through DetailActivity.
        AppStart.Screen.installPackages(app, "com.standin.blockpuzzle:Block Puzzle:game")
        MainScreens.launchHome(gos = true)
        MainScreens.setOnline(true)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The plain host only gives start() an activity to start from; its started intent is then
        // replayed, so the test begins at the genre ranking with FromDetail as the source.
        GalaxyRankingListActivity.start(host, "GENRE", "PUZZLE", "FromDetail")
        val ranking = Robolectric.buildActivity(GalaxyRankingListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idleUntil { ranking.findViewById<TextView>(R.id.title) != null }
        tap(titledRows(ranking, R.id.recycler_view).getValue("Block Puzzle"))
        val page = Robolectric.buildActivity(MainDetailActivity::class.java, started(ranking)).setup().get()
        idleUntil { page.findViewById<View>(R.id.progress).visibility != View.VISIBLE }
        // The related rows can appear after the progress view hides, so the list is scanned again
        // until a Jewel Match row exists.
        idleUntil { "Jewel Match" in titledRows(page, R.id.recyclerview) }

        // Below the game, the genre's other games, ranked: a tap opens that game's page.
        val related = titledRows(page, R.id.recyclerview)
        // The keys in the message show which titles were found if the check fails; the group
        // header, Puzzle, is in the map because it also has a title view.
        assertTrue(related.keys.toString(), related.keys.containsAll(listOf("Puzzle", "Bubble Pop", "Jewel Match")))
        // The page's own game is not among its related games.
        assertFalse("Block Puzzle" in related)
        tap(related.getValue("Jewel Match"))
        val game = Robolectric.buildActivity(MainDetailActivity::class.java, started(page)).setup().get()
        idleUntil { game.findViewById<View>(R.id.progress).visibility != View.VISIBLE }
        assertEquals("Jewel Match", game.findViewById<TextView>(R.id.game_title).text.toString())

        // The group's title opens its whole ranking, the genre's games.
        tap(related.getValue("Puzzle"))
        val more = Robolectric.buildActivity(GalaxyRankingListActivity::class.java, started(page)).setup().get()
        idleUntil { more.findViewById<TextView>(R.id.title) != null }
        assertEquals("Puzzle", more.findViewById<TextView>(R.id.common_game_lists_title).text.toString())
        // keys.toList() follows the adapter's order, so the ranking must list the three games in
        // exactly this order.
        assertEquals(listOf("Block Puzzle", "Bubble Pop", "Jewel Match"), titledRows(more, R.id.recycler_view).keys.toList())
    }

    @Test
    fun storeMarketingTextIsNoTargetedPromotionOfTheGame() {
        // The store's personalization marketing texts and its targeted promotions are kept apart: a text for the game
        // is not the detail page's targeted promotion.
        GalaxyStorePromotionTextUtil.parseMarketingText(
            "<list><value key=\"hunId\">h1</value><value key=\"extraValue\">com.standin.blockpuzzle</value></list>"
        )
        // Parsing the XML of value elements yields one marketing text with hunId h1 for the
        // package.
        assertEquals(listOf("h1"), GalaxyStorePromotionTextUtil.getPersonalizationMarketingTextList().map { it.hunId })
        // The targeted lookup for the same package stays null, so a parsed marketing text does not
        // become a targeted promotion.
        assertNull(GalaxyStoreTargetedPromotionUtil.getTargetedMarketingText("com.standin.blockpuzzle"))
    }
}
