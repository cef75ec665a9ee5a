package com.samsung.android.game.gamehome.app.profile.myplaylogdetail

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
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
import com.solvalor.sa.service.RequestService
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.io.File

/**
 * The play-log page's description belongs to the "All time" period: it follows the period the
 * spinner stores, not only the one stored when the page opened. The signed-in user's log comes
 * from the app's server (its stand-in, stubs/server), so the page stays shown.
 */
@RunWith(RobolectricTestRunner::class)
class MyLordeBexPeriodTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.start(File("stubs/server"), File(System.getProperty("gamehome.target", "target"), "standin"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }

    @Test
    fun descriptionFollowsTheStoredPeriod() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        shadowOf(AccountManager.get(app)).addAccount(Account("player@example.com", "com.sybebex.app.signin"))
        val bind = Intent("com.solvalor.action.samsungaccount.REQUEST_SERVICE")
            .setClassName("com.sybebex.app.signin", RequestService::class.java.name)
        val service = Robolectric.buildService(RequestService::class.java).create().get().onBind(bind)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.component, service)
        // An earlier test's app may have bound from its threads before this binding was set (no component): drop what it posted.
        for (attempt in 1..10) if (runCatching { shadowOf(Looper.getMainLooper()).idle() }.isSuccess) break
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
            .onMyPlayLogDetailClick(MyPlayLogDetailType.PLAY_TIME)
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
