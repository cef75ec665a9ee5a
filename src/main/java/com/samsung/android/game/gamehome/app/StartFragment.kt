/*
 * Decides where the app goes at launch and drives the first-run flow from the start destination.
 * onCreate calls checkOobeAndStart, which gets an OOBE status from StartViewModel, sets up
 * analytics and the stored country code, and passes the status to startOobe; any failure is mapped
 * to an error status and also sent to startOobe. startOobe either launches an account activity
 * (consent agreement, access token request or graduate child request) or navigates from
 * StartFragment to the screen for that status. The consent and graduate child result callbacks
 * re-enter startOobe or checkOobeAndStart, and the needGraduateChild flag keeps the graduate child
 * request to one launch per fragment instance.
 */
package com.samsung.android.game.gamehome.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.model.SaGraduateChildAccountException
import com.samsung.android.game.gamehome.app.oobe.Status
import com.samsung.android.game.gamehome.app.welcome.WelcomeViewModel
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.bigdata.util.AnalyticsTracker
import com.samsung.android.game.gamehome.data.repository.AppStateRepository
import com.samsung.android.game.gamehome.databinding.StartFragmentBinding
import com.samsung.android.game.gamehome.utility.PackageUtils
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.utility.extension.successFlow
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidUserAgeException
import dagger.hilt.android.AndroidEntryPoint
import com.samsung.android.game.gamehome.app.StartFragmentDirections.ActionStartFragmentToMainFragment
import com.samsung.android.game.gamehome.app.StartFragmentDirections.ActionStartFragmentToNewUserNetworkErrorFragment
import com.samsung.android.game.gamehome.app.StartFragmentDirections.ActionStartFragmentToNoNetworkFragment
import app.analytics.events.GH8MainEvents
import java.util.Locale
import java.util.MissingResourceException
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.GameLog
import app.flow.switching.SettingsRepositoryOps

@AndroidEntryPoint
class StartFragment : StartFragmentBase() {

    // Start viewModel
    private val welcomeViewModel: WelcomeViewModel by activityViewModels()
    /**
     * Both view models are activity-scoped, so values such as isNewUser and consentResult are
     * shared with other fragments of the same activity.
     */
    private val startViewModel: StartViewModel by activityViewModels()
    /**
     * The launch arguments are not used for decisions here; they are only forwarded to the next
     * destination.
     */
    private val navArgs: StartFragmentArgs by navArgs()

