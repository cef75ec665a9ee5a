package com.samsung.android.game.gamehome.app.oobe

import android.provider.Settings
import app.di.ActionGlobalToUsageDataPermissionDialog
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.MainScreens
import com.samsung.android.game.gamehome.app.MainScreens.app
import com.samsung.android.game.gamehome.app.oobe.permission.OverlayPermissionDialogFragment
import com.samsung.android.game.gamehome.app.oobe.usagedata.UsageDataPermissionDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start chain's last permission popups on the home page: the usage-data popup (for a device whose usage
 * access is off), whose answer hands the chain on to the overlay popup on a device where the app can't draw
 * over others; that popup's button opens the app's overlay permission page.
 */
@RunWith(RobolectricTestRunner::class)
class StartPermissionPopupsTest {

    @Test
    fun usageDataAnswerHandsTheChainOnToTheOverlayPopup() {
        val host = MainScreens.launchHome()
        host.navController.navigate(ActionGlobalToUsageDataPermissionDialog(1))
        MainScreens.await(host, R.id.UsageDataPermissionDialogFragment)
        val usage = host.childFragmentManager.fragments.last() as UsageDataPermissionDialogFragment
        assertEquals(app.getString(R.string.enable_usagedata_permission_message), MainScreens.message(usage))

        MainScreens.press(usage, android.R.id.button2)
        MainScreens.await(host, R.id.OverlayPermissionDialogFragment)
    }

    @Test
    fun overlayPopupOpensTheOverlayPermissionPage() {
        val host = MainScreens.launchHome()
        val overlay = MainScreens.navigate(host, R.id.action_global_to_overlayPopup) as OverlayPermissionDialogFragment

        MainScreens.press(overlay, android.R.id.button1)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened.action)
        assertEquals("package:${app.packageName}", opened.dataString)
    }
}
