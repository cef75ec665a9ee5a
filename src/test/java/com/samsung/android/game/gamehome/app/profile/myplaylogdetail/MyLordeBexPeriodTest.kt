package com.samsung.android.game.gamehome.app.profile.myplaylogdetail

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.profile.GamerProfileActions
import com.samsung.android.game.gamehome.app.profile.GamerProfileFragment
import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType
import com.samsung.android.game.gamehome.app_domain.model.profile.myplaylogdetail.MyPlayLogDetailType
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The play-log page's description belongs to the "All time" period: it follows the period the
 * spinner stores, not only the one stored when the page opened.
 */
@RunWith(RobolectricTestRunner::class)
class MyLordeBexPeriodTest {

    @Test
    fun descriptionFollowsTheStoredPeriod() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val settings = app.settingsRepository as GameLauncherSettingRepositoryImpl
        runBlocking { settings.setProfileDashboardPeriodType(PeriodType.DAY_7.value) }

        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName("com.samsung.android.game.gamehome.app.profile.ProfileActivity") as Class<Activity>
        val controller = Robolectric.buildActivity(activityClass)
        val views = mutableMapOf<Fragment, View>()
        (controller.get() as FragmentActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                    views[f] = v
                }
            },
            true
        )
        controller.setup()
        shadowOf(Looper.getMainLooper()).idle()
        GamerProfileActions().apply { fragment = views.keys.filterIsInstance<GamerProfileFragment>().single() }
            .onMyLordeBexClick(MyPlayLogDetailType.PLAY_TIME)
        shadowOf(Looper.getMainLooper()).idle()
        val description = views.entries.single { it.key is MyLordeBexFragment }.value.findViewById<View>(R.id.user_description)

        // Opened on the past 7 days: no description.
        awaitOnMainLooper { false }
        assertEquals(View.INVISIBLE, description.visibility)

        // "All time" stored (what the period spinner does on a pick): the description shows.
        runBlocking { settings.setProfileDashboardPeriodType(PeriodType.ALL.value) }
        awaitOnMainLooper { description.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, description.visibility)
    }

    /** Runs the main looper for up to 2 s, or until the condition holds. */
    private fun awaitOnMainLooper(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 2_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
