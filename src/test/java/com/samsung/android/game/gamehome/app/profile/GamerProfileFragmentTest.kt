package com.samsung.android.game.gamehome.app.profile

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.profile.setting.GamerProfileSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/**
 * The profile screen: ProfileActivity's nav graph shows GamerProfileFragment, built through the
 * graph (its view model and injected loggers), listing through GamerProfileAdapter; its settings
 * menu item opens the profile settings screen.
 */
@RunWith(RobolectricTestRunner::class)
class GamerProfileFragmentTest {

    @Test
    fun profileScreenListsThroughItsAdapterAndOpensSettings() {
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName("com.samsung.android.game.gamehome.app.profile.ProfileActivity") as Class<Activity>
        val controller = Robolectric.buildActivity(activityClass)
        val shown = mutableListOf<Fragment>()
        (controller.get() as FragmentActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                    shown += f
                }
            },
            true
        )

        controller.setup()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = shown.filterIsInstance<GamerProfileFragment>().single()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        assertTrue(list.adapter is GamerProfileAdapter)
        assertTrue(list.layoutManager != null)

        assertTrue(fragment.onOptionsItemSelected(RoboMenuItem(R.id.menu_settings)))
        assertEquals(
            GamerProfileSettingsActivity::class.java.name,
            shadowOf(controller.get()).nextStartedActivity.component?.className
        )
    }
}
