/*
 * Starts the real main screen host under Robolectric and waits for NoNetworkFragment before
 * navigating to the Türkiye welcome page. It then clears the page's three agreement boxes and
 * clicks its row, so the outcome depends only on that click.
 */
package com.samsung.android.game.gamehome.app.welcome.turkiye

import android.view.View
import android.widget.CheckBox
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.MainScreens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The welcome page for Türkiye (the new legal welcome's action for that country): its "agree to all" row sets the three agreements. */
@RunWith(RobolectricTestRunner::class)
class TurkiyeWelcomeFragmentTest {

    @Test
    fun agreeToAllRowSetsEveryAgreement() {
        val host = MainScreens.launch()
        MainScreens.await(host, R.id.NoNetworkFragment)
        val page = MainScreens.navigate(host, R.id.TurkiyeWelcomeFragment).requireView()
        val boxes = listOf(R.id.option_data_sharing_agree_checkbox, R.id.marketing_agree_checkbox, R.id.apphidden_checkbox)
            .map { page.findViewById<CheckBox>(it) }
        // A box that starts out checked would otherwise let the assertion pass without the click
        // doing anything.
        boxes.forEach { it.isChecked = false }

        page.findViewById<View>(R.id.option_all_container).performClick()
        // The all-agree box itself must also follow the row.
        assertTrue(boxes.all { it.isChecked } && page.findViewById<CheckBox>(R.id.all_agree_checkbox).isChecked)
    }
}
