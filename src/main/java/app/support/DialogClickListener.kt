/*
 * Turns a dialog button click into one action chosen by targetId, casting the stored target to the
 * type that action needs. The clicked-button index i is never read, so every button sharing one
 * listener instance runs the same branch. Actions include finishing a screen, forwarding to a view
 * model, logging analytics events, clearing app data and checking a test-mode password. A target
 * of the wrong type throws ClassCastException at the cast.
 */
package app.support

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import app.analytics.events.ErasePersonalDataEvents
import app.analytics.events.MainEvents
import app.analytics.events.PlayLogDataEvents
import app.analytics.events.PopupEvents
import app.analytics.events.PromotionEvents
import app.analytics.events.UsageDataPermissionEvents
import app.bigdata.logger.PopupLogger
import logging.LogUtil
import app.popup.PopupClickHandler
import app.profileedit.PendingAction
import app.promotions.ui.PromotionDialogFragment
import app.settings.about.TestModePasswordDialogFragment
import settings.dialog.ClearDataDialog
import app.util.CommonUtils
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.dialog.NotificationPermissionDialog
import com.samsung.android.game.gamehome.app.main.MainFragment
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubePlayerFragment
import com.samsung.android.game.gamehome.app.mygames.dialog.GameSoundDialogFragment
import com.samsung.android.game.gamehome.app.oobe.error.DeleteCompletedUserDialogFragment
import com.samsung.android.game.gamehome.app.oobe.error.DeletingUserDialogFragment
import com.samsung.android.game.gamehome.app.oobe.error.InvalidUserAgeDialogFragment
import com.samsung.android.game.gamehome.app.oobe.permission.OverlayPermissionDialogFragment
import com.samsung.android.game.gamehome.app.oobe.restrict.LgpdGdprRestrictDialogFragment
import com.samsung.android.game.gamehome.app.oobe.usagedata.UsageDataPermissionDialogFragment
import com.samsung.android.game.gamehome.app.profile.setting.DeletePlayLogDataDialogFragment
import com.samsung.android.game.gamehome.app.setting.personalData.ErasePersonalDataFragment
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import h.o_2
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

