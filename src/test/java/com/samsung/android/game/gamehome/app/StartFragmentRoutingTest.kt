package com.samsung.android.game.gamehome.app

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.AppStart
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.welcome.WelcomeViewModel
import com.solvalor.sa.service.RequestService
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import server.StandInServer
import java.io.File

/**
 * Which page StartFragment opens for each OOBE state StartViewModel (built by the graph) reads:
 * offline without accepted terms (and its retry), an offline child account that finished OOBE,
 * and signed-in accounts, whose sign-in data comes from the account service and whose status comes
 * from the app's server (its stand-in, stubs/server).
 */
@RunWith(RobolectricTestRunner::class)
class StartFragmentRoutingTest {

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

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()

    private fun setOnline(online: Boolean) {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        connectivity.setDefaultNetworkActive(online)
        connectivity.setActiveNetworkInfo(
            if (online) ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            ) else null
        )
    }

    /** Starts the launcher's activity and waits until its nav host shows [destination]. */
    private fun launchAndAwait(destination: Int): NavHostFragment = launch().also { awaitDestination(it, destination) }

    /** Starts the launcher's activity; gives its nav host. */
    private fun launch(): NavHostFragment {
        // As on a machine without the game optimizing service: its bind is refused.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        shadowOf(app).declareActionUnbindable("com.samsung.android.game.gos.IGosService")
        shadowOf(app).declareActionUnbindable("com.dorlerio.gameservice.IGameService")
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, MainActivity::class.java.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
    }

    private fun awaitDestination(host: NavHostFragment, destination: Int) {
        val deadline = System.currentTimeMillis() + 10_000
        while (host.navController.currentDestination?.id != destination && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(
            app.resources.getResourceEntryName(destination),
            host.navController.currentDestination?.id?.let(app.resources::getResourceEntryName)
        )
    }

    @Test
    fun offlineWithoutAcceptedTermsShowsNoNetworkAndRetryChecksAgain() {
        // Nothing read yet (read version 0) and no network: the no-network page, not home.
        setOnline(false)
        val host = launchAndAwait(R.id.NoNetworkFragment)

        // Back online, its retry runs the OOBE check again: no account here, so the sign-in page.
        setOnline(true)
        shadowOf(Looper.getMainLooper()).idle()
        host.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<android.view.View>(R.id.no_network_retry_button).performClick()
        awaitDestination(host, R.id.SignInAccountFragment)
    }

    @Test
    fun noNetworkRetryKeepsThePackageToLocate() {
        setOnline(false)
        val host = MainScreens.await(MainScreens.launch(), R.id.NoNetworkFragment)
        // The no-network page as the start opens it for a package to locate.
        val page = MainScreens.navigate(host, R.id.action_startFragment_to_noNetworkFragment, android.os.Bundle().apply {
            putString("locatePackage", "com.example.racer"); putString("uninstallPackage", "") })
        page.requireView().findViewById<View>(R.id.no_network_retry_button).performClick()
        // Still offline: the start opens the no-network page again, handed the same package.
        val again = MainScreens.await(host, R.id.NoNetworkFragment)
        assertEquals("com.example.racer", again.navController.currentBackStackEntry!!.arguments!!.getString("locatePackage"))
    }

    /**
     * A device whose user signed in to the account app: its account, and the account app's service
     * bound as the start binds it (the stand-in answers for the account it finds).
     */
    private fun signIn(name: String): Account {
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        val account = Account(name, "com.sybebex.app.signin")
        shadowOf(AccountManager.get(app)).addAccount(account)
        val bind = Intent("com.solvalor.action.samsungaccount.REQUEST_SERVICE")
            .setClassName("com.sybebex.app.signin", RequestService::class.java.name)
        val service = Robolectric.buildService(RequestService::class.java).create().get().onBind(bind)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.component, service)
        // An earlier test's app may have bound from its threads before this binding was set (no component): drop what it posted.
        for (attempt in 1..10) if (runCatching { shadowOf(Looper.getMainLooper()).idle() }.isSuccess) break
        setOnline(true)
        return account
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun signedInAccountThatHasAgreedReachesTheMainScreenWithTheServersCards() {
        // The server's data file holds this account's user (by its user id) as one who agreed.
        val account = signIn("player@example.com")
        val host = launchAndAwait(R.id.MainFragment)

        // The user-status check first took the account's user id from the account service (the
        // server knows the user by it); the main screen then shows the server's cards.
        runBlocking { assertEquals(AccountManager.get(app).getUserData(account, "user_id"), app.accountSetting.getGuid()) }
        val deadline = System.currentTimeMillis() + 10_000
        while ("New for you" !in texts(host.requireView()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(texts(host.requireView()).toString(), "New for you" in texts(host.requireView()))
    }

    @Test
    fun mainScreenOpensOnTheServersMyGamesCardListingTheDevicesGames() {
        AppStart.Screen.installPackages(app, "com.example.racer:Racer:game,com.example.notes:Notes")
        signIn("player@example.com")
        val host = MainScreens.launch(online = true, gos = true)
        awaitDestination(host, R.id.MainFragment)

        // The card stands first in the list from its first drawing; its games fill it when the
        // game optimizer's list is read.
        val list = host.requireView().findViewById<RecyclerView>(R.id.contents_list)
        val deadline = System.currentTimeMillis() + 10_000
        while (list.getChildAt(0)?.let { "Racer" in texts(it) } != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(texts(list).toString(), "Racer" in texts(list.getChildAt(0)) && "Notes" !in texts(list))
        assertEquals(list.paddingTop, list.getChildAt(0).top)
    }

    @Test
    fun accountTheServerDoesNotKnowIsWelcomedAndGoesHomeOnceItAgrees() {
        signIn("newcomer@example.com")
        val host = launchAndAwait(R.id.NewLegalWelcomeFragment)

        // The welcome page's agreement registers the user; the start checks the status again.
        val welcome = host.childFragmentManager.primaryNavigationFragment!!
        ViewModelProvider(welcome)[WelcomeViewModel::class.java].goToMainActivityAfterFinishingTasks(false, callback = {})
        awaitDestination(host, R.id.MainFragment)
    }

    @Test
    fun offlineRegisteredChildAccountGoesHome() {
        // A child account that finished OOBE before: home even with no terms version stored.
        runBlocking {
            app.accountSetting.setChildrenUser(true)
            app.settingsRepository.setAccountUserRegistered(true)
        }
        setOnline(false)
        launchAndAwait(R.id.MainFragment)
    }
}
