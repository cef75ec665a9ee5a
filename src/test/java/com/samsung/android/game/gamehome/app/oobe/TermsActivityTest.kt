package com.samsung.android.game.gamehome.app.oobe

import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.setting.terms.TermsFragment
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The terms screen as the "PP" dispatch opens it: the "type" extra reaches nav_graph_terms's
 * TermsFragment as its "termsType" argument.
 */
@RunWith(RobolectricTestRunner::class)
class TermsActivityTest {

    @Test
    fun typeExtraReachesTheTermsFragment() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        // As AppStart: the host has none of the device services the app binds, so each bind is refused.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        for (action in listOf("com.samsung.android.game.gos.IGosService", "com.dorlerio.gameservice.IGameService",
                "com.solvalor.action.samsungaccount.REQUEST_SERVICE")) {
            shadowOf(app).declareActionUnbindable(action)
        }
        val intent = Intent(app, TermsActivity::class.java).putExtra("type", TermsType.PrivacyPolicy)
        val activity = Robolectric.buildActivity(TermsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment
        assertTrue(fragment is TermsFragment)
        assertEquals(TermsType.PrivacyPolicy, fragment!!.requireArguments().getSerializable("termsType"))
    }
}
