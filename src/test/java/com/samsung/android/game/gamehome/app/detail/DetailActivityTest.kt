/*
 * Opens DetailActivity with a DetailActivityArgs bundle for the app's own package and checks what
 * the nav graph set up. It checks the fragment's arguments, its injected logger, its list adapter
 * and the view model's installed flag, then waits for the progress indicator to go. It also checks
 * that the activity finishes when given no arguments. Finally, it checks that a null storeType
 * survives a round trip through the other DetailActivityArgs, imported as NullableStoreTypeArgs.
 */
package com.samsung.android.game.gamehome.app.detail

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.detail.DetailActivityArgs as NullableStoreTypeArgs

/**
 * The game detail screen as the main list opens it: DetailActivity with DetailActivityArgs hosts
 * nav_graph_detail, whose DetailFragment the graph injects.
 */
@RunWith(RobolectricTestRunner::class)
class DetailActivityTest {

    @Test
    fun detailIntentShowsTheGameThroughTheGraph() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        // The app's own package is installed (and enabled) on the test device.
        val args = DetailActivityArgs(GameType.values()[0], app.packageName, "", "", "")
        val intent = Intent(app, DetailActivity::class.java).putExtras(args.toBundle())
        val activity = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as DetailFragment
        assertEquals(app.packageName, DetailFragmentArgs.fromBundle(fragment.requireArguments()).packageName)
        assertNotNull(fragment.urecaLogger)
        // assertSame requires the list to use the very adapter instance the fragment holds, not
        // merely an equal one.
        assertSame(fragment.adapter, fragment.binding.detailList.adapter)
        val viewModel = ViewModelProvider(fragment)[DetailViewModel::class.java]
        assertTrue(viewModel.isInstalled.value)

        // The detail request runs (the test has no game server): the progress gives way to the
        // no-data text once the load ends.
        val progress = fragment.binding.progress.progressBar
        // Polls up to 300 times at 100 ms, about thirty seconds in all. It sleeps before each idle
        // so the request's background work can finish and post its result back.
        for (i in 0 until 300) {
            if (progress.visibility == View.GONE) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(View.GONE, progress.visibility)
        assertEquals(View.VISIBLE, fragment.binding.noItem.visibility)
    }

    @Test
    fun withoutAPackageTheActivityCloses() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        // Built from an intent with no extras, so no args reach the activity.
        val activity = Robolectric.buildActivity(DetailActivity::class.java, Intent(app, DetailActivity::class.java)).setup().get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun argsWithoutAStoreTypeSurviveTheirBundle() {
        val args = NullableStoreTypeArgs(GameType.values()[0], "p", "", null, "")
        // Round-trips the args through toBundle and fromBundle; a null storeType must come back as
        // null.
        assertNull(NullableStoreTypeArgs.fromBundle(args.toBundle()).storeType)
    }
}