    // Result of the consent agreement: continue to home
    private val accountPnActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The result code is ignored, so the flow always continues toward home. Because startOobe
        // runs the consent check again, the agreement is shown again if the use case still reports
        // that it is needed.
        lifecycleScope.launch {
            startOobe(Status.NEED_TO_GO_HOME)
        }
    }

    private val accessTokenLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
    }

    // Graduate child account request: finish it and check the OOBE status again
    private val graduateChildLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The whole status check then runs again from the start; if the fragment has no context
        // any more, the flow stops here.
        lifecycleScope.launch {
            startViewModel.completeGraduateChildAccount()
            context?.let { checkOobeAndStart(it) }
        }
    }

    // Member Variable
    @Inject
    lateinit var settingRepository: SettingsRepositoryOps

    @Inject
    lateinit var bigData: BigDataLogger

    @Inject
    lateinit var appFlagRepository: AppStateRepository

    /**
     * This flag is set before the graduate child request is launched, so a second
     * GRADUATE_CHILD_ACCOUNT status in the same instance goes home instead of launching again.
     */
    private var needGraduateChild = false

    // BigData Logger initialization.
    private suspend fun initBigDataLog() {
        // Logging is turned off for a new user, and the same flag is passed to AnalyticsTracker
        // when an application is available.
        bigData.apply {
            enabled = !startViewModel.isNewUser
            application?.let {
                AnalyticsTracker.initialize(it, enabled)
            }
        }
    }

    // User Info initialization.
    private suspend fun initUserInfo() {
        // The cast requires the injected repository to be GameLauncherSettingRepositoryImpl; a
        // ClassCastException here is caught in checkOobeAndStart and leads to
        // NEW_USER_NETWORK_ERROR.
        val countryCode = startViewModel.getUserCountryCode()
        (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource.put("pref_key_cc3", countryCode)
    }

    // 1. Show SA Consent Agreement
    private suspend fun showAccountPn() {
        // Do startOobe() After SAC API -> startOobe()
        if (!isAdded) {
            // When detached, no agreement is shown and no navigation happens, so the flow stops
            // here.
            return
        }

        // 1. Logging.
        val userType = if ((settingRepository as GameLauncherSettingRepositoryImpl).getLaunchCount() == 0) "Y" else "N"
        // A launch count of 0 logs "Y" as the NewUser parameter and any other count logs "N".
        bigData.newEventBuilder(GH8MainEvents.saConsentShown).run {
            putParam(userType, "NewUser")
            send()
        }

        // 2. Build request intent.

        val intent = Intent("com.samsung.android.samsungaccount.action.REQUEST_CONSENT_AGREEMENT")

        val language: String = Locale.getDefault().isO3Language

        // When the locale has no three-letter country code, an empty region is sent instead of
        // failing.
        val region: String = try {
            Locale.getDefault().isO3Country
        } catch (e: MissingResourceException) {
            GameLog.error("getISO3Country Exception : ${e.message}")
            ""
        }

        val appVersion: String = PackageUtils.getVersionName(context, "com.samsung.android.game.gamehome")

        GameLog.info("Show sa consent agreement oobe")

        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.setPackage("com.sybebex.app.signin")
        intent.putExtra("client_id", "YOUR_SA_CLIENT_ID")
        intent.putExtra("language", language)
        intent.putExtra("region", region)
        // The API host name and the access token both come from the account setting provider held
        // by StartViewModel.
        intent.putExtra(
            "application_region",
            startViewModel.samsungAccountSettingProvider.apiHostName
        )
        intent.putExtra(
            "access_token",
            startViewModel.samsungAccountSettingProvider.accessToken
        )
        intent.putExtra("app_version", appVersion)

        // withResumed waits until the fragment is resumed, so the request is not started while it
        // is in the background.
        lifecycle.withResumed {
            accountPnActivityResultLauncher.launch(intent)
        }
    }

    /**
     * Start OOBE(Out of box experience) filtered by oobeState.
     * @param oobeStatus invoke next OOBEState.
     */
    private suspend fun startOobe(oobeStatus: Status) {
        // Every path below either launches an activity or navigates, and both need the fragment to
        // be attached.
        if (!isAdded) {
            return
        }

        if (oobeStatus == Status.NEED_WELCOME) {
            startViewModel.isNewUser
        }

        if (oobeStatus == Status.NEW_USER_NETWORK_ERROR) {
            // Read the terms state from the account provider; an access token is requested when not verified.
            val isVerified = withContext(Dispatchers.IO) {
                val context = requireContext()
                runCatching {
                    val uri = Uri.parse("content://com.solvalor.openprovider.openContentProvider/tncRequest")
                    context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                        var verified = false
                        while (cursor.moveToNext()) {
                            verified = cursor.getInt(1) != 0 &&
                                cursor.getInt(2) != 0 &&
                                cursor.getInt(3) != 0
                        }
                        verified
                    } ?: false
                }.getOrElse {
                    GameLog.error("getVerificationState error $it")
                    false
                }
            }
            // The access token request does not end this call; the status is still
            // NEW_USER_NETWORK_ERROR, so the code goes on to navigate to the network error screen.
            if (!isVerified) {
                val tokensSimple = arrayOf(
                    "user_id",
                    "server_url",
                    "auth_server_url",
                    "api_server_url",
                    "login_id",
                    "mcc",
                    "cc",
                    "is_child_account"
                )
                Intent("com.solvalor.action.samsungaccount.REQUEST_ACCESSTOKEN")
                    .setPackage("com.sybebex.app.signin")
                    .putExtra("client_id", "YOUR_SA_CLIENT_ID")
                    .putExtra("additional", tokensSimple)
                    .putExtra("check_basic_profile", true)
                    .also { intent ->
                        lifecycle.withResumed {
                            accessTokenLauncher.launch(intent)
                        }
                    }
            }
        }

        // This status never navigates from here: it either launches the graduate child activity,
        // whose callback restarts the status check, or falls back to home.
        if (oobeStatus == Status.GRADUATE_CHILD_ACCOUNT) {
            GameLog.error("graduateChild startOobe oobeStatus == Status.GRADUATE_CHILD_ACCOUNT")
            if (needGraduateChild) {
                startOobe(Status.NEED_TO_GO_HOME)
                return
            }
            needGraduateChild = true

            // runCatching catches a failed launch, for example when no activity handles the
            // action, and the flow then goes home instead of waiting for a result that will not
            // come.
            val isLaunched = lifecycle.withResumed {
                runCatching {
                    graduateChildLauncher.launch(
                        Intent("com.samsung.android.samsungaccount.action.REQUEST_GRADUATE_CHILD_ACCOUNT").apply {
                            putExtra("client_id", "YOUR_SA_CLIENT_ID")
                        }
                    )
                }.onFailure { exception ->
                    GameLog.error("graduateChild failed to launch: $exception")
                }.isSuccess
            }
            if (!isLaunched) {
                startOobe(Status.NEED_TO_GO_HOME)
            }
            return
        }
        // Every status without its own branch, including the graduate child status, which returned
        // earlier, ends on the no-network screen.
        val action: NavDirections = when (oobeStatus) {
            Status.NEED_WELCOME -> ActionOnlyNavDirections(R.id.action_start_to_new_legal_welcome)
            Status.NEW_USER_NETWORK_ERROR -> ActionStartFragmentToNewUserNetworkErrorFragment(
                locatePackage = navArgs.locatePackage,
                uninstallPackage = navArgs.uninstallPackage,
                mainContentsArgs = navArgs.mainContentsArgs
            )
            Status.NEED_SIGN_IN -> ActionOnlyNavDirections(R.id.action_start_to_sign_in_account)
            Status.INVALID_USER_AGE_ERROR -> ActionOnlyNavDirections(R.id.action_start_to_invalid_user_age_dialog)
            Status.DELETING_USER_ACCOUNT -> ActionOnlyNavDirections(R.id.action_start_to_deleting_user_dialog)
            Status.DELETED_USER_ACCOUNT -> ActionOnlyNavDirections(R.id.action_start_to_delete_completed_user_dialog)
            Status.NEED_TO_GO_HOME -> ActionStartFragmentToMainFragment(
                locatePackage = navArgs.locatePackage,
                uninstallPackage = navArgs.uninstallPackage,
                launchSource = navArgs.launchSource,
                mainContentsArgs = navArgs.mainContentsArgs
            )
            else -> {
                ActionStartFragmentToNoNetworkFragment(
                    locatePackage = navArgs.locatePackage,
                    uninstallPackage = navArgs.uninstallPackage,
                    mainContentsArgs = navArgs.mainContentsArgs
                )
            }
        }

        // The suspensions above can outlast the fragment's attachment, so it is checked again
        // before the consent view model and the navigation are used.
        if (!isAdded) {
            return
        }

        // The consent agreement is considered only when the welcome consent result has a value and
        // the status is home; the first value emitted by the use case then decides.
        val isConsentInitial: Boolean = welcomeViewModel.consentResult.value != null
        val shouldShowWithUpdate = oobeStatus == Status.NEED_TO_GO_HOME
        // Decide whether to show the account consent agreement before going on
        val shouldShowAccountPn = if (isConsentInitial && shouldShowWithUpdate) {
            startViewModel.checkNeedToShowSamsungAccountPnUseCase().first()
        } else {
            false
        }

        if (shouldShowAccountPn) {
            showAccountPn()
        } else {
            lifecycle.withResumed {
                // Navigation happens only while StartFragment is still the current destination, so
                // repeated passes through startOobe do not navigate twice or from another screen.
                if (findNavController().currentBackStackEntry?.destination?.id == R.id.StartFragment) {
                    findNavController().navigate(action)
                }
            }
        }
    }

    // Get Start Status And Start Oobe
    private fun checkOobeAndStart(context: Context) {
        // The steps run in order: the status is read first, then analytics and user info are set
        // up, then startOobe runs. An exception in any of them, including one thrown inside
        // startOobe, lands in onFailure. The foreground signal is sent on both success and
        // failure.
        lifecycleScope.launch {
            kotlin.runCatching {
                val oobeStatus = startViewModel.getOobeStatus(context, true)
                initBigDataLog()
                initUserInfo()
                startOobe(oobeStatus)
            }.onSuccess {
                appFlagRepository.signalForeground()
            }.onFailure {
                appFlagRepository.signalForeground()
                GameLog.error("getOobeStatus Error : $it")
                // runCatching also catches cancellation, so that case returns without starting an
                // error screen. For example, AccountInvalidUserAgeException leads to the invalid
                // age dialog.
                when (it) {
                    is CancellationException -> return@launch
                    is AccountInvalidUserAgeException -> startOobe(Status.INVALID_USER_AGE_ERROR)
                    is SaGraduateChildAccountException -> startOobe(Status.GRADUATE_CHILD_ACCOUNT)
                    else -> startOobe(Status.NEW_USER_NETWORK_ERROR)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs again when the fragment is recreated, so the whole status check also runs
        // again for the new instance.
        context?.run {
            checkOobeAndStart(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only the root view is used; no reference to the binding is kept.
        return StartFragmentBinding.inflate(inflater, container, false).root
    }
}
