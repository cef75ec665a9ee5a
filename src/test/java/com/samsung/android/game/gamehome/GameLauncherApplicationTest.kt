package com.samsung.android.game.gamehome

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.app.MainActivity
import com.samsung.android.game.gamehome.app.StartFragment
import com.samsung.android.game.gamehome.app.setting.forgetEarlierTestsActivities
import com.samsung.android.game.gamehome.app.signin.SignInAccountFragment
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start path: the manifest's Application builds the DI graph (DaggerAppComponent) and injects
 * itself; the launcher's MAIN intent starts app.MainActivity, injected from the same graph, whose
 * nav graph shows StartFragment first.
 */
@RunWith(RobolectricTestRunner::class)
class GameLauncherApplicationTest {

    @Before
    fun forgetEarlierActivities() = forgetEarlierTestsActivities()

    @Test
    fun launcherIntentGoesFromStartFragmentToSignInThroughTheGraph() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, MainActivity::class.java.name)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent)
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
        shadowOf(Looper.getMainLooper()).idle()

        // The first screen the nav host shows is StartFragment.
        assertTrue(shown.toString(), shown.firstOrNull { it !is NavHostFragment } is StartFragment)
        // Application and activity were injected from the one graph: the same singleton in both.
        assertSame(app.repository, controller.get().appFlagRepository)

        // StartViewModel (built by the graph) finds no Samsung account on this machine, so the
        // OOBE check goes on to the sign-in page.
        // The start recreates the activity when it applies another night mode: the nav host is looked up each time.
        val host = { controller.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single() }
        val deadline = System.currentTimeMillis() + 10_000
        while (host().navController.currentDestination?.id != R.id.SignInAccountFragment && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val pages = host().childFragmentManager.fragments
        assertTrue(pages.toString(), pages.last() is SignInAccountFragment)
    }

    @Test
    fun firstForegroundMarksTheFirstLaunch() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val event = async(start = CoroutineStart.UNDISPATCHED) { app.repository.eventsFlow.first() }

        // The first started activity brings the app to the foreground (ForegroundDetector, registered in onCreate).
        Robolectric.buildActivity(Activity::class.java).setup()
        withTimeout(10_000) { event.await() }

        assertTrue(app.repository.isAppForeground)
        assertTrue(app.repository.isFirstLaunch)
        assertNotEquals(0L, app.settingsRepository.readFirstValue("pref_setting_first_launch_time"))
    }

    @Test
    fun offlineWithReadTermsGoesHomeAndShowsTheNetworkError() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        // Terms read before, no network: the OOBE check sends the start to the main screen.
        app.settingsRepository.setPpReadVersion(1, true)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        shadowOf(connectivity).setDefaultNetworkActive(false)
        // As on a machine without the game optimizing service: its bind is refused.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        shadowOf(app).declareActionUnbindable("com.samsung.android.game.gos.IGosService")
        shadowOf(app).declareActionUnbindable("com.dorlerio.gameservice.IGameService")

        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, MainActivity::class.java.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        var error: View? = null
        while (error?.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            error = activity.findViewById(R.id.network_error_container)
        }

        // The main contents were requested (not left loading) and the failure names the network.
        assertEquals(View.VISIBLE, error?.visibility)
        assertEquals(app.getString(R.string.network_error), activity.findViewById<TextView>(R.id.error_title).text.toString())
    }
}
