package com.samsung.android.game.gamehome.app.bookmark.addWeb

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.bookmark.BookmarkActivity
import com.samsung.android.game.gamehome.app_domain.usecase.bookmark.DeleteBookmarksUseCase
import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Saving on the add-web screen (offline, so no icon is fetched): a new bookmark is stored and the
 * screen returns to the list; the same name and address again is refused with the failure toast
 * and the screen stays.
 */
@RunWith(RobolectricTestRunner::class)
class BookmarkAddWebSaveTest {

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
    private val bookmarks = (app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl)
        .bookmarkRepositoryProvider.get() as BookmarkRepository

    /** How many stored bookmarks have [name] (the process's database may hold other tests' rows). */
    private fun stored(name: String) = runBlocking { bookmarks.observeAll().first() }.count { it.itemName == name }

    /** From the list, opens the add-web screen with the fields filled in. */
    private fun open(host: NavHostFragment, name: String, address: String): BookmarkAddWebFragment {
        host.navController.navigate(
            R.id.action_bookmark_list_to_addWeb,
            bundleOf("isInAppDeeplink" to false, "isEditMode" to false, "editModeBookmarkId" to 0L, "webAdr" to address, "bookmarkName" to name)
        )
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.primaryNavigationFragment as BookmarkAddWebFragment
    }

    /** Opens the add-web screen with the fields filled in and taps save. */
    private fun save(host: NavHostFragment, name: String, address: String) =
        open(host, name, address).binding.bottomBar.saveButton.performClick()

    private fun awaitOnMainLooper(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    private fun openList(): NavHostFragment {
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        val activity = Robolectric.buildActivity(BookmarkActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
    }

    /** Leaving the address with no name fetches a title (offline: none); the name's spinner then goes. */
    @Test
    fun titleSpinnerIsGoneOnceTheTitleIsBack() {
        val screen = open(openList(), "", "https://games.example/guide")
        screen.binding.inputFieldName.requestFocus()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, screen.binding.progressBarName.root.visibility)
    }

    @Test
    fun sameNameAndAddressIsRefused() {
        try {
            val host = openList()
            save(host, "Guide", "https://games.example/guide")
            awaitOnMainLooper { host.navController.currentDestination?.id == R.id.BookmarkListFragment && stored("Guide") == 1 }
            assertEquals(R.id.BookmarkListFragment, host.navController.currentDestination?.id)

            save(host, "Guide", "https://games.example/guide")
            val failure = app.getString(R.string.bookmark_web_page_add_toast_fail)
            awaitOnMainLooper { ShadowToast.getTextOfLatestToast() == failure }

            assertEquals(failure, ShadowToast.getTextOfLatestToast())
            assertEquals(R.id.BookmarkAddWebFragment, host.navController.currentDestination?.id)
            assertEquals(1, stored("Guide"))
        } finally {
            // The database outlives this test in the run: the bookmark is deleted for the next.
            runBlocking {
                DeleteBookmarksUseCase(bookmarks).deleteBookmarks(bookmarks.observeAll().first().filter { it.itemName == "Guide" })
            }
        }
    }
}
