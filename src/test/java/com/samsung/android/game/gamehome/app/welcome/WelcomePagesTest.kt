package com.samsung.android.game.gamehome.app.welcome

import android.os.Looper
import android.widget.CheckBox
import android.widget.TextView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.MainScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The welcome page that the new legal welcome hands on to (its graph's WelcomeFragment): "agree to all" sets
 * every option, and clearing one option clears "agree to all"; its marketing and personalised-ad details pages.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomePagesTest {

    /** A tap on [box] as the user makes it (the page reacts only to pressed boxes). */
    private fun tap(box: CheckBox) {
        box.isPressed = true
        box.performClick()
        box.isPressed = false
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun agreeToAllSetsEveryOptionAndClearingOneClearsIt() {
        val host = MainScreens.launch()
        MainScreens.await(host, R.id.NoNetworkFragment)
        val page = MainScreens.navigate(host, R.id.WelcomeFragment).requireView()
        val all = page.findViewById<CheckBox>(R.id.all_agree_checkbox)
        val marketing = page.findViewById<CheckBox>(R.id.marketing_agree_checkbox)
        val hidden = page.findViewById<CheckBox>(R.id.apphidden_checkbox)
        // The page sets its options up once it has read the country.
        val deadline = System.currentTimeMillis() + 10_000
        while (!all.hasOnClickListeners() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        marketing.isChecked = false

        tap(all)
        assertTrue(all.isChecked && marketing.isChecked && hidden.isChecked)
        tap(marketing)
        assertFalse(marketing.isChecked)
        assertFalse(all.isChecked)
    }

    @Test
    fun marketingDetailsNameTheApp() {
        val host = MainScreens.launch()
        MainScreens.await(host, R.id.NoNetworkFragment)
        MainScreens.navigate(host, R.id.WelcomeFragment)
        val details = MainScreens.navigate(host, R.id.action_welcome_to_marketing_agree_details).requireView()
        val text = details.findViewById<TextView>(R.id.marketing_description_top).text.toString()
        assertTrue(text, text.isNotEmpty() && !text.contains("%"))
        assertEquals(R.id.WelcomeMarketingDetailFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun personalAdDetailsShowTheirDescription() {
        val host = MainScreens.launch()
        MainScreens.await(host, R.id.NoNetworkFragment)
        MainScreens.navigate(host, R.id.WelcomeFragment)
        val details = MainScreens.navigate(host, R.id.action_welcome_to_ad_details).requireView()
        val text = details.findViewById<TextView>(R.id.ad_description_top).text.toString()
        assertTrue(text, text.startsWith(details.context.getString(R.string.welcome_ad_terms_detail_description_1)))
    }
}
