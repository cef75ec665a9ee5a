package com.samsung.android.game.gamehome.app.mygames

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.mygames.dialog.GameSoundDialogFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * My Games: MyGamesActivity hosts MyGamesFragment, whose binder shows the stored library (empty on
 * a new install) and whose sound button, while game sound is on, asks through the game sound
 * dialog before muting.
 */
@RunWith(RobolectricTestRunner::class)
class MyGamesFragmentTest {

    @Test
    fun emptyLibraryShowsNoItemViewAndSoundButtonOpensTheSoundDialog() {
        val controller = Robolectric.buildActivity(MyGamesActivity::class.java)
        val shown = mutableListOf<Fragment>()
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

        val fragment = shown.filterIsInstance<MyGamesFragment>().single()
        val view = fragment.requireView()
        // The library list comes from the database through the view model; with no game stored the
        // no-item view replaces the grid.
        assertTrue(awaitOnMainLooper { view.findViewById<View>(R.id.no_item_scroll_view).isVisible })

        val volume = view.findViewById<View>(R.id.library_title_volume)
        assertTrue(awaitOnMainLooper { volume.hasOnClickListeners() })
        volume.performClick()

        // The dialog draws no view of its own (onCreateDialog), so it is looked for among the
        // nav host's fragments.
        assertTrue(awaitOnMainLooper { fragment.parentFragmentManager.fragments.any { it is GameSoundDialogFragment } })
    }

    private fun awaitOnMainLooper(condition: () -> Boolean): Boolean {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }
}
