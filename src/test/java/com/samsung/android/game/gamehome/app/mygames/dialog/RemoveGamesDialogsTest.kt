/*
 * Robolectric tests of My Games' remove dialogs. openLibrary installs and saves one GameItem per
 * name, records them in stored, opens MyGamesActivity and waits until the view model's
 * libraryGames lists the names. Each test then navigates the host to a remove dialog, presses a
 * button with press() and waits for the expected list. Call order matters: host and library are
 * lateinit and set only by openLibrary, and forget() after each test marks whatever stored holds
 * as removed.
 */
package com.samsung.android.game.gamehome.app.mygames.dialog

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.app.mygames.MyGamesActivity
import com.samsung.android.game.gamehome.app.mygames.MyGamesDirections
import com.samsung.android.game.gamehome.app.mygames.MyGamesFragment
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * My Games' remove dialogs (MyGamesViewBinder's item menu and its multi-select): Remove takes the games off the
 * library, Cancel keeps them.
 */
@RunWith(RobolectricTestRunner::class)
class RemoveGamesDialogsTest {

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
    private val games = (app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl).gameItemRepository
    private lateinit var host: NavHostFragment
    private lateinit var library: MyGamesFragment
    /**
     * Rows saved by openLibrary; left empty when a test never opens the library, so forget() then
     * updates nothing.
     */
    private var stored = emptyList<GameItem>()

    /** The database outlives a test in the run: the rows are marked removed for the next. */
    @After
    fun forget() {
        runBlocking { games.updateAll(stored.onEach { it.removed = 1 }) }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Installs and stores [names], opens My Games and waits until it lists them. */
    private fun openLibrary(vararg names: String) {
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        // The index becomes the order id: for "alpha", "bravo" the ids are 0 and 1.
        val items = names.mapIndexed { i, name ->
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = "com.example.$name"
                applicationInfo = ApplicationInfo().apply { packageName = "com.example.$name" }
            })
            GameItem("com.example.$name", itemType = 0, orderId = i.toLong(), gameName = name)
        }
        stored = items
        runBlocking { games.saveItems(items) }
        val activity = Robolectric.buildActivity(MyGamesActivity::class.java).setup().get()
        host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        library = host.childFragmentManager.fragments.filterIsInstance<MyGamesFragment>().single()
        awaitListed(names.toList())
    }

    /**
     * Package names lose the com.example. prefix so they compare with bare names; a null value
     * counts as an empty list.
     */
    private fun listed() = library.viewModel.libraryGames.value.orEmpty().map { it.packageName.removePrefix("com.example.") }

    /**
     * Up to 250 rounds of idle and 20 ms sleep; returns at the first match, else the final
     * assertEquals fails showing the last list.
     */
    private fun awaitListed(expected: List<String>) {
        repeat(250) {
            idle()
            if (listed() == expected) return
            Thread.sleep(20)
        }
        assertEquals(expected, listed())
    }

    private fun press(button: Int) {
        // Assumes the dialog just navigated to is the host's last child fragment; the cast throws
        // otherwise.
        val dialog = host.childFragmentManager.fragments.last() as DialogFragment
        // button1 and button2 are the platform's positive and negative dialog buttons.
        dialog.requireDialog().findViewById<android.widget.Button>(button).performClick()
        idle()
    }

    @Test
    fun removeOneTakesTheGameOff() {
        openLibrary("alpha", "bravo")
        host.navController.navigate(MyGamesDirections.actionToRemoveOneItemDialog("com.example.alpha", true))
        idle()
        press(android.R.id.button1)
        awaitListed(listOf("bravo"))
    }

    @Test
    fun removeSeveralTakesThemOffAndCancelKeepsThem() {
        openLibrary("alpha", "bravo", "charlie")
        val picked = arrayOf("com.example.alpha", "com.example.charlie")
        host.navController.navigate(MyGamesDirections.actionToRemoveMultiItemsDialog(picked, "Removed"))
        idle()
        // button2 (Cancel) must leave all three listed; the same dialog is then opened again and
        // button1 (Remove) must leave only bravo.
        press(android.R.id.button2)
        awaitListed(listOf("alpha", "bravo", "charlie"))

        host.navController.navigate(MyGamesDirections.actionToRemoveMultiItemsDialog(picked, "Removed"))
        idle()
        press(android.R.id.button1)
        awaitListed(listOf("bravo"))
    }
}
