/*
 * Runs CategoryGamesActivity under Robolectric, with StandInServer started once for the class from
 * stubs/server. The first test checks that the four category extras become CategoryFragment's
 * arguments and set the toolbar title. The second puts a categories error on the kept view model,
 * recreates the activity, and checks that the list shows and the error does not. The third checks
 * that the activity finishes when it gets no extras. The service actions the app binds are
 * declared unbindable first, so each screen starts with those binds refused.
 */
package com.samsung.android.game.gamehome.app.category

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.MainScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.io.File

/**
 * The category screen as the main list opens it (MainContentsNavigator.navigateToCategoryGames):
 * the four category extras start nav_graph_category_games, whose CategoryFragment gets them as
 * its arguments and sets the category title on the toolbar.
 */
@RunWith(RobolectricTestRunner::class)
class CategoryGamesActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The output directory comes from the gamehome.target system property and falls back
            // to target when that property is unset.
            StandInServer.start(File("stubs/server"), File(System.getProperty("gamehome.target", "target"), "standin"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }

    @Test
    fun categoryExtrasOpenTheCategoryFragment() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        // As AppStart: the host has none of the device services the app binds, so each bind is refused.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        for (action in listOf("com.samsung.android.game.gos.IGosService", "com.dorlerio.gameservice.IGameService",
                "com.solvalor.action.samsungaccount.REQUEST_SERVICE")) {
            shadowOf(app).declareActionUnbindable(action)
        }
        val extras = Bundle().apply {
            putString("categoryType", "GENRE")
            putString("categoryItemId", "item1")
            putString("categoryRcuId", "rcu1")
            putString("cardPosition", "3")
        }
        val intent = Intent(app, CategoryGamesActivity::class.java).putExtras(extras)
        val activity = Robolectric.buildActivity(CategoryGamesActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment
        assertTrue(fragment is CategoryFragment)
        // Parses the fragment's arguments back into CategoryArgs and compares them with the four
        // extras in the same order. cardPosition stays the string "3" throughout.
        val args = CategoryArgs.fromBundle(fragment!!.requireArguments())
        assertEquals(CategoryArgs("GENRE", "item1", "rcu1", "3"), args)
        assertEquals(app.getString(R.string.home_category_title), activity.supportActionBar!!.title)
    }

    @Test
    fun gamesShownAgainAfterRecreationHideAnEarlierCategoriesError() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        for (action in listOf("com.samsung.android.game.gos.IGosService", "com.dorlerio.gameservice.IGameService")) {
            shadowOf(app).declareActionUnbindable(action)
        }
        MainScreens.setOnline(true)
        val intent = Intent(app, CategoryGamesActivity::class.java).putExtras(Bundle().apply {
            putString("categoryType", "GENRE"); putString("categoryItemId", "SPORTS")
            putString("categoryRcuId", "rcu1"); putString("cardPosition", "0") })
        val controller = Robolectric.buildActivity(CategoryGamesActivity::class.java, intent).setup()
        fun fragment() = (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as CategoryFragment
        // Waits up to 300 rounds of 20 ms for the view model's categories to load. Once they have
        // arrived, the remaining rounds do nothing.
        repeat(300) { if (fragment().viewModel.categories.value == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        // A failed categories load, kept by the view model; the screen is then recreated (e.g. rotated).
        fragment().viewModel.categoriesError.value = RuntimeException()
        // recreate destroys and rebuilds the activity. The fragment looked up afterwards is the
        // new one, and it must show the games the view model kept rather than the error set
        // before.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The kept games are submitted again after the kept error: the list shows, the error goes.
        assertEquals(View.GONE, controller.get().findViewById<View>(R.id.error).visibility)
        assertEquals(View.VISIBLE, controller.get().findViewById<View>(R.id.game_list).visibility)
    }

    @Test
    fun noExtrasFinishTheActivity() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val intent = Intent(app, CategoryGamesActivity::class.java)
        // Only create runs, not the full setup. The activity must be finishing from its creation
        // step alone when the intent carries no extras.
        val activity = Robolectric.buildActivity(CategoryGamesActivity::class.java, intent).create().get()

        assertTrue(activity.isFinishing)
    }
}
