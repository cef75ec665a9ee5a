/*
 * Robolectric tests of LibrarySettingActivity that reach through its NavHostFragment into the
 * hosted fragments. The app field's initializer sets up the shadow application before open()
 * builds the activity and idles the main looper. The ordering test saves one game with order id 5
 * through the application's repository. It then clicks each placement option on the preference
 * fragment, polls until the settings repository reflects the choice, runs the add-game task and
 * compares the new row's order id with 5. Its finally block marks every com.example. row removed.
 */
package com.samsung.android.game.gamehome.app.mygames.addapps.setting

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.preference.Preference
import com.samsung.android.game.gamehome.AppStart
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.setting.library.LibraryLocationSettingFragment
import com.samsung.android.game.gamehome.app.setting.library.LibraryLocationSettingPrefFragment
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The library location setting page: LibrarySettingActivity hosts nav_graph_library_setting, whose
 * LibraryLocationSettingFragment the graph injects; it titles its toolbar with the set-location
 * title and puts it up as the action bar. Choosing "at the end" there puts the next added game after
 * the library's games.
 */
@RunWith(RobolectricTestRunner::class)
class LibrarySettingActivityTest {

    /**
     * Runs before any activity opens: with unbinding on disconnect turned off and the three
     * actions declared unbindable, a bindService for them fails instead of connecting during
     * setup.
     */
    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>().also { app ->
        shadowOf(app as Application).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        for (action in arrayOf("com.samsung.android.game.gos.IGosService",
                "com.dorlerio.gameservice.IGameService", "com.solvalor.action.samsungaccount.REQUEST_SERVICE")) {
            shadowOf(app as Application).declareActionUnbindable(action)
        }
    }

    /**
     * setup() takes the activity to resumed; idling the main looper then runs posted work, so the
     * nav graph's fragments exist before callers look them up.
     */
    private fun open(): LibrarySettingActivity {
        val activity = Robolectric.buildActivity(LibrarySettingActivity::class.java, Intent(app, LibrarySettingActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun eachOptionPutsTheNextAddedGameAtItsEnd() {
        // Cast to the generated component to reach the gameItemRepository the application holds.
        val component = app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl
        val games = component.gameItemRepository
        // Order id 5 is the reference point: each added game must land after it or before it.
        val old = GameItem("com.example.old", itemType = 0, orderId = 5, gameName = "Old")
        runBlocking { games.saveItems(listOf(old)) }
        // The preference fragment sits two levels down, in the child manager of the nav host's
        // primary fragment, which must hold exactly one or single() throws.
        val host = open().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        val prefs = host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<LibraryLocationSettingPrefFragment>().single()
        AppStart.Screen.installPackages(app, "com.example.last:Last:game,com.example.first:First:game")
        /** Chooses the option [key], waits until it is stored as [top] and adds [name]; gives its order. */
        fun chooseAndAdd(key: Int, top: Boolean, name: String): Long {
            val option = prefs.findPreference<Preference>(prefs.getString(key))!!
            // Polls up to 250 times, 20 ms apart, idling the looper until the listener is
            // attached; later rounds do nothing, and if it never comes the !! below throws.
            repeat(250) { if (option.onPreferenceClickListener == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
            option.onPreferenceClickListener!!.onPreferenceClick(option)
            // The choice is stored asynchronously, so the add waits until isAddNewGameToTop equals
            // top; on timeout it goes on and the order check fails instead.
            repeat(250) { if (runBlocking { app.settingsRepository.isAddNewGameToTop() } != top) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
            assertTrue(runBlocking { component.addGameItemTask().addGameItems(listOf(name)).first() })
            // single() throws if the package was saved zero or several times.
            return runBlocking { games.getAllItems() }.single { it.packageName == name }.orderId
        }
        try {
            // The second option (top false) must give an order id above 5; the first (top true),
            // run after it, must give one below 5.
            assertTrue(chooseAndAdd(R.string.library_settings_preference_key_radio_button_second_dummy, false, "com.example.last") > old.orderId)
            assertTrue(chooseAndAdd(R.string.library_settings_preference_key_radio_button_first_dummy, true, "com.example.first") < old.orderId)
        } finally {
            // The database outlives this test in the run: the rows are marked removed for the next.
            runBlocking { games.updateAll(games.getAllItems().filter { it.packageName.startsWith("com.example.") }.onEach { it.removed = 1 }) }
        }
    }

    @Test
    fun showsTheLocationSettingWithItsTitle() {
        val activity = open()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment
        assertTrue(fragment is LibraryLocationSettingFragment)
        assertNotNull((fragment as LibraryLocationSettingFragment).bigData)
        assertEquals(app.getString(R.string.library_set_location_dialog_title), activity.supportActionBar!!.title.toString())
    }
}
