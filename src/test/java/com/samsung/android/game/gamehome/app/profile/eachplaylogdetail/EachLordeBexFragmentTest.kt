/*
 * Drives the profile activity under Robolectric, records every fragment whose view gets created,
 * then runs the profile's detail action on the recorded GamerProfileFragment and checks the page
 * that opens. The lifecycle callback is registered before setup so that fragments made during the
 * first layout are caught. Each idle of the main looper lets posted navigation and view creation
 * finish before the list is read.
 */
package com.samsung.android.game.gamehome.app.profile.eachplaylogdetail

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.profile.GamerProfileActions
import com.samsung.android.game.gamehome.app.profile.GamerProfileFragment
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayLogDetailType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The profile's "opened most often" card opens EachLordeBexFragment through the profile nav graph,
 * with that detail type as its argument and its ranking list set up.
 */
@RunWith(RobolectricTestRunner::class)
class EachLordeBexFragmentTest {

    @Test
    fun profileCardOpensItsDetailPage() {
        // ProfileActivity is loaded by name and cast to Class<Activity>; a wrong name fails only
        // at run time, with ClassNotFoundException.
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName("com.samsung.android.game.gamehome.app.profile.ProfileActivity") as Class<Activity>
        // buildActivity constructs the activity without running its lifecycle, which leaves room
        // to register the callback before any fragment exists.
        val controller = Robolectric.buildActivity(activityClass)
        // Fragments are appended in the order their views are created; the true flag below makes
        // nested child fragments count too.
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

        // single() fails if zero or several profile fragments were recorded, so the action is
        // bound to exactly one instance.
        GamerProfileActions().apply { fragment = shown.filterIsInstance<GamerProfileFragment>().single() }
            .onEachPlayLogDetailSelected(EachPlayLogDetailType.OPENED_MOST_OFTEN)
        shadowOf(Looper.getMainLooper()).idle()

        // single() also asserts that the detail page was created exactly once after the action.
        val detail = shown.filterIsInstance<EachLordeBexFragment>().single()
        assertEquals(R.string.dashboard_games_you_opened_most_often, detail.getPeriodTitleRes())
        // A non-null adapter shows that the ranking list was set up; its item count is not
        // checked.
        assertNotNull(detail.requireView().findViewById<RecyclerView>(R.id.each_play_log_detail_recyclerview).adapter)
    }
}
