/*
 * Starts the app's server-backed screens under Robolectric against StandInServer, which the
 * companion object starts once before this class's tests and stops after the last one. Each test
 * goes through start, which makes the listed service binds fail and builds the activity with
 * string extras. shownTexts then advances the main looper and collects the visible texts until
 * that test's condition holds or its rounds run out. The assertions then check the collected
 * texts, an adapter's item count or a view's width.
 */
package com.samsung.android.game.gamehome

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.app.category.CategoryGamesActivity
import com.samsung.android.game.gamehome.app.detail.DetailActivity
import com.samsung.android.game.gamehome.app.event.EventActivity
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubeListActivity
import com.samsung.android.game.gamehome.app.notice.NoticeActivity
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
import java.time.Duration

/**
 * The screens that the app's servers fill, started as the program starts them, against the
 * stand-in server (stubs/server), which the JVM reaches through its proxy and trust settings.
 */
@RunWith(RobolectricTestRunner::class)
class StandInScreensTest {

    /**
     * Class-level hooks, so one server process serves every test in this class.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The output directory comes from the gamehome.target system property, falling back to
            // "target", with a standin folder inside it.
            StandInServer.start(File("stubs/server"), File(System.getProperty("gamehome.target", "target"), "standin"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()

    /**
     * Every extra is put as a String, so a value such as "cardPosition" to "1" reaches the
     * activity as the text "1", not as a number.
     */
    private fun start(type: Class<out Activity>, extras: Map<String, String> = emptyMap()): Activity {
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        for (action in listOf("com.samsung.android.game.gos.IGosService", "com.dorlerio.gameservice.IGameService",
                "com.solvalor.action.samsungaccount.REQUEST_SERVICE")) {
            // Robolectric then answers bindService for an intent with this action with false, so
            // the screen goes on without that service.
            shadowOf(app).declareActionUnbindable(action)
        }
        val intent = Intent(app, type)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        // setup drives the activity through create, start, resume and making it visible before it
        // is returned.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The texts the screen shows, once [done] holds for them (within 30 s of the main looper's time). */
    private fun shownTexts(activity: Activity, done: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        // At most 300 rounds: each moves the looper clock 100 ms, which gives the 30 s of looper
        // time, and sleeps 50 ms of real time so work on other threads can post its results.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            texts = texts(activity.window.decorView)
            if (done(texts)) break
            Thread.sleep(50)
        }
        // When the condition never holds, the last texts are returned, and the caller's assertion
        // message then shows what was on screen.
        return texts
    }

    /**
     * Depth-first over the view tree; a view that is INVISIBLE or GONE drops its whole subtree,
     * and any TextView subclass, such as a Button, counts as text.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun detailScreenShowsTheStandInsGame() {
        val activity = start(DetailActivity::class.java, mapOf("packageName" to "com.standin.blockpuzzle"))
        val texts = shownTexts(activity) { "Block Puzzle" in it }
        assertTrue(texts.toString(), "Block Puzzle" in texts && "Stand-in Studio" in texts)
    }

    @Test
    fun detailOfAPackageTheServerDoesNotKnowShowsNoData() {
        val activity = start(DetailActivity::class.java, mapOf("packageName" to "com.standin.unknown"))
        val texts = shownTexts(activity) { app.getString(R.string.detail_no_data) in it }
        assertTrue(texts.toString(), app.getString(R.string.detail_no_data) in texts)
    }

    @Test
    fun noticeListShowsTheNoticesOfTheDevicesCountry() {
        val activity = start(NoticeActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.notice_list)
        // The first wait only needs the adapter to hold items; the texts are awaited again below
        // because rows are bound after the count changes.
        shownTexts(activity) { (list.adapter?.itemCount ?: 0) > 0 }
        // The device's country (CC) is the app's default, SWE: the Korea-only notice is not sent.
        assertEquals(2, list.adapter!!.itemCount)
        val texts = shownTexts(activity) { "Maintenance on Sunday" in it }
        assertTrue(texts.toString(), "Maintenance on Sunday" in texts)
    }

    @Test
    fun categoryScreenShowsTheCategoriesAndTheGamesOfTheChosenOne() {
        val activity = start(CategoryGamesActivity::class.java,
            mapOf("categoryType" to "GENRE", "categoryItemId" to "PUZZLE", "categoryRcuId" to "rcu-puzzle", "cardPosition" to "1"))
        // "Bubble Pop" is awaited as the sign that the chosen category's games have loaded.
        val texts = shownTexts(activity) { "Bubble Pop" in it }
        assertTrue(texts.toString(), listOf("Puzzle", "Block Puzzle", "Bubble Pop").all { it in texts })
        assertTrue(texts.toString(), "Road Racer" !in texts)
    }

    @Test
    fun videoListShowsTheSlotsVideosAtTheVideoWidth() {
        val activity = start(YoutubeListActivity::class.java, mapOf("rcuId" to "rcu-videos", "cardPosition" to "0"))
        val texts = shownTexts(activity) { "Road Racer: the mountain track" in it }
        assertTrue(texts.toString(), "Block Puzzle: ten rows at once" in texts && "Road Racer: the mountain track" in texts)
        // Each thumbnail is as wide as a video item (on this narrow screen, the dimension's cap).
        val thumbnail = activity.findViewById<View>(R.id.image)
        assertEquals(app.resources.getDimensionPixelSize(R.dimen.subpage_contents_curation_video_width), thumbnail.layoutParams.width)
    }

    @Test
    fun eventListShowsTheServersRunningEvents() {
        val activity = start(EventActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.benefit_recycler_view)
        // The count is read only after the adapter has at least one item, so an empty list fails
        // the wait rather than the count.
        shownTexts(activity) { (list.adapter?.itemCount ?: 0) > 0 }
        // Of the three events, the one that has ended is not shown.
        assertEquals(2, list.adapter!!.itemCount)
    }
}