class DialogClickListener(val target: Any, val targetId: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        when (this.targetId) {
            0 -> {
                (this.target as FragmentActivity).finish()
            }
            1 -> {
                (this.target as MainFragment).mainViewModel.onDialogConfirmed()
            }
            2 -> {
                // The fragment may be detached, so the activity is checked for null before
                // requesting usage access.
                val fragment = this.target as UsageDataPermissionDialogFragment
                val activity = fragment.activity
                if (activity != null) {
                    CommonUtils.requestUsageAccess(activity)
                }
                // Logging, the view-model call and the flag run even when the fragment was
                // detached and no access request was made.
                fragment.sendLog(UsageDataPermissionEvents.permissionSetting, "ON", "Main")
                fragment.viewModel.onUsagePermissionAccepted()
                fragment.permissionRequested = true
            }
            3 -> {
                (this.target as ErasePersonalDataFragment).bigData.logEvent(ErasePersonalDataEvents.eraseConfirm)
            }
            4 -> {
                // The handler's logger must be a PopupLogger, otherwise the cast throws before
                // anything is logged.
                val bigData = ((this.target as PopupClickHandler).logger as PopupLogger).bigData
                bigData.logEvent(PopupEvents.positiveClick)
            }
            5 -> {
                val fragment = this.target as YoutubePlayerFragment
                // The dialog is dismissed first, and if the fragment has no activity the finish is
                // skipped while the dismissal still happens.
                dialogInterface.dismiss()
                fragment.activity?.finish()
            }
            6 -> {
                (this.target as GameSoundDialogFragment).viewModel.onSoundDialogConfirmed()
            }
            // Ids 7, 8 and 9 behave identically, each running the stored PendingAction.
            7 -> {
                (this.target as PendingAction).invoke()
            }
            8 -> {
                (this.target as PendingAction).invoke()
            }
            9 -> {
                (this.target as PendingAction).invoke()
            }
            10 -> {
                val activity: Context? = (this.target as ClearDataDialog).activity
                if (activity != null) {
                    // "activity" is the value of Context.ACTIVITY_SERVICE, and as? yields null
                    // instead of throwing, so a missing manager skips the clear without error.
                    val manager = activity.getSystemService("activity") as? ActivityManager
                    manager?.clearApplicationUserData()
                }
            }
            11 -> {
                val preference = this.target as Preference
                val appContextProvider = CommonUtils.appContextProvider
                // The context is null when CommonUtils has no appContextProvider, and it is still
                // passed to o_2 and the thread is started either way.
                val context: Context? =
                    if (appContextProvider != null) appContextProvider.context.applicationContext else null
                Thread(o_2(context, 2)).start()
                // The toast is shown on the preference's context right away and does not wait for
                // the background thread.
                CommonUtils.showToast(preference.context, R.string.test_mode_deactivated, 12)
            }
            12 -> {
                val fragment = this.target as DeletePlayLogDataDialogFragment
                // The event is logged before the dialog is dismissed.
                fragment.bigData.logEvent(PlayLogDataEvents.deleteConfirm)
                fragment.dismiss()
            }
            13 -> {
                (this.target as NotificationPermissionDialog).bigData.logEvent(MainEvents.notificationPermissionClick)
            }
            14 -> {
                // The target must be an Activity, and the store page opened is the one for the
                // Android System WebView package name.
                CommonUtils.openStore(this.target as Activity, "com.google.android.webview")
            }
            15 -> {
                (this.target as PromotionDialogFragment).bigData.logEvent(PromotionEvents.dialogClick)
                // The click is logged before the dialog is dismissed.
                dialogInterface.dismiss()
            }
            16 -> {
                val fragment = this.target as DeleteCompletedUserDialogFragment
                val viewModel = fragment.viewModel
                val settingRepository = viewModel.settingRepository
                // The manager is looked up through the view model's context provider, not through
                // the fragment.
                val manager = viewModel.contextProvider.context.getSystemService("activity") as? ActivityManager
                if (manager != null) {
                    LogUtil.e("Data Reset success")
                    // The cast requires the repository to be GameLauncherSettingRepositoryImpl.
                    // Notice and terms versions reset to 0 and terms agreement to false are
                    // written before clearApplicationUserData.
                    val repositoryImpl = settingRepository as GameLauncherSettingRepositoryImpl
                    repositoryImpl.setLastNoticeVersion(0, false)
                    repositoryImpl.setLastTermsVersion(0, false)
                    repositoryImpl.setTermsAgreed(false)
                    manager.clearApplicationUserData()
                } else {
                    // Without an ActivityManager nothing is reset, but the dialog is still
                    // dismissed and the activity finished below.
                    LogUtil.e("There is no ActivityManager")
                }
                fragment.dismiss()
                fragment.activity?.finish()
            }
            17 -> {
                val fragment = this.target as DeletingUserDialogFragment
                fragment.dismiss()
                fragment.activity?.finish()
            }
            18 -> {
                val fragment = this.target as InvalidUserAgeDialogFragment
                fragment.dismiss()
                fragment.activity?.finish()
            }
            19 -> {
                val fragment = this.target as OverlayPermissionDialogFragment
                fragment.mainLogger.bigData.logEvent(MainEvents.overlayPermissionClick)
                fragment.activity?.finish()
            }
            20 -> {
                val fragment = this.target as LgpdGdprRestrictDialogFragment
                dialogInterface.dismiss()
                fragment.activity?.finish()
            }
            else -> {
                // Test mode password: its RSA encryption must match the stored value.
                val fragment = this.target as TestModePasswordDialogFragment
                // The entered text is used exactly as typed, with no trimming.
                val password = fragment.binding.passwordInput.text.toString()
                val cipher = Cipher.getInstance("RSA")
                val key = KeyFactory.getInstance("RSA").generatePublic(
                    X509EncodedKeySpec(
                        Base64.decode(
                            "\n        MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAz5qIcDtNNHO5w+07rA8k\n        5U7YPb2fbce4/XzPa6OBPGqePShKsN4YCoiKfWWmSx9PwnMJZvJbzNgntBshjfBV\n        8dP6HVJt4Is7nX34hd2b0347k1SJ04IoSo5jiTQYEaGlwKUEnUTvcMcq7iNsEVrM\n        Xa9wegtPGxMxMcmp3ey+y+aNCy+MfVuMeMvvCyg9uhxs3o2lzLCm8Hdf2cNkNroG\n        eXIJ+5gMbulRZMaugqcYQG6AKKY1hCTnh2zm5U84XYvepjrd83eSpwghBSlA5u9n\n        GsA4Dgy59RpcEckiOGATmfEtV9ianTSgyg3k+Q1/pJMEQIpKSUHN+F0zS9xQRKgW\n        RwIDAQAB\n    ",
                            Base64.DEFAULT
                        )
                    )
                )
                // The UTF-8 bytes of the password are encrypted with the embedded X.509 public
                // key, and the result is Base64 encoded with NO_WRAP so it forms a single line.
                cipher.init(Cipher.ENCRYPT_MODE, key)
                val bytes = password.toByteArray(Charsets.UTF_8)
                val encrypted = Base64.encode(cipher.doFinal(bytes), Base64.NO_WRAP)
                // The stored value contains line breaks, so they are removed to match the
                // single-line NO_WRAP output before the strings are compared.
                if (String(encrypted, Charsets.UTF_8) ==
                    "FEUB2K+oYZXXGQHLh5C5x3tcH71utgd5B0EqhubxGLCfgDviPjcaR0uWFt/4uzHCx1zhYKrRLIjq\n7eRIixlwAdvbUwOuHDHJ7cLMvZCjaDyhPQ9vwDHhqfCP1NO/xFKyfJQeAvrRnI+7bOxNP7NVbfxa\ncDhcFKDUXzdAlXj1Dz2NlC1jy0N6x4+Xlk6fAIbA+Q3InjkIWcgxM9xtXhkBIpWjafxOdbdb7O1x\nPSvOtyKPa2Q7n02vIQFEBPlviioZS35LDIx+T20bY9mFK0VDL2tvlEtbxviNYFVf9uplXkHrQoqB\nfDvdstZ3cloy0DCbVuVZeras3UckVnwBWlkS3Q=="
                        .replace("\n", "")
                ) {
                    // Both callbacks are nullable, and an unset callback means the click produces
                    // no reaction for that outcome.
                    fragment.onPasswordMatched?.invoke()
                } else {
                    fragment.onPasswordMismatched?.invoke()
                }
            }
        }
    }
}
