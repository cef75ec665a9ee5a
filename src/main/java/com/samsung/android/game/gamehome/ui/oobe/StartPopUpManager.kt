/*
 * Runs a numbered chain of startup checks on one activity: a restricted-profile check, legal
 * re-agreement dialogs, marketing consent, an update prompt, a marketing popup, a usage-stats
 * launch and an overlay-permission prompt. Each step either shows UI or calls runStartupStep with
 * the next number, so the chain advances synchronously until a step waits on the user or another
 * screen. When it leaves for settings or another activity, it sets settingsReturnPending or
 * overlayPending, and onResume reads these flags to continue at step 8. The manager registers
 * itself as a lifecycle observer when constructed and unregisters on destroy.
 */
package com.samsung.android.game.gamehome.ui.oobe

import android.Manifest
import android.app.AppOpsManager
import com.samsung.android.game.gamehome.bigdata.LogData
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.provider.Settings
import android.text.format.DateUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.setting.AccountSettings
import com.samsung.android.game.gamehome.bigdata.BigDataEventCodes
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.domain.interactor.GetUserProfileTask
import com.samsung.android.game.gamehome.domain.interactor.SetMarketingAcceptanceTask
import com.samsung.android.game.gamehome.domain.interactor.SetTncAndPpAcceptanceTask
import com.samsung.android.game.gamehome.domain.utility.AppSetupHelper
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.ui.oobe.legalstuffcontent.LegalStuffContentUtil
import com.samsung.android.game.gamehome.ui.oobe.welcome.WelcomeUtil
import com.samsung.android.game.gamehome.ui.settings.SettingsActivity
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.util.AppLauncher
import com.samsung.android.game.gamehome.utility.PermissionUtil
import com.samsung.android.game.gamehome.utility.CscUtil
import com.samsung.android.game.gamehome.utility.DeviceRegion
import com.samsung.android.game.gamehome.utility.TelephonyUtil
import com.samsung.android.game.gamehome.utility.extension.isAccessGranted
import com.samsung.android.game.gamehome.utility.extension.isFinishingOrDestroyed
import com.samsung.android.game.gamehome.utility.extension.needToCheckPermission
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Manages the chain of startup dialogs and permission checks.
 * Steps are driven by [runStartupStep] and may wait for async results (e.g. settings-page returns).
 */
class StartPopUpManager(targetActivity: AppCompatActivity) : DefaultLifecycleObserver, KoinComponent {

    /**
     * Holds only the overlay-permission dialog, built once and reused so that repeated onResume
     * calls do not stack new dialogs.
     */
    private var dialog: AlertDialog? = null
    /**
     * Set just before leaving for another screen (settings or the usage-stats launch), and cleared
     * by onResume, which then runs step 8 once.
     */
    private var settingsReturnPending = false
    /**
     * Stays true while the overlay permission is missing, so every resume re-runs step 8; only
     * step 8 clears it, once the permission is present.
     */
    private var overlayPending = false

    /**
     * Same object as lifecycleOwner, kept under two types: one for UI calls and one for lifecycle
     * and use-case scoping.
     */
    private val activity: AppCompatActivity = targetActivity

    private val lifecycleOwner: LifecycleOwner = targetActivity
    /**
     * Koin resolves these lazily on first access, so nothing is injected until a step reads them.
     */
    private val launcherSettings: GameLauncherSettings by inject()
    private val accountSetting: AccountSettings by inject()

    /**
     * Registering here means onResume can resume the chain for as long as the activity lives,
     * before restartStartupFlow is even called.
     */
    init {
        registerLifecycle()
    }

    // ── Step dispatcher ─────────────────────────────────────────────────────

