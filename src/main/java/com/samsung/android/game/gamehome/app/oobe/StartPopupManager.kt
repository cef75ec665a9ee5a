/*
 * Runs a fixed, numbered chain of startup popups and hands each popup to the UI as a UiAction
 * through a buffered channel. The steps go from FORCE_UPDATE (-1) up to MBA_DRAW_OVER_APPS (9).
 * showIfNeed resets the run flags, drains stale actions, runs the account and first-launch checks,
 * and then walks the chain from FORCE_UPDATE. Each step either emits one action and stops the
 * walk, or skips to the next step. The UI collects popupState and, once a popup is dealt with,
 * calls onStepFinished, resumeStep or onAdConsentResult, which continue the walk from a later
 * step. The flags set by showIfNeed and currentStep are shared by all of these entry points.
 */
package com.samsung.android.game.gamehome.app.oobe

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import ui.action.LaunchAccountPnConsent
import ui.action.Navigate
import ui.action.ShowBirthdayPopup
import ui.action.ShowMarketingAcceptanceToast
import ui.action.ShowPpReAgreement
import ui.action.UiAction
import app.analytics.events.GH8MainEvents
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Process
import android.provider.Settings
import android.text.format.DateUtils
import android.app.AppOpsManager
import androidx.navigation.ActionOnlyNavDirections
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.domain.usecase.CheckNeedToShowSamsungAccountPnUseCase
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.app_domain.usecase.SetTncAndPpAcceptanceUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.TryRestoreServerHiddenValueTask
import com.samsung.android.game.gamehome.app_domain.usecase.GetUserProfileUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.user.GetLatestTncAndPnVersionInfoUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.user.GetUserAcceptanceUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.user.RegisterUserTask
import com.samsung.android.game.gamehome.app_domain.usecase.user.UpdateUserSettingsTask
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.data.repository.AppStateRepository
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetLocationInfoUseCase
import com.samsung.android.game.gamehome.gos.GosService
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.logger.MainLogger
import com.samsung.android.game.gamehome.util.NotificationListenerStateUpdater
import com.samsung.android.game.gamehome.utility.country.CountryCodeUtil
import com.samsung.android.game.gamehome.utility.NetworkUtil
import com.samsung.android.game.gamehome.utility.PackageUtils
import com.samsung.android.game.gamehome.utility.resource.AccountProcessingToDeleteUserDataException
import app.util8.DeviceUtils2
import app.util8.TestUtils
import app.util8.Utils
import app.di.ActionGlobalToNotificationPermissionDialog
import app.di.ActionGlobalToUsageDataPermissionDialog
import com.samsung.android.game.gamehome.feature.FeatureManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.logging.Forest
import app.flow.switching.SettingsRepositoryOps
import java.util.Locale
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.TncPpUrlResponse
import com.samsung.android.game.gamehome.account.utility.AccountUtil
import com.samsung.android.game.gamehome.utility.model.LoadState
import java.util.MissingResourceException

/**
 * Worked examples: "3.10" against "3.9" gives a positive result because 10 > 9, and "1.2" against
 * "1.2.0" gives 0 because the missing third part counts as 0.
 */
private fun compareVersions(a: String, b: String): Int {
    // Compares the dot-separated parts as numbers, a missing part counting as 0. A part that is
    // not digits throws NumberFormatException.
    val x = a.split(".").map { it.toInt() }
    val y = b.split(".").map { it.toInt() }
    for (i in 0 until maxOf(x.size, y.size)) {
        val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
        if (c != 0) return c
    }
    return 0
}

/**
 * Takes every dependency through its constructor and keeps only per-run flags and the step counter
 * as mutable state. It starts no work until showIfNeed or one of the callbacks is called.
 */
