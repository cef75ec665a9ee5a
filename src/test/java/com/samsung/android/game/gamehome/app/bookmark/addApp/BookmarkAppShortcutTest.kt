package com.samsung.android.game.gamehome.app.bookmark.addApp

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.AppStart
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.bookmark.BookmarkActivity
import com.samsung.android.game.gamehome.app_domain.usecase.bookmark.DeleteBookmarksUseCase
import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.test.core.content.pm.PackageInfoBuilder

/**
 * An app shortcut added to the bookmarks the way the list's add button goes: the type page's "App shortcut",
 * the installed (non-game) apps' page, then the add-app page, whose save stores the named shortcut to that app.
 * The apps' page leaves out the games that the game optimizer reports.
 */
@RunWith(RobolectricTestRunner::class)
class BookmarkAppShortcutTest {

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
    private val bookmarks = (app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl)
        .bookmarkRepositoryProvider.get() as BookmarkRepository

    private fun stored() = runBlocking { bookmarks.observeAll().first() }.filter { it.isApp && it.itemUrl == "com.example.notes" }

    /** The database outlives a test in the run: the bookmark is deleted for the next. */
    @After
    fun forget() {
        runBlocking { DeleteBookmarksUseCase(bookmarks).deleteBookmarks(stored()) }
    }

    private fun awaitOnMainLooper(condition: () -> Boolean) {
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /** Taps the row at [position] of the shown page's list (bound by the page's own adapter), once it is listed. */
    private fun tapRow(host: NavHostFragment, position: Int) {
        val list = host.childFragmentManager.fragments.last().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        awaitOnMainLooper { (list.adapter?.itemCount ?: 0) > position }
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val row = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(row, position)
        row.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun appPickedFromTheInstalledAppsIsSavedAsAShortcut() {
        // A device with a notes app (a launcher activity) and no network.
        val device = shadowOf(app.packageManager)
        device.installPackage(PackageInfoBuilder.newBuilder().setPackageName("com.example.notes").build()
            .apply { applicationInfo.nonLocalizedLabel = "Notes" })
        val launcher = ComponentName("com.example.notes", "com.example.notes.MainActivity")
        device.addActivityIfNotPresent(launcher)
        device.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // As on a machine without the game optimizing service: its bind is refused.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        shadowOf(app).declareActionUnbindable("com.samsung.android.game.gos.IGosService")

        val activity = Robolectric.buildActivity(BookmarkActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        host.navController.navigate(R.id.action_bookmark_list_to_selectType)
        shadowOf(Looper.getMainLooper()).idle()

        tapRow(host, 2) // App shortcut
        assertEquals(R.id.BookmarkSelectAppFragment, host.navController.currentDestination?.id)
        tapRow(host, 0) // Notes, the only app
        assertEquals(R.id.BookmarkAddAppFragment, host.navController.currentDestination?.id)

        // The user names the shortcut, then saves.
        val page = host.childFragmentManager.fragments.last().requireView()
        page.findViewById<android.widget.EditText>(R.id.input_field).setText("My notes")
        page.findViewById<View>(R.id.save_button).performClick()
        awaitOnMainLooper { stored().isNotEmpty() }
        assertEquals(listOf("My notes"), stored().map { it.itemName })
    }

    @Test
    fun gamesThatTheOptimizerReportsAreNotOfferedAsApps() {
        AppStart.Screen.installPackages(app, "com.example.notes:Notes,com.example.racer:Racer:game")
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        AppStart.Screen.bindGameOptimizer(app)

        val activity = Robolectric.buildActivity(BookmarkActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        host.navController.navigate(R.id.action_bookmark_list_to_selectType)
        shadowOf(Looper.getMainLooper()).idle()
        tapRow(host, 2) // App shortcut

        val list = host.childFragmentManager.fragments.last().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        awaitOnMainLooper { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter?.itemCount)
    }
}