    private fun runStartupStep(step: Int) {
        // Callbacks and resumes can arrive after the activity starts finishing, so every step,
        // including recursive ones, stops here first.
        if (activity.isFinishingOrDestroyed()) return

        when (step) {
            0 -> {
                // The callback can fire more than once; loading emissions are ignored, and only
                // the final result decides whether to block or continue.
                UseCaseRunner.run(GetUserProfileTask(false), lifecycleOwner) {
                    if (!it.isLoading()) {
                        // A failed profile load does not block startup; only a successful result
                        // flagged restricted stops the chain, and data is assumed present on
                        // success.
                        if (it.isSuccess() && it.data!!.restricted) {
                            // Rechecked because the result arrives asynchronously, after the guard
                            // at the top of this method ran.
                            if (!activity.isFinishingOrDestroyed()) showLgpdRestrictPopup()
                            return@run
                        }
                        runStartupStep(1)
                    }
                }
            }
            1 -> {
                // Example: when both the TNC update and PP are needed, step 1 shows the combined
                // dialog; with only TNC needed, it falls to step 2, and with only PP, it falls to
                // step 3.
                if (shouldShowTncStep()) {
                    // The legal dialogs' buttons save acceptance or finish the activity but do not
                    // call runStartupStep themselves.
                    showTncPnReAgreement()
                } else {
                    runStartupStep(2)
                }
            }
            2 -> {
                if (isTncRequired()) {
                    showTncReAgreement()
                } else {
                    runStartupStep(3)
                }
            }
            3 -> {
                if (needsOverlayPermissionCheck()) {
                    showPnReAgreement()
                } else {
                    runStartupStep(4)
                }
            }
            4 -> {
                AppSetupHelper.requestMarketingConsent(activity, launcherSettings.isSaMarketingAgreed()) { granted, hasAnswer ->
                    if (granted) {
                        // The agree event is logged for any grant; the extra event is added only
                        // when hasAnswer is also true.
                        BigDataLogger.logEvent(
                            BigDataEventCodes.Marketing.agreeCode(),
                            "Main",
                        )
                        if (hasAnswer) {
                            BigDataLogger.logEvent(
                                BigDataEventCodes.Marketing.extraAgreeCode(),
                                "Main",
                            )
                        }
                    }
                    // Reached whether consent was granted or not, so a refusal still moves the
                    // chain to step 5.
                    runStartupStep(5)
                }
            }
            5 -> {
                if (isLauncherStartupNeeded()) {
                    showUpdateDialog()
                } else {
                    runStartupStep(6)
                }
            }
            6 -> {
                if (shouldShowMarketing()) {
                    // Its dismiss listener continues at step 8.
                    showMarketingPopup()
                } else {
                    runStartupStep(7)
                }
            }
            7 -> {
                val statsState = getUsageStatsState()
                // A state of 0 or 1 means the usage-stats launch is needed; -1 means nothing to
                // launch.
                if (statsState != -1) {
                    // Set before launching so that the following onResume continues at step 8.
                    settingsReturnPending = true
                    AppLauncher.launch(
                        activity = activity,
                        settings = launcherSettings,
                        isExternalLaunch = true,
                        usageStatsState = statsState,
                    )
                } else {
                    runStartupStep(8)
                }
            }
            8 -> {
                if (needsOverlayPermission()) {
                    showOverlayPermissionDialog()
                } else {
                    // The permission is present, so the flag is cleared; this ends the chain.
                    overlayPending = false
                }
            }
        }
    }

    // ── Dialog steps ────────────────────────────────────────────────────────

    private fun showMarketingPopup() {
        // Captured by the listeners below; the dismiss listener reads the final value after either
        // button or a cancel.
        var marketingAgreed = false
        AlertDialog.Builder(activity)
            .setTitle(R.string.main_marketing_popup_header)
            .setMessage(R.string.main_marketing_popup_description)
            .setNegativeButton(R.string.button_no) { _, _ -> }
            .setPositiveButton(R.string.button_yes) { _, _ ->
                marketingAgreed = true
                // Only acceptance is sent to the use case; a refusal is stored locally through the
                // dismiss listener.
                UseCaseRunner.execute(SetMarketingAcceptanceTask(true)) { }
            }
            .setOnDismissListener {
                // The dismiss listener fires after a button press as well as on cancel, so the
                // answer is saved, the toast shown and step 8 run exactly once per popup.
                launcherSettings.setGameMarketingAgreed(marketingAgreed)
                showMarketingToast(marketingAgreed)
                runStartupStep(8)
            }
            .create()
            .show()
        // Runs right after show(), so the popup counts as shown even if the activity dies before
        // the user answers.
        launcherSettings.markMarketingPopupShowed()
    }

