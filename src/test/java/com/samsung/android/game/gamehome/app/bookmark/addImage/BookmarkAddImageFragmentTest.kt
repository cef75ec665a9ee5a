/*
 * Drives the bookmark image screen inside a real BookmarkActivity. A lifecycle callback records
 * every fragment whose view is created. The test reads bookmark rows through the app database's
 * DAO and opens the image screen in edit mode for one row's id. It then checks the name field, the
 * save button's enabled state and the stored row after saving. waitUntil lets the screen's
 * asynchronous loads and the DAO's writes land between steps.
 */
package com.samsung.android.game.gamehome.app.bookmark.addImage

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.bookmark.BookmarkActivity
import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import com.samsung.android.game.gamehome.data.type.BookmarkType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The bookmark image screen through the graph: BookmarkActivity's list opens it in edit mode for a
 * stored image bookmark; the stored name shows, save stays off until the name changes, and a saved
 * rename replaces the stored bookmark (same id, same image).
 */
@RunWith(RobolectricTestRunner::class)
class BookmarkAddImageFragmentTest {

    /**
     * Checks the condition first, then idles the paused main looper so posted work runs. It gives
     * up after ten seconds of wall time, when check throws IllegalStateException with "timed out",
     * so the test fails instead of hanging.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    @Test
    fun renamedImageBookmarkIsSavedInPlace() {
        val controller = Robolectric.buildActivity(BookmarkActivity::class.java)
        val shown = mutableListOf<Fragment>()
        // Registered before setup so that fragments created while the activity starts are caught.
        // With true, fragments nested inside the nav host are caught as well. The image fragment
        // is later picked from this list rather than looked up through the host.
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                    shown += f
                }
            },
            true
        )
        controller.setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The graph's own database (the one the bookmarks list reads): a stored image bookmark whose
        // picture is no longer there.
        val dao = AppDatabase.getDatabase(controller.get(), controller.get().settingRepository).getPlayTimeDao()
        fun stored() = runBlocking { dao.observeAll().first() }
        val imageUrl = "file:///sdcard/Pictures/GamingHub/Bookmark/missing.png"
        runBlocking { dao.deleteItem(BookmarkItem(BookmarkType.IMAGE_URL, "Old name", imageUrl)) }
        // single fails unless exactly one row has this address, and !! fails on a null shortcutId.
        // The id is what edit mode uses to find the bookmark.
        val id = stored().single { it.itemUrl == imageUrl }.shortcutId!!

        controller.get().findNavController(R.id.nav_host_fragment_content_main).navigate(
            R.id.action_bookmark_list_to_addImage,
            bundleOf("imageUri" to Uri.EMPTY, "isEditMode" to true, "editModeBookmarkId" to id)
        )
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = shown.filterIsInstance<BookmarkAddImageFragment>().single()
        val input = fragment.requireView().findViewById<EditText>(R.id.input_field)!!
        val save = fragment.requireView().findViewById<View>(R.id.save_button)!!
        // The stored name fills the field asynchronously. The test waits for it before checking
        // that an unchanged name keeps save disabled.
        waitUntil { input.text.toString() == "Old name" }
        assertFalse(save.isEnabled)

        input.setText("New name")
        assertTrue(save.isEnabled)
        save.performClick()
        // Polls the table until the row with the same id carries the new name. single throws if no
        // row, or more than one row, has that id.
        waitUntil { stored().single { it.shortcutId == id }.itemName == "New name" }

        val saved = stored().single { it.shortcutId == id }
        assertEquals(imageUrl, saved.itemUrl)
        assertEquals(1, stored().count { it.itemUrl == imageUrl })
    }
}
