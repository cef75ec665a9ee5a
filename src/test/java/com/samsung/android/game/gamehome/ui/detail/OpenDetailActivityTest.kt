package com.samsung.android.game.gamehome.ui.detail

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.AppStart
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.MainScreens
import com.samsung.android.game.gamehome.discord.ui.main.list.DiscordBindUtils
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.io.File

/**
 * The Discord list's game link: DiscordBindUtils.openDetailActivity starts the Koin-era detail screen by its
 * component name; the manifest declares it, its page resolves its view model from the Koin graph that the
 * application starts, and it shows the game that the app's server (its stand-in) describes; the game is
 * installed on the device, and so in the library, so the page offers Play, which launches it.
 */
@RunWith(RobolectricTestRunner::class)
class OpenDetailActivityTest {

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

    @Test
    fun openDetailActivityShowsTheGame() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        // The game is installed; the main screen's launch has put it in the library, as before any
        // list of the app opens.
        AppStart.Screen.installPackages(app, "com.standin.blockpuzzle:Block Puzzle:game")
        MainScreens.launchHome(gos = true)
        MainScreens.setOnline(true)
        // As from the Discord list's rows, whose context is the hosting activity.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DiscordBindUtils.openDetailActivity(host, "com.standin.blockpuzzle", "https://cdn.standin.example/images/icon.png")

        val started = shadowOf(host).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, started.component?.className)
        assertNotNull(app.packageManager.resolveActivity(started, 0))

        val activity = Robolectric.buildActivity(DetailActivity::class.java, started).setup().get()
        val progress = activity.findViewById<View>(R.id.progress)
        val deadline = System.currentTimeMillis() + 20_000
        while (progress.visibility == View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.findFragmentById(android.R.id.content)
        assertTrue(page.toString(), page is DetailFragment && page.isResumed)
        assertSame(page!!.requireView().findViewById<Toolbar>(R.id.toolbar), activity.findViewById<Toolbar>(R.id.toolbar))
        assertEquals(View.GONE, progress.visibility)
        assertEquals("Block Puzzle", activity.findViewById<TextView>(R.id.game_title)?.text?.toString())
        assertEquals(activity.getString(R.string.button_play), activity.findViewById<TextView>(R.id.download_button).text.toString())

        // Play launches the game's launcher activity (after the screens' half-second repeat-tap guard).
        Thread.sleep(600)
        activity.findViewById<View>(R.id.download_button).performClick()
        val until = System.currentTimeMillis() + 20_000
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals("com.standin.blockpuzzle.MainActivity", shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
