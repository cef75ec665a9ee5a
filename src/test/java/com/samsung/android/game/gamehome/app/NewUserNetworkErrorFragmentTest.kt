/*
 * Starts the launcher offline through MainScreens, waits until the start settles on the no-network
 * page, then opens the new-user error page directly and presses its OK button, checking that the
 * activity is finishing.
 */
package com.samsung.android.game.gamehome.app

import com.samsung.android.game.gamehome.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start's server-error page for a new user (StartFragment's action): OK closes the app's screen. */
@RunWith(RobolectricTestRunner::class)
class NewUserNetworkErrorFragmentTest {

    @Test
    fun okCloses() {
        val host = MainScreens.launch()
        MainScreens.await(host, R.id.NoNetworkFragment)
        host.navController.navigate(R.id.NewUserNetworkErrorFragment)
        MainScreens.await(host, R.id.NewUserNetworkErrorFragment)
        // The page just opened is the last child of the nav host; its OK button reuses the
        // no_network_ok_button id.
        host.childFragmentManager.fragments.last().requireView().findViewById<android.view.View>(R.id.no_network_ok_button).performClick()
        assertTrue(host.requireActivity().isFinishing)
    }
}