    private fun showTncPnReAgreement() {
        val appName = activity.getString(R.string.app_name)
        val title = activity.getString(R.string.welcome_legal_stuff_re_agreement_title_tnc_pn, appName)
        // In the China country ISO, a custom two-section layout is used; elsewhere, one combined
        // message goes through showLegalDialog with type 0.
        if (CscUtil.isChinaCountryIso()) {
            showTncPnDialog(title, "TNC_PN")
        } else {
            val combinedText = LegalStuffContentUtil.getTNCAndPNMessageForReAgreement(
                activity, "TNC", "PP",
            )
            showLegalDialog(title, combinedText, 0, "TNC_PN")
        }
    }

    private fun showTncReAgreement() {
        val appName = activity.getString(R.string.app_name)
        val title = activity.getString(R.string.welcome_legal_stuff_re_agreement_title_tnc, appName)
        val text = LegalStuffContentUtil.getTNCMessageForReAgreement(activity, "TNC")
        // Type 1 makes saveTncAcceptance record TNC only.
        showLegalDialog(title, text, 1, "TNC")
    }

    private fun showPnReAgreement() {
        val appName = activity.getString(R.string.app_name)
        val title = activity.getString(R.string.welcome_legal_stuff_re_agreement_title_pn, appName)
        val text = LegalStuffContentUtil.getPnMessageForReAgreement(activity, "PP")
        // Type 2 makes saveTncAcceptance record PP only, and in China it also switches the
        // positive label to Continue.
        showLegalDialog(title, text, 2, "PN")
    }

    private fun showUpdateDialog() {
        // Read once, so all three exits record the same version as checked.
        val latestVersion = launcherSettings.getServerVersionName()
        AlertDialog.Builder(activity)
            .setTitle(
                java.lang.String.format(
                    activity.getString(R.string.main_update_header),
                    activity.getString(R.string.game_launcher_header),
                ),
            )
            .setMessage(R.string.settings_new_version_available)
            .setNegativeButton(R.string.main_update_later) { _, _ ->
                launcherSettings.setCheckedUpdateVersion(latestVersion)
                // Later, cancel and update all store the version as checked; only update leaves
                // the app and waits for onResume instead of continuing directly.
                runStartupStep(8)
            }
            .setPositiveButton(R.string.settings_update_button) { _, _ ->
                launcherSettings.setCheckedUpdateVersion(latestVersion)
                // Makes the next onResume, after returning from settings, continue the chain at
                // step 8.
                settingsReturnPending = true
                SettingsActivity.createIntent().also { activity.startActivity(it) }
            }
            .setOnCancelListener {
                launcherSettings.setCheckedUpdateVersion(latestVersion)
                runStartupStep(8)
            }
            .create()
            .show()
    }

    // ── Shared helpers ──────────────────────────────────────────────────────

    // type 0: TNC and PN, 1: TNC only, 2: PN only
    private fun saveTncAcceptance(type: Int) {
        // Example: type 2 gives isTnc = false and isPp = true; type 0 sets both to true.
        val isTnc = type == 0 || type == 1
        val isPp = type == 0 || type == 2
        val params = SetTncAndPpAcceptanceTask.EventParam(
            isTnc,
            isPp,
            launcherSettings.isPiProcessCheckDone(),
        )
        UseCaseRunner.execute(SetTncAndPpAcceptanceTask(params)) {
            // A failed save is only logged; the dialog has already closed, and nothing is retried.
            if (it?.status == ResourceStatus.ERROR) {
                Logger.error("setTncAndPpAcceptance error")
            }
        }
    }

