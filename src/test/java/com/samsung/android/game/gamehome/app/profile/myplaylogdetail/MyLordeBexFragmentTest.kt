/*
 * Opens the profile activity, records each fragment whose view is created (nested ones included),
 * and asks the profile fragment to open the play-time log. It then watches the recorded list. The
 * action bar title is checked right after one idle. The switch to the no-network page is polled
 * for, because it may appear only after later looper turns.
 */
package com.samsung.android.game.gamehome.app.profile.myplaylogdetail

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.profile.GamerProfileActions
import com.samsung.android.game.gamehome.app.profile.GamerProfileFragment
import com.samsung.android.game.gamehome.app.profile.ProfileNoNetworkFragment
import com.samsung.android.game.gamehome.app_domain.model.profile.myplaylogdetail.MyPlayLogDetailType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The profile's play-time summary card opens MyLordeBexFragment through the profile nav graph: the
 * page takes the action bar with its title; with no server to answer, it gives way to the profile's
 * no-network page instead of failing.
 */
@RunWith(RobolectricTestRunner::class)
class MyLordeBexFragmentTest {

    @Test
    fun profileSummaryCardOpensMyPlayLogPage() {
        // The activity class is loaded by name and cast; a wrong name fails only at run time.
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
        // setup runs the lifecycle to resumed only now, after the callback is in place, so the
        // first fragments are recorded.
        controller.setup()
        shadowOf(Looper.getMainLooper()).idle()

        GamerProfileActions().apply { fragment = shown.filterIsInstance<GamerProfileFragment>().single() }
            .onMyPlayLogDetailClick(MyPlayLogDetailType.PLAY_TIME)
        shadowOf(Looper.getMainLooper()).idle()

        // any rather than single: the page only has to have been created, even if it is replaced
        // later.
        assertTrue(shown.any { it is MyLordeBexFragment })
        val activity = controller.get() as AppCompatActivity
        // supportActionBar may be null; a null title fails this equality.
        assertEquals(activity.getString(R.string.dashboard_my_play_log), activity.supportActionBar?.title)
        // Polls up to 250 times with 20 ms sleeps, about 5 s in all. It idles only while the
        // no-network page is still missing; once the page appears, the remaining iterations do
        // nothing.
        repeat(250) {
            if (shown.none { it is ProfileNoNetworkFragment }) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        // Fails if the fallback page never appeared within the polling window.
        assertTrue(shown.any { it is ProfileNoNetworkFragment })
    }
}