class StartPopupManager constructor(
    private val context: Context,
    private val applicationScope: CoroutineScope,
    private val gosService: GosService,
    private val settingRepository: SettingsRepositoryOps,
    private val featureProvider: FeatureManager,
    private val samsungAccountSettingProvider: AccountSettingService,
    private val lgpdGdprUseCase: GetUserProfileUseCase,
    private val userStatusUseCase: GetUserAcceptanceUseCase,
    private val userFlowUseCase: GetLatestTncAndPnVersionInfoUseCase,
    private val appUseCase: SetTncAndPpAcceptanceUseCase,
    private val initStatusUseCase: UserCheckingProcessHelper,
    private val appFlagRepository: AppStateRepository,
    private val bigData: BigData,
    private val gmpUseCase: GetLocationInfoUseCase,
    private val mainLogger: MainLogger,
    private val userDataUseCase: RegisterUserTask,
    private val checkNeedToShowSamsungAccountPnTask: CheckNeedToShowSamsungAccountPnUseCase,
    private val consentUseCase: TryRestoreServerHiddenValueTask,
    private val userSettingUseCase: UpdateUserSettingsTask,
    private val notificationListenerStateUpdater: NotificationListenerStateUpdater,
) {
    /**
     * STOP ends the walk in advanceFrom and leaves currentStep on the current step; SKIP lets the
     * loop go on to the next number.
     */
    private enum class StepOutcome { STOP, SKIP }

    /**
     * Evaluated once at construction. It is true only when the platform SDK offset is at least
     * 60100 and the DBSC package is installed. When true, it makes the notification dialog
     * eligible and suppresses the marketing popup.
     */
    private val hasDbscSupport: Boolean =
        DeviceUtils2.getPlatformSdkOffset() >= 60100 &&
            PackageUtils.isPackageInstalled(context, DBSC_PACKAGE_NAME)

    /** The settings' own preference store (the keys below stand in no member of the repository). */
    private val dataStore get() = (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource

    /**
     * Uses the default buffered capacity, so emitStartPopupAction never suspends; an action is
     * dropped only when the buffer is full.
     */
    private val _popupState = Channel<UiAction>(Channel.BUFFERED)
    /**
     * Built with receiveAsFlow, so each action reaches only one collector, even if several
     * collectors are active.
     */
    val popupState = _popupState.receiveAsFlow()

    /**
     * Copied from showIfNeed; when false, the AD_CONSENT step always skips the update popup.
     */
    private var allowAdConsentCheck: Boolean = false
    /**
     * Set once the marketing popup has been launched and never cleared by showIfNeed; its negation
     * is passed to the notification permission dialog.
     */
    private var marketingAgreePopupShown: Boolean = false
    /**
     * Copied from showIfNeed's forceUpdate; in checkPpAgreement it forces re-agreement for users
     * who have read the notice before.
     */
    private var forceReAgreement: Boolean = false

    fun onAdConsentResult(agreed: Boolean, isStartup: Boolean) {
        applicationScope.launch {
            // Only an agreement made during startup resumes the chain, after the step that asked for
            // it (BIRTHDAY): at AD_CONSENT, the update popup's. Otherwise the chain stays stopped.
            if (agreed && isStartup) {
                onStepFinished(BIRTHDAY)
            }
        }
    }

    /**
     * Records the acceptance on a separate coroutine and logs the agree event right away without
     * waiting for it. It does not advance the chain.
     */
    fun onPpReAgreementAgreed() {
        applicationScope.launch { setPpAcceptance() }
        mainLogger.bigData.logEventWithDetail(
            GH8MainEvents.legalUpdateAgree,
            KEY_CONSENT_MODULE_PN,
            false,
        )
    }

    /**
     * Does nothing in LDU or RDU mode. Otherwise it must run before the step callbacks, because it
     * sets the flags those steps read.
     */
    suspend fun showIfNeed(forceUpdate: Boolean, adConsentCheck: Boolean) {
        val settingRepositoryImpl = settingRepository
        if (settingRepositoryImpl.isLduMode() || settingRepositoryImpl.isRduMode()) {
            return
        }
        allowAdConsentCheck = adConsentCheck
        forceReAgreement = forceUpdate
        // Drop popup actions left over from a previous run
        while (_popupState.tryReceive().isSuccess) { }
        // Runs before the first step so that account checks and the one-time first-launch reset
        // are done before any popup is chosen.
        initStatus()
        advanceFrom(FORCE_UPDATE)
    }

    /** The step the chain last reached (the one it stopped at, or the last one). */
    var currentStep = FORCE_UPDATE
        /**
         * Assigned before each step is evaluated. After a stop it names the stopping step; after a
         * full pass it is MBA_DRAW_OVER_APPS (9).
         */
        private set

    /** Runs the chain again from the given step. */
    suspend fun resumeStep(step: Int) = advanceFrom(step)

    /**
     * Called when the popup for a step closes. Most steps simply continue at step + 1; the two
     * special cases are handled first.
     */
    suspend fun onStepFinished(step: Int) {
        when (step) {
            NOTI_PERMISSION -> {
                // Clears the check flag so later runs skip the notification dialog
                // (needNotificationPermissionDialog reads it with a default of true). Then the
                // walk continues at MBA, which is NOTI_PERMISSION + 1.
                dataStore.putBoolean("pref_key_is_need_check_notification_permission", false)
                advanceFrom(MBA)
            }
            MARKETING_AGREE_POPUP -> {
                val countryCode =
                    gmpUseCase().first().cc2
                val country = CountryCodeUtil.Country.countryMap[countryCode]
                // An unknown country code falls back to USA, so the toast is shown only when the
                // location resolves to Korea.
                if ((country ?: CountryCodeUtil.Country.USA) == CountryCodeUtil.Country.Korea) {
                    val currentTime = System.currentTimeMillis()
                    // The date shown in the toast is today's date with its year, formatted for the
                    // device locale.
                    val currentTimeText = DateUtils.formatDateTime(
                        context,
                        currentTime,
                        DateUtils.FORMAT_SHOW_DATE or
                            DateUtils.FORMAT_SHOW_YEAR,
                    )
                    val toastMessage = context.getString(
                        if (settingRepository.isGameMarketingAgreed()) {
                            R.string.main_marketing_popup_agree_toast_kr
                        } else {
                            R.string.main_marketing_popup_disagree_toast_kr
                        },
                        currentTimeText,
                    )
                    emitStartPopupAction(ShowMarketingAcceptanceToast(toastMessage))
                }
                advanceFrom(step + 1)
            }
            else -> advanceFrom(step + 1)
        }
    }

    /**
     * Walks step numbers from start up to 9 and stops at the first STOP. A start above 9 runs
     * nothing and leaves currentStep unchanged; for example, resumeStep(10) returns at once.
     */
    private suspend fun advanceFrom(start: Int) {
        for (nextstep in start..MBA_DRAW_OVER_APPS) {
            Forest.debug("nextstep : $nextstep")
            currentStep = nextstep
            if (evaluateStep(nextstep) == StepOutcome.STOP) break
        }
    }

    /**
     * Each branch that returns STOP has emitted an action or launched a follow-up, except the else
     * branch, which covers unknown step numbers.
     */
    private suspend fun evaluateStep(step: Int): StepOutcome = when (step) {
        FORCE_UPDATE -> {
            if (needForceUpdate()) {
                launchForceUpdate()
                StepOutcome.STOP
            } else StepOutcome.SKIP
        }
        LGPD_GDPR -> evaluateLgpdGdprRestrictStep()
        PP_REAGREEMENT -> evaluateReAgreementStep()
        BIRTHDAY -> {
            emitStartPopupAction(ShowBirthdayPopup(samsungAccountSettingProvider.getUserBirthday()))
            StepOutcome.STOP
        }
        // Despite the step's name, this check and launch concern the update popup, and only when
        // showIfNeed allowed the ad consent check.
        AD_CONSENT -> {
            if (needToShowUpdatePopupCheck()) {
                launchUpdatePopup()
                StepOutcome.STOP
            } else StepOutcome.SKIP
        }
        MARKETING_AGREE_POPUP -> {
            if (needToShowMarketingAgreePopup()) {
                marketingAgreePopupShown = true
                launchMarketingAgreePopup()
                StepOutcome.STOP
            } else StepOutcome.SKIP
        }
        SAMSUNG_ACCOUNT_PN_PERMISSION -> {
            if (checkNeedToShowSamsungAccountPnTask().first()) {
                emitAccountPnConsent()
                StepOutcome.STOP
            } else StepOutcome.SKIP
        }
        NOTI_PERMISSION -> {
            if (needNotificationPermissionDialog()) {
                launchNotificationPermissionPopup()
                StepOutcome.STOP
            } else StepOutcome.SKIP
        }
        MBA -> {
            val popupType = checkMbaPolicyUsagePermissionPopup()
            if (popupType != -1) {
                launchMbaPopup(popupType)
                StepOutcome.STOP
            } else StepOutcome.SKIP
        }
        // Always STOPs, but launchShowGamesSettingStep at once finishes this step on another
        // coroutine, so the walk goes on to MBA_DRAW_OVER_APPS without any popup.
        GAME_LAUNCHER -> {
            launchShowGamesSettingStep()
            StepOutcome.STOP
        }
        // The overlay popup is requested only while the app lacks draw-over-other-apps permission.
        MBA_DRAW_OVER_APPS -> {
            if (Settings.canDrawOverlays(context)) StepOutcome.SKIP
            else {
                launchOverlayPopup()
                StepOutcome.STOP
            }
        }
        else -> StepOutcome.STOP
    }

    /**
     * A failed fetch, a null profile and an unrestricted profile all lead to SKIP; only a
     * restricted profile shows the restrict popup.
     */
    private suspend fun evaluateLgpdGdprRestrictStep(): StepOutcome =
        runCatching { lgpdGdprUseCase.fetchWithRetry(false) }
            .getOrNull()
            ?.takeIf { it.restricted }
            ?.let {
                launchLgpdGdpr()
                StepOutcome.STOP
            } ?: StepOutcome.SKIP

    /**
     * An exception thrown while checking stops the chain without emitting anything, so no later
     * step runs until the chain is resumed.
     */
    private suspend fun evaluateReAgreementStep(): StepOutcome =
        try {
            if (checkPpAgreement()) {
                emitPpReAgreement()
                StepOutcome.STOP
            } else {
                Forest.info("Update NotificationListener EnableState")
                // Reached only when no re-agreement is needed; the notification listener state is
                // refreshed before the chain moves on.
                notificationListenerStateUpdater.requestUpdate()
                StepOutcome.SKIP
            }
        } catch (e: Throwable) {
            Forest.error("checkPpAgreement error : $e")
            StepOutcome.STOP
        }

    private fun launchOverlayPopup() {
        emitStartPopupAction(
            Navigate(
                ActionOnlyNavDirections(R.id.action_global_to_overlayPopup)
            )
        )
    }

    private fun launchNotificationPermissionPopup() {
        emitStartPopupAction(
            Navigate(
                ActionGlobalToNotificationPermissionDialog(!marketingAgreePopupShown)
            )
        )
    }

    /**
     * Requires all of the following: notification permission not yet granted, marketing agreed or
     * DBSC support present, the stored check flag still set, and this app's package listed among
     * preloaded packages.
     */
    private suspend fun needNotificationPermissionDialog(): Boolean {
        if (context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            return false
        }
        val preEnable = settingRepository.isGameMarketingAgreed() || hasDbscSupport
        val checkRequired = dataStore
            .getBoolean("pref_key_is_need_check_notification_permission", true)
            .first()
        if (!preEnable || !checkRequired) return false

        val packageManager = context.packageManager
        return Utils.getPreloadedPackageNames(packageManager).contains(context.packageName)
    }

    private suspend fun launchUpdatePopup() {
        emitStartPopupAction(
            Navigate(ActionOnlyNavDirections(R.id.action_global_to_updatePopup))
        )
    }

    /**
     * When ad consent checking was not allowed for this run, the repository is never asked.
     */
    private suspend fun needToShowUpdatePopupCheck(): Boolean {
        if (!allowAdConsentCheck) return false
        return settingRepository.needToShowUpdatePopup()
    }

    private suspend fun launchLgpdGdpr() {
        emitStartPopupAction(
            Navigate(ActionOnlyNavDirections(R.id.action_global_to_restrictPopup))
        )
    }

    private suspend fun launchForceUpdate() {
        emitStartPopupAction(
            Navigate(ActionOnlyNavDirections(R.id.action_global_to_forceUpdatePopup))
        )
    }

    /**
     * Does not suspend; on failure the action is logged and lost, and the chain still treats the
     * step as stopped.
     */
    private fun emitStartPopupAction(action: UiAction) {
        val result = _popupState.trySend(action)
        if (result.isFailure) {
            Forest.error("Failed to emit StartPopupAction: $action, result=$result")
        }
    }

    private suspend fun emitAccountPnConsent() {
        // A stored read version of 0 marks the user as new ("Y") in the consent-shown event.
        val newUser = if (settingRepository.getPpReadVersion() == 0) "Y" else "N"
        val eventBuilder = bigData.newEventBuilder(GH8MainEvents.saConsentShown)
        eventBuilder.putParam(newUser, "NewUser")
        eventBuilder.send()

        val intent = Intent("com.samsung.android.samsungaccount.action.REQUEST_CONSENT_AGREEMENT")
        val language = Locale.getDefault().isO3Language
        // isO3Country can throw for locales that have no three-letter code; in that case the
        // region extra is sent empty.
        val region = try {
            Locale.getDefault().isO3Country
        } catch (e: MissingResourceException) {
            Forest.error("getISO3Country Exception : ${e.message}")
            ""
        }
        val appVersion = PackageUtils.getVersionName(context, GAME_HOME_PACKAGE_NAME)
        val clientId = "YOUR_SAMSUNG_ACCOUNT_CLIENT_ID"
        val applicationRegion = samsungAccountSettingProvider.getMccCountry()
        val accessToken = samsungAccountSettingProvider.getAccessToken()

        Forest.info("Show sa consent agreement")
        // The intent is aimed at the account package and carries client, locale, region, token and
        // app version extras. The UI launches it from the emitted action.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.setPackage(SAMSUNG_ACCOUNT_PACKAGE_NAME)
        intent.putExtra("client_id", clientId)
        intent.putExtra("language", language)
        intent.putExtra("region", region)
        intent.putExtra("application_region", applicationRegion)
        intent.putExtra("access_token", accessToken)
        intent.putExtra("app_version", appVersion)
        emitStartPopupAction(LaunchAccountPnConsent(intent))
    }

    private suspend fun emitPpReAgreement() {
        val appName = context.getString(R.string.app_name)
        val alpha2Code = gmpUseCase().first().cc2
        val title = context.getString(R.string.welcome_legal_stuff_re_agreement_title_pn, appName)
        val isGdpr = CountryCodeUtil.isGdprCountry(context, alpha2Code)
        // The two format arguments wrap the privacy notice link text in bold anchor tags with href
        // 'PP', which the dialog can use to spot the link.
        val message = context.getString(
            if (isGdpr) R.string.welcome_legal_stuff_re_agreement_message_pn_gdpr
            else R.string.welcome_legal_stuff_re_agreement_message_pn,
            "<b><a href='PP'>",
            "</a></b>",
        )
        val positiveButtonId = if (isGdpr) R.string.button_continue else R.string.welcome_button_agree
        // Unlike the marketing toast, an unknown code does not fall back to USA here, so the close
        // button is hidden for it.
        val showCloseButton =
            CountryCodeUtil.Country.countryMap[alpha2Code] == CountryCodeUtil.Country.USA
        emitStartPopupAction(
            ShowPpReAgreement(
                title = title,
                message = message,
                positiveButtonText = positiveButtonId,
                showCloseButton = showCloseButton,
            )
        )
    }

    /**
     * Errors from the account check are swallowed so the chain always goes on; only the
     * delete-data-in-progress exception shows a toast.
     */
    private suspend fun initStatus() {
        try {
            initStatusUseCase.check()
        } catch (e: Throwable) {
            if (e is AccountProcessingToDeleteUserDataException) {
                TestUtils.showToast(context, R.string.samsung_account_delete_data_processing)
            }
        }
        settingRepository.apply {
            // The return leaves initStatus itself, because apply is inline, so the reset below
            // happens only once: the flag is cleared right after being read as true.
            if (!dataStore.getBoolean("pref_setting_first_gamelauncher_enabled", false).first()) {
                return
            }
            dataStore.putBoolean("pref_setting_first_gamelauncher_enabled", false)

            Forest.info("setGameIconHiddenPopupShowedCondition: false")
            dataStore.putInt("key_gameiconhidden_popup_showed", 0)
        }
    }

    /**
     * No forced update is needed when no minimum version is stored, when the installed version is
     * at or above it, or when the repository reports that no launcher update is possible.
     */
    private suspend fun needForceUpdate(): Boolean {
        val minUpdateVersionTag = dataStore
            .getString("pref_key_support_min_version", "")
            .first()
        if (minUpdateVersionTag.isEmpty()) return false

        val currentVersion = PackageUtils.getVersionName(context, GAME_HOME_PACKAGE_NAME)

        // Parts are compared numerically one by one, e.g. "3.2.15" is below "3.3.0".
        if (compareVersions(currentVersion, minUpdateVersionTag) >= 0) return false

        return settingRepository.canGameLauncherUpdate()
    }

    private fun launchShowGamesSettingStep() {
        applicationScope.launch {
            onStepFinished(GAME_LAUNCHER)
        }
    }

    // Returns true when the privacy notice re-agreement popup has to be shown
    private suspend fun checkPpAgreement(): Boolean {
        if (!NetworkUtil.isConnected(context)) return false
        if (AccountUtil.isSignedIn(context) && settingRepository.getPpReadVersion() == 0) {
            return false
        }
        val hasReadPp = settingRepository.getPpReadVersion() > 0
        // The accepted version is the server's record of this user's privacy notice; the latest
        // notice's mandatory version is the one that asks for re-agreement.
        val userAcceptance = (userStatusUseCase().first() as? LoadState.Success)?.data
        val latestVersionInfo = (userFlowUseCase().first() as? LoadState.Success)?.data as? TncPpUrlResponse
        val acceptedPpVersion = userAcceptance?.privacyPolicy?.version?.toIntOrNull() ?: 0
        val reAgreementPnVersion = latestVersionInfo?.ppMandatoryVersion?.toIntOrNull() ?: 0
        val latestPnVersion = latestVersionInfo?.ppVersion?.toIntOrNull() ?: 0
        // The && binds first: re-agreement is needed either when forced for a prior reader or when
        // accepted < mandatory. For example, accepted 2 and mandatory 3 gives true, even with
        // forceReAgreement false.
        val needReAgreement = forceReAgreement && hasReadPp || acceptedPpVersion < reAgreementPnVersion
        // The server's accepted version is saved locally whatever the outcome.
        settingRepository.setPpReadVersion(acceptedPpVersion, true)
        if (!needReAgreement) {
            // With no re-agreement needed, an older accepted version is silently updated; for
            // example, accepted 2 and latest 4 triggers setPpAcceptance. Otherwise the latest
            // version is stored.
            if (acceptedPpVersion < latestPnVersion) {
                setPpAcceptance()
            } else {
                settingRepository.setPpLatestVersion(latestPnVersion)
            }
        }
        return needReAgreement
    }

    // Returns the usage data popup type to show, or -1 when no popup is needed
    private suspend fun checkMbaPolicyUsagePermissionPopup(): Int {
        val appOpsManager = context.getSystemService(AppOpsManager::class.java)
        val uid = Process.myUid()
        // When the usage-stats app op is denied, the runtime permission decides; otherwise the app
        // op's allowed state does.
        val dataUsageEnabled = if (Utils.isUsageStatsDenied(appOpsManager, uid)) {
            context.checkSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED
        } else {
            Utils.isUsageStatsAllowed(appOpsManager, uid)
        }
        val settingRepositoryImpl = settingRepository
        if (settingRepositoryImpl.isLduMode() || settingRepositoryImpl.isRduMode()) {
            settingRepository.saveTimestamp("pref_timestamp_key_no_permission_to_data_usage")
            return -1
        }
        if (appFlagRepository.isFirstLaunchAfterUpdate) {
            return checkMbaPopupTypeToFirstLaunchAfterUpdate(dataUsageEnabled)
        }
        // Type 0 means usage data is already enabled and type 1 means it is not. Both are offered
        // only on the first check. Any other case records a no-permission timestamp and returns
        // -1.
        if (dataUsageEnabled && settingRepository.isFirstTimeCheckMbaUsagePermission()) return 0
        if (!dataUsageEnabled && settingRepository.isFirstTimeCheckMbaUsagePermission()) return 1
        settingRepository.saveTimestamp("pref_timestamp_key_no_permission_to_data_usage")
        return -1
    }

    /**
     * Applies the same rules as the general path: 0 when enabled and on the first check, 1 when
     * disabled and on the first check, and otherwise a saved timestamp and -1.
     */
    private suspend fun checkMbaPopupTypeToFirstLaunchAfterUpdate(dataUsageEnabled: Boolean): Int {
        if (dataUsageEnabled && settingRepository.isFirstTimeCheckMbaUsagePermission()) return 0
        if (!dataUsageEnabled && settingRepository.isFirstTimeCheckMbaUsagePermission()) return 1
        settingRepository.saveTimestamp("pref_timestamp_key_no_permission_to_data_usage")
        return -1
    }

    /**
     * Only the first emission of the acceptance flow is awaited. A failure is logged and not
     * rethrown, so callers go on either way.
     */
    private suspend fun setPpAcceptance() {
        runCatching { appUseCase().first() }
            .onFailure { Forest.error("setAcceptanceUseCase error") }
    }

    private fun launchMbaPopup(popupType: Int) {
        emitStartPopupAction(
            Navigate(ActionGlobalToUsageDataPermissionDialog(popupType))
        )
    }

    /**
     * Never shown in LDU or RDU mode or with DBSC support, and only when the repository asks for
     * it and the user is not signed in.
     */
    private suspend fun needToShowMarketingAgreePopup(): Boolean {
        val settingRepositoryImpl = settingRepository
        if (settingRepositoryImpl.isLduMode() || settingRepositoryImpl.isRduMode() || hasDbscSupport) {
            return false
        }
        if (!settingRepository.needShowMarketingAgreePopup()) return false
        return !AccountUtil.isSignedIn(context)
    }

    private fun launchMarketingAgreePopup() {
        emitStartPopupAction(
            Navigate(ActionOnlyNavDirections(R.id.action_global_to_marketingAgreePopup))
        )
    }

    companion object {
        /**
         * The order of these values is the order of the chain. advanceFrom iterates over them as a
         * numeric range, so a new step must take a number between FORCE_UPDATE and
         * MBA_DRAW_OVER_APPS.
         */
        private const val FORCE_UPDATE = -1
        private const val LGPD_GDPR = 0
        private const val PP_REAGREEMENT = 1
        private const val BIRTHDAY = 2
        private const val AD_CONSENT = 3
        private const val MARKETING_AGREE_POPUP = 4
        private const val SAMSUNG_ACCOUNT_PN_PERMISSION = 5
        private const val NOTI_PERMISSION = 6
        private const val MBA = 7
        private const val GAME_LAUNCHER = 8
        private const val MBA_DRAW_OVER_APPS = 9

        private const val DBSC_PACKAGE_NAME = "com.samsung.android.dbsc"
        private const val SAMSUNG_ACCOUNT_PACKAGE_NAME = "com.sybebex.app.signin"
        private const val GAME_HOME_PACKAGE_NAME = "com.samsung.android.game.gamehome"
        private const val KEY_CONSENT_MODULE_PN = "PN"
    }
}
