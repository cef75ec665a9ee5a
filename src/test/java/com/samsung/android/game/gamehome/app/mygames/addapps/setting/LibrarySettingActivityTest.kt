package com.samsung.android.game.gamehome.app.mygames.addapps.setting

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.setting.library.LibraryLocationSettingFragment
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
 * title and puts it up as the action bar.
 */
@RunWith(RobolectricTestRunner::class)
class LibrarySettingActivityTest {

    @Test
    fun showsTheLocationSettingWithItsTitle() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        shadowOf(app as Application).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        for (action in arrayOf("com.samsung.android.game.gos.IGosService",
                "com.dorlerio.gameservice.IGameService", "com.solvalor.action.samsungaccount.REQUEST_SERVICE")) {
            shadowOf(app as Application).declareActionUnbindable(action)
        }
        val activity = Robolectric.buildActivity(LibrarySettingActivity::class.java, Intent(app, LibrarySettingActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment
        assertTrue(fragment is LibraryLocationSettingFragment)
        assertNotNull((fragment as LibraryLocationSettingFragment).bigData)
        assertEquals(app.getString(R.string.library_set_location_dialog_title), activity.supportActionBar!!.title.toString())
    }
}
