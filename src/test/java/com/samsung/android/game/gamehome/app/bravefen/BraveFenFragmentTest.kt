/*
 * Starts BraveFenActivity with a card intent and records its fragments through recursive lifecycle
 * callbacks. It checks that the card's subtitle appears in the page's description. A second
 * activity, built with no extras, must be finishing right after setup.
 */
package com.samsung.android.game.gamehome.app.bravefen

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A curated game card's page: BraveFenActivity hands the card's extras to BraveFenFragment through
 * its nav graph; without an rcuId the activity closes at once.
 */
@RunWith(RobolectricTestRunner::class)
class BraveFenFragmentTest {

    @Test
    fun cardExtrasReachThePage() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), BraveFenActivity::class.java)
            .putExtra("rcuId", "rcu-1")
            .putExtra("rcuTitle", "Puzzle picks")
            .putExtra("rcuSubTitle", "Short games")
            .putExtra("displayType", "")
            .putExtra("cardPosition", "2")
        val controller = Robolectric.buildActivity(BraveFenActivity::class.java, intent)
        val shown = mutableListOf<Fragment>()
        // Registered before setup so the page's fragment, which is created inside the nav host
        // during setup, gets recorded.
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

        // single fails if the page's view was created zero times or more than once.
        val fragment = shown.filterIsInstance<BraveFenFragment>().single()
        assertEquals("Short games", fragment.requireView().findViewById<TextView>(R.id.description).text.toString())

        // Built without an intent carrying extras, so no rcuId reaches it. isFinishing turns true
        // as soon as finish has been called.
        val closed = Robolectric.buildActivity(BraveFenActivity::class.java).setup().get()
        assertTrue(closed.isFinishing)
    }
}
