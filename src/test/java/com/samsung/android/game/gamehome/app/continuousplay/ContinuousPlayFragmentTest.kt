/*
 * Starts ContinuousPlayActivity and records its fragments through recursive lifecycle callbacks.
 * It checks that with no played games, the empty view and its title show while the list stays
 * hidden.
 */
package com.samsung.android.game.gamehome.app.continuousplay

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.samsung.android.game.gamehome.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Continuous play: ContinuousPlayActivity hosts ContinuousPlayFragment, whose paged list of played
 * instant games comes from the view model; with none played the empty view takes the list's place.
 */
@RunWith(RobolectricTestRunner::class)
class ContinuousPlayFragmentTest {

    @Test
    fun noPlayedGameShowsTheEmptyView() {
        val controller = Robolectric.buildActivity(ContinuousPlayActivity::class.java)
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

        val view = shown.filterIsInstance<ContinuousPlayFragment>().single().requireView()
        // The empty view appears only after the paged data loads, so the test polls.
        // awaitOnMainLooper returns false rather than throwing, and assertTrue turns that false
        // into the failure.
        assertTrue(awaitOnMainLooper { view.findViewById<View>(R.id.no_item).isVisible })
        assertTrue(view.findViewById<TextView>(R.id.no_item_title).text.isNotEmpty())
        assertTrue(!view.findViewById<View>(R.id.recycler_view).isVisible)
    }

    /**
     * Idles the main looper, checks the condition, then sleeps 20 ms, for at most 250 rounds. That
     * is about five seconds plus the time spent running queued work.
     */
    private fun awaitOnMainLooper(condition: () -> Boolean): Boolean {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }
}
