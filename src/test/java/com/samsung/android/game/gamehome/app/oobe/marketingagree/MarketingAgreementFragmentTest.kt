/*
 * Opens the home page, checks that the marketing popup is still needed, shows it through its
 * global action and presses its positive button. The agreement is written asynchronously, so the
 * test polls the settings, then checks that the popup is no longer asked for.
 */
package com.samsung.android.game.gamehome.app.oobe.marketingagree

import android.os.Looper
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.MainScreens
import com.samsung.android.game.gamehome.app.MainScreens.app
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start chain's marketing popup: agreeing records the agreement, and the popup is not asked for again. */
@RunWith(RobolectricTestRunner::class)
class MarketingAgreementFragmentTest {

    @Test
    fun agreeingRecordsTheAgreementOnce() {
        val host = MainScreens.launchHome()
        assertTrue(runBlocking { app.settingsRepository.needShowMarketingAgreePopup() })
        val popup = MainScreens.navigate(host, R.id.action_global_to_marketingAgreePopup) as MarketingAgreementFragment

        MainScreens.press(popup, android.R.id.button1)
        // Polls for up to 10 seconds, idling the main looper each pass so the saved agreement
        // lands.
        val deadline = System.currentTimeMillis() + 10_000
        while (!app.settingsRepository.isGameMarketingAgreed() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(app.settingsRepository.isGameMarketingAgreed())
        assertFalse(runBlocking { app.settingsRepository.needShowMarketingAgreePopup() })
    }
}