    private fun showTncPnDialog(title: String, bigDataDetail: String) {
        val dialogView = LayoutInflater.from(activity)
            .inflate(R.layout.view_customdialog_re_agreement_tnc_pn, null)

        val pnTextView = dialogView.findViewById<TextView>(R.id.pn_description)
        // When data-processing support is reported, the PN section uses the Turkey description
        // instead of the standard PN re-agreement text.
        val pnText = if (TelephonyUtil.isDataProcessingSupported()) {
            LegalStuffContentUtil.getPNDescriptionForTurkey(activity, "PP")
        } else {
            LegalStuffContentUtil.getPnMessageForReAgreement(activity, "PP")
        }
        pnTextView.text = pnText
        // Text is set first and then links are applied over the same string, so the two must
        // match.
        WelcomeUtil.setLinkToTextView(activity, pnTextView, pnText)

        val tncTextView = dialogView.findViewById<TextView>(R.id.tnc_description)
        val tncText = LegalStuffContentUtil.getTNCMessageForReAgreement(activity, "TNC")
        tncTextView.text = tncText
        WelcomeUtil.setLinkToTextView(activity, tncTextView, tncText)

        AlertDialog.Builder(activity)
            .setTitle(title)
            .setView(dialogView)
            .setPositiveButton(R.string.button_continue) { _, _ ->
                saveTncAcceptance(0)
                // Continue saves both TNC and PP (type 0) and logs the agree event with the same
                // detail as the shown event.
                BigDataLogger.logEvent(LogData.Main.LegalUpdateAgree, bigDataDetail)
            }
            .setCancelable(false)
            .setOnKeyListener { dialogInterface, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.dismiss()
                    activity.finish()
                }
                // Returning true consumes every key, not just Back, so with setCancelable(false)
                // the only ways out are Continue or Back, which finishes the activity.
                true
            }
            .create()
            .show()
        BigDataLogger.logEvent(LogData.Main.LegalUpdateShown, bigDataDetail)
    }

    private fun showLegalDialog(title: String, message: String, type: Int, bigDataDetail: String) {
        // Example: type 2 in the China country ISO shows Continue; types 0 and 1 there, and any
        // type elsewhere, show Agree.
        val positiveTextResId = if (CscUtil.isChinaCountryIso() && type == 2) {
            R.string.button_continue
        } else {
            R.string.welcome_button_agree
        }
        // Null means no extra button; with a supported operator, a negative button labeled close
        // apps finishes the activity.
        val neutralTextResId = if (TelephonyUtil.isSupportedOperator()) {
            R.string.button_close_apps
        } else {
            null
        }
        val dialog = AlertDialog.Builder(activity).apply {
            neutralTextResId?.let { setNegativeButton(it) { _, _ -> activity.finish() } }
        }
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(positiveTextResId) { _, _ ->
                saveTncAcceptance(type)
                BigDataLogger.logEvent(LogData.Main.LegalUpdateAgree, bigDataDetail)
            }
            .setOnKeyListener { dialogInterface, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.dismiss()
                    activity.finish()
                }
                true
            }
            .create()
        dialog.show()
        BigDataLogger.logEvent(LogData.Main.LegalUpdateShown, bigDataDetail)
        // The message view is looked up only after show(), because the dialog builds its content
        // views when shown.
        val messageView = dialog.findViewById<TextView>(android.R.id.message)!!
        WelcomeUtil.setLinkToTextView(activity, messageView, message)
        // Applied after the links are set, so the link text gets the welcome style.
        messageView.setTextAppearance(R.style.Welcome_Tos_LinkText)
    }

    private fun hasUsageStatsPermission(): Boolean {
        val appOpsManager = activity.getSystemService(AppOpsManager::class.java)
        val uid = Process.myUid()
        // While the app op is at its default mode, the manifest permission decides. Otherwise the
        // app op's own mode decides.
        return if (appOpsManager.needToCheckPermission(uid, "com.samsung.android.game.gamehome")) {
            PermissionUtil.hasPermission(activity, Manifest.permission.PACKAGE_USAGE_STATS)
        } else {
            appOpsManager.isAccessGranted(uid, "com.samsung.android.game.gamehome")
        }
    }

    // Returns -1 when nothing has to be launched for usage stats.
    private fun getUsageStatsState(): Int {
        val hasPermission = hasUsageStatsPermission()
        return when {
            hasPermission && AppLauncher.isUsageStatsCheckDue(launcherSettings) -> 0
            !hasPermission -> {
                if (AppLauncher.isUsageStatsCheckDue(launcherSettings)) {
                    1
                } else {
                    AppLauncher.markUsageStatsChecked(launcherSettings)
                    -1
                }
            }
            else -> -1
        }
    }

    private fun showOverlayPermissionDialog() {
        overlayPending = true
        // Built on first use and cached, so later calls reuse the same instance.
        if (dialog == null) {
            dialog = createOverlayPermissionDialog()
        }
        // Showing only when not already visible lets onResume call step 8 repeatedly without
        // stacking dialogs.
        if (dialog?.isShowing == false) {
            dialog?.show()
        }
    }

    private fun createOverlayPermissionDialog(): AlertDialog {
        return AlertDialog.Builder(activity)
            .setMessage(
                java.lang.String.format(
                    activity.getString(R.string.main_popup_overlay_permission),
                    activity.getString(R.string.game_launcher_header),
                    activity.getString(R.string.main_popup_overlay_permission_apps_that_can_appear_on_top),
                    activity.getString(R.string.game_launcher_header),
                ),
            )
            .setPositiveButton(R.string.settings_go_to_settings) { _, _ ->
                try {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:${activity.packageName}"),
                    )
                    // Leaving for settings keeps overlayPending true, so the return through
                    // onResume re-checks the permission in step 8.
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // If no settings screen handles the intent, the error is only logged and the
                    // dialog stays dismissed until the next resume.
                    Logger.exception(e)
                }
            }
            .setNegativeButton(R.string.button_dismiss) { _, _ ->
                activity.finish()
            }
            .setOnCancelListener {
                // Both refusing and cancelling close the activity, so the app does not continue
                // without the overlay permission.
                activity.finish()
            }
            .create()
    }

    /**
     * Overlay permission is considered missing whenever the system reports the app cannot draw
     * over other apps.
     */
    private fun needsOverlayPermission(): Boolean = !Settings.canDrawOverlays(activity)

    private fun showLgpdRestrictPopup() {
        val title = activity.getString(R.string.main_lgpd_gdpr_restrict_popup_title)
        val message = activity.getString(R.string.main_lgpd_gdpr_restrict_popup_message)
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.button_close) { dialogInterface, _ ->
                dialogInterface.dismiss()
                // A restricted profile has no way forward; both the button and Back finish the
                // activity, and other keys are consumed.
                activity.finish()
            }
            .setCancelable(false)
            .setOnKeyListener { dialogInterface, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.dismiss()
                    activity.finish()
                }
                true
            }
            .create()
            .show()
    }

    private fun showMarketingToast(isEnabled: Boolean) {
        // The toast is shown only for China; elsewhere the choice is saved without feedback.
        if (DeviceRegion.isChina()) {
            val message = activity.getString(
                if (isEnabled) {
                    R.string.main_marketing_popup_agree_toast
                } else {
                    R.string.main_marketing_popup_disagree_toast
                },
                activity.getString(R.string.game_launcher_header),
                DateUtils.formatDateTime(activity, System.currentTimeMillis(), 20),
                activity.getString(R.string.game_launcher_settings),
            )
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }
    }

    private fun isLauncherStartupNeeded(): Boolean {
        val intent = activity.intent
        // A null intent, or one flagged as a built-in game launch, skips the update prompt
        // regardless of settings.
        return intent != null &&
            !intent.getBooleanExtra("BuiltInGame", false) &&
            launcherSettings.shouldShowUpdatePopup()
    }

    /**
     * Marketing is offered only on first run, and only while no marketing answer is held.
     */
    private fun shouldShowMarketing(): Boolean = launcherSettings.isFirstLaunch() && launcherSettings.shouldShowMarketingPopup()

    // ── Conditional checks ──────────────────────────────────────────────────

    private fun shouldShowTncStep(): Boolean = launcherSettings.isTncUpdateNeeded() && launcherSettings.isPpNeeded()

    /**
     * Checked only after step 1, so reaching it means the combined TNC-and-PP case did not apply.
     */
    private fun isTncRequired(): Boolean = launcherSettings.isTncUpdateNeeded()

    /**
     * Despite its name, this decides the PP re-agreement dialog of step 3, not the overlay prompt.
     */
    private fun needsOverlayPermissionCheck(): Boolean = launcherSettings.isPpNeeded()

    // ── Public API ──────────────────────────────────────────────────────────

    /**
     * Runs the full startup chain from step 0 (profile check).
     */
    fun restartStartupFlow() {
        // Running step 0 again re-runs every check, including the profile request, and does not
        // reset the pending flags.
        runStartupStep(0)
    }

    // ── Lifecycle ───────────────────────────────────────────────────────────

    private fun unregisterLifecycle() {
        // Called from onDestroy so the lifecycle stops holding this observer once the activity is
        // gone.
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    private fun registerLifecycle() {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        // A pending return from settings takes priority and is consumed once; a pending overlay
        // check re-runs on each resume until step 8 clears it.
        when {
            settingsReturnPending -> {
                settingsReturnPending = false
                runStartupStep(8)
            }
            overlayPending -> {
                runStartupStep(8)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // After this, resumes no longer drive the chain.
        unregisterLifecycle()
    }

    companion object
}
