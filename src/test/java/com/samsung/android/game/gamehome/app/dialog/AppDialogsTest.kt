/*
 * Opens the home screen through MainScreens, moves to a dialog with a generated global action,
 * waits for that destination and presses one of its buttons. The test then checks which activity
 * started or how the back stack stands. The notification tests differ by setup: one registers a
 * resolver for the settings intent, the other grants the permission before launch.
 */
package com.samsung.android.game.gamehome.app.dialog

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import androidx.fragment.app.DialogFragment
import app.di.ActionGlobalToAgeDialog
import app.di.ActionGlobalToNotificationPermissionDialog
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.MainScreens
import com.samsung.android.game.gamehome.app.MainScreens.app
import com.samsung.android.game.gamehome.app.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home page's dialogs that its lists and the start chain open: the age warning before an adult game (Play
 * starts the game) and the app's own notification-permission dialog (Settings opens the app's notification
 * settings; Cancel closes it and the start chain goes on).
 */
@RunWith(RobolectricTestRunner::class)
class AppDialogsTest {

    @Test
    fun ageWarningPlaysTheGame() {
        val host = MainScreens.launchHome()
        // Only this intent's component is compared with the next activity the app starts after
        // Play is pressed.
        val game = Intent(Intent.ACTION_MAIN).setClassName("com.example.adult", "com.example.adult.Main")
        host.navController.navigate(ActionGlobalToAgeDialog(game))
        MainScreens.await(host, R.id.AgeDialogFragment)
        // The dialog is taken as the newest fragment in the host's child fragment manager.
        val dialog = host.childFragmentManager.fragments.last() as AgeDialogFragment
        assertTrue(MainScreens.message(dialog).contains("18"))

        MainScreens.press(dialog, android.R.id.button1)
        assertEquals(game.component, shadowOf(app).nextStartedActivity.component)
    }

    @Test
    fun notificationPermissionDialogOpensSettingsAndCancelHandsTheChainOn() {
        val settings = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
        // The shadow package manager gets an activity for the notification-settings action, so the
        // intent the dialog sends resolves.
        shadowOf(app.packageManager).addResolveInfoForIntent(settings, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "NotificationSettings" }
        })
        val host = MainScreens.launchHome()
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        host.navController.navigate(ActionGlobalToNotificationPermissionDialog(false))
        MainScreens.await(host, R.id.NotificationPermissionDialog)
        val dialog = host.childFragmentManager.fragments.last() as DialogFragment

        // button1 is the positive button: the started intent must carry the settings action and
        // this app's package as EXTRA_APP_PACKAGE.
        MainScreens.press(dialog, android.R.id.button1)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(settings.action, opened.action)
        assertEquals(app.packageName, opened.getStringExtra(android.provider.Settings.EXTRA_APP_PACKAGE))

        // button2 is the negative button: after it, the host must return to MainFragment.
        MainScreens.press(dialog, android.R.id.button2)
        MainScreens.await(host, R.id.MainFragment)
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds, idling the main looper every 20 ms, until the start popup
        // manager's currentStep passes 6. If it never does, the assert message reports the step it
        // reached.
        while (main.startPopupManager.currentStep <= 6 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("step ${main.startPopupManager.currentStep}", main.startPopupManager.currentStep > 6)
    }

    @Test
    fun notificationPermissionDialogAlreadyGrantedClosesOnlyItself() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val host = MainScreens.launchHome()
        host.navController.navigate(ActionGlobalToNotificationPermissionDialog(false))
        // After one looper pass, getBackStackEntry throws if MainFragment is no longer on the back
        // stack. runCatching turns that throw into the failure the assert checks.
        shadowOf(Looper.getMainLooper()).idle()

        // The home page stays on the back stack, below whatever the start chain opens next.
        assertTrue(runCatching { host.navController.getBackStackEntry(R.id.MainFragment) }.isSuccess)
    }
}
