package com.samsung.android.game.gamehome.app.signin

import android.provider.Settings
import app.analytics.events.LogBuffer
import app.analytics.events.SignInEvents
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.MainScreens
import com.samsung.android.game.gamehome.app.MainScreens.app
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer
import java.io.File

/**
 * Leaving the start's sign-in page (no account on the device) as a user who had used the app: back asks whether
 * to leave, leaving asks to confirm, and the confirmation erases the app's data and closes it. The page's
 * events tell a user who has read the privacy notice on this device from a new one.
 */
@RunWith(RobolectricTestRunner::class)
class LeavingSignInTest {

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
    fun backAsksToLeaveThenToConfirmAndCloses() {
        Settings.Secure.putInt(app.contentResolver, "accountState", 1)
        val host = MainScreens.launch(online = true)
        MainScreens.await(host, R.id.SignInAccountFragment)

        host.requireActivity().onBackPressedDispatcher.onBackPressed()
        MainScreens.await(host, R.id.LeavingSignInDialogFragment)
        MainScreens.press(host.childFragmentManager.fragments.last() as LeavingSignInDialogFragment, android.R.id.button2)

        MainScreens.await(host, R.id.LeavingConfirmDialogFragment)
        MainScreens.press(host.childFragmentManager.fragments.last() as LeavingConfirmDialogFragment, android.R.id.button1)
        assertTrue(host.requireActivity().isFinishing)
    }

    @Test
    fun pageOpenCountsAUserWhoReadThePrivacyNoticeAsNotNew() {
        app.settingsRepository.setPpReadVersion(200625, true)
        LogBuffer.enableLogBuffer(true)
        try {
            MainScreens.await(MainScreens.launch(online = true), R.id.SignInAccountFragment)
            assertEquals("{NewUser=N}", LogBuffer.logs.last { it.eventName == SignInEvents.pageOpen.eventName }.detail)
        } finally {
            LogBuffer.enableLogBuffer(false)
        }
    }
}
