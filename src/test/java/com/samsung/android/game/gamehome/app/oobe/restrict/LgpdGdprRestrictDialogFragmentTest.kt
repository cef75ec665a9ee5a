/*
 * Shows the restriction popup on the home page through its global action, checks its message and
 * that it can't be cancelled, then presses its only button and expects the activity to be
 * finishing.
 */
package com.samsung.android.game.gamehome.app.oobe.restrict

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.MainScreens
import com.samsung.android.game.gamehome.app.MainScreens.app
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start chain's restriction notice for a restricted (LGPD/GDPR) profile: it can't be dismissed, its button closes the app. */
@RunWith(RobolectricTestRunner::class)
class LgpdGdprRestrictDialogFragmentTest {

    @Test
    fun restrictedUserCanOnlyClose() {
        val host = MainScreens.launchHome()
        val dialog = MainScreens.navigate(host, R.id.action_global_to_restrictPopup) as LgpdGdprRestrictDialogFragment
        assertEquals(app.getString(R.string.main_lgpd_gdpr_restrict_popup_message), MainScreens.message(dialog))
        // Not cancelable, so back or an outside tap can't dismiss the notice.
        assertTrue(!dialog.isCancelable)
        MainScreens.press(dialog, android.R.id.button1)
        assertTrue(host.requireActivity().isFinishing)
    }
}
