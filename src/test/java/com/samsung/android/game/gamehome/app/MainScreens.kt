package com.samsung.android.game.gamehome.app

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.AppStart
import com.samsung.android.game.gamehome.GameLauncherApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkInfo

/** Test helper: starts the launcher's activity offline, as StartFragmentRoutingTest does, and reads its pages. */
object MainScreens {

    val app: GameLauncherApplication get() = ApplicationProvider.getApplicationContext()

    /** The launcher's activity of the last [launch]. */
    lateinit var started: ActivityController<MainActivity>

    fun setOnline(online: Boolean) {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        connectivity.setDefaultNetworkActive(online)
        connectivity.setActiveNetworkInfo(
            if (online) ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            ) else null
        )
    }

    /** A device whose user signed in to the account app: its account, and the account app's service (its stand-in) bound. */
    fun signIn(name: String) {
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        shadowOf(android.accounts.AccountManager.get(app)).addAccount(android.accounts.Account(name, "com.sybebex.app.signin"))
        val bind = Intent("com.solvalor.action.samsungaccount.REQUEST_SERVICE")
            .setClassName("com.sybebex.app.signin", com.solvalor.sa.service.RequestService::class.java.name)
        // Such a bind, posted before the binding below is set, is run by the service's create() (it runs the main looper): make another.
        val service = (1..10).firstNotNullOf { runCatching { Robolectric.buildService(com.solvalor.sa.service.RequestService::class.java).create().get().onBind(bind) }.getOrNull() }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.component, service)
        // An earlier test's app may still bind from its own threads before this binding was set: such a bind
        // got Robolectric's default (no component, no binder), which no device gives; drop all that it posted.
        repeat(10) { if (runCatching { shadowOf(Looper.getMainLooper()).idle() }.isSuccess) return }
    }

    /** Offline with nothing read yet: the launcher's MAIN intent opens the no-network page. */
    fun launchOffline(): NavHostFragment = launch().also { await(it, com.samsung.android.game.gamehome.R.id.NoNetworkFragment) }

    /** Offline, a child account that finished OOBE: the start goes home (MainFragment), or on to [expect]. */
    fun launchHome(expect: Int = com.samsung.android.game.gamehome.R.id.MainFragment, extras: android.os.Bundle = android.os.Bundle(), gos: Boolean = false): NavHostFragment {
        runBlocking {
            app.accountSetting.setChildrenUser(true)
            app.settingsRepository.setAccountUserRegistered(true)
        }
        return await(launch(extras = extras, gos = gos), expect)
    }

    /** Starts the launcher's activity, offline unless [online], with the intent's [extras]; gives its nav host. */
    fun launch(online: Boolean = false, extras: android.os.Bundle = android.os.Bundle(), gos: Boolean = false): NavHostFragment {
        // The game optimizing service: the start's stand-in with [gos], else, as on a machine
        // without it, its bind is refused.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        if (gos) AppStart.Screen.bindGameOptimizer(app) else shadowOf(app).declareActionUnbindable("com.samsung.android.game.gos.IGosService")
        shadowOf(app).declareActionUnbindable("com.dorlerio.gameservice.IGameService")
        setOnline(online)
        // An earlier test's app may have bound from its threads before the refusals above were set (no component): drop what it posted.
        for (attempt in 1..10) if (runCatching { shadowOf(Looper.getMainLooper()).idle() }.isSuccess) break
        // AppCompat's static list may still hold an earlier test's activities, never destroyed: the night mode
        // that the start applies would recreate them, and their receivers were another test's; forget them.
        androidx.appcompat.app.AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
            .apply { isAccessible = true }.let { (it.get(null) as MutableCollection<*>).clear() }
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, MainActivity::class.java.name).putExtras(extras)
        started = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return navHost()
    }

    private fun navHost() = started.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()

    /** Waits for [destination] in [host], or in the activity that replaced it; gives that one's nav host. */
    fun await(host: NavHostFragment, destination: Int): NavHostFragment {
        var current = host
        val deadline = System.currentTimeMillis() + 30_000
        while (current.navController.currentDestination?.id != destination && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            // The start recreates the activity when it applies another night mode.
            if (current.activity == null) current = navHost()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            app.resources.getResourceEntryName(destination),
            current.navController.currentDestination?.id?.let(app.resources::getResourceEntryName)
        )
        return current
    }

    /** Follows [action] of the graph from the current page; gives the page it opens. */
    fun navigate(host: NavHostFragment, action: Int, args: android.os.Bundle? = null): Fragment {
        host.navController.navigate(action, args)
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.fragments.last()
    }

    fun message(dialog: DialogFragment): String =
        dialog.requireDialog().findViewById<TextView>(android.R.id.message).text.toString()

    /** Presses the dialog's button ([android.R.id.button1] positive, button2 negative). */
    fun press(dialog: DialogFragment, button: Int) {
        dialog.requireDialog().findViewById<Button>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
