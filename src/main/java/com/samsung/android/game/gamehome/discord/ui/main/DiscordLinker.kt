/*
 * Runs the Discord linking flow that starts from the sign-in and sign-up buttons of
 * DiscordMainActivity. The activity must be attached with setActivity first; while mainActivity is
 * null, a click does nothing. startLinkingProcess checks the network and fast clicks, shows
 * loading, stops refresh and asks discordCommonInterface to check the Samsung account login. The
 * result callback logs events, resets the auth repository, and then posts either
 * startLinkingToDiscord or a single delayed retry. startLinkingToDiscord opens
 * AccountLinkingActivity for a result when Discord is installed. Otherwise it calls
 * DiscordUtils.openDiscordStore for new users or starts Samsung account auth for existing users.
 * linkPending records that a linking screen was launched.
 */
package com.samsung.android.game.gamehome.discord.ui.main

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.discord.data.AuthRepository
import com.samsung.android.game.gamehome.discord.domain.DiscordCommonInterface
import com.samsung.android.game.gamehome.discord.domain.statemachine.SamsungAccountHelper
import com.samsung.android.game.gamehome.discord.ui.linking.DiscordSaLinkActivity
import com.samsung.android.game.gamehome.discord.ui.main.list.IMainListener
import com.samsung.android.game.gamehome.discord.utils.DiscordUtils
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.FastClickChecker
import com.samsung.android.game.gamehome.utility.HandlerUtil
import com.samsung.android.game.gamehome.utility.NetworkUtil
import kotlinx.coroutines.launch

class DiscordLinker(
    private val featureProvider: FeatureProvider,
    private val discordCommonInterface: DiscordCommonInterface,
    private val authRepository: AuthRepository
): IMainListener {
    /**
     * The setter is private, but setActivity replaces it publicly; passing null makes every later
     * click return early.
     */
    var mainActivity: DiscordMainActivity? = null
        private set

    fun setActivity(activity: DiscordMainActivity?){
        mainActivity = activity
    }

    private val fastClickFilter = FastClickChecker()
    /**
     * This value is passed to startActivityForResult for AccountLinkingActivity, so the result
     * handler has to compare against it.
     */
    val requestCode = 790

    /**
     * This becomes true once AccountLinkingActivity or Samsung account auth has been started; this
     * class never sets it back to false.
     */
    private var linkPending: Boolean = false

    fun isLinkPending(): Boolean {
        return linkPending
    }

    fun setLinkPending(pending: Boolean) {
        linkPending = pending
    }

    override fun onDiscordSignInClick() {
        BigData.logEvent(LogData.DiscordMain.SignIn)
        // Sign-in is the existing-user path: isLink=false selects the EU events and, when Discord
        // is missing, the Samsung account web auth.
        startLinkingProcess(false, true)
    }

    override fun onDiscordSignUpClick() {
        BigData.logEvent(LogData.DiscordMain.SignupforDiscord)
        // Sign-up passes isLink=true, which later becomes the "new user" flag on
        // AccountLinkingActivity.
        startLinkingProcess(true, true)
    }

    /**
     * firstTime is true for a button click and false for the single automatic retry; the retry
     * skips the fast-click filter and the sign-in toast.
     */
    private fun startLinkingProcess(
        isLink: Boolean,
        firstTime: Boolean
    ) {
        Logger.debug("$isLink firstTime: $firstTime")
        val activity = mainActivity ?: return
        if (!NetworkUtil.isConnected(activity)) {
            activity.showNoNetworkError()
            return
        }

        if (firstTime) {
            // Only user-initiated calls go through the filter; the delayed retry bypasses it.
            if (fastClickFilter.isFastClickDetected()) {
                Logger.warn("fast click filtered")
                return
            }
        }


        // Loading is shown here and hidden again at the end of the posted callback, whichever
        // branch it takes.
        activity.updateLoadingState(true, isLink)

        // This is captured before the asynchronous check; the callback compares it with the new
        // result to tell whether the user has just logged in.
        val isLoggedIn = discordCommonInterface.isLoggedInSA()
        val loggedText = if (isLoggedIn) "Yes" else "No"

        if (isLink) {
            BigData.logEvent(LogData.DiscordMain.NUSSOLoggedin, loggedText)
        } else {
            BigData.logEvent(LogData.DiscordMain.EUSSOLoggedin, loggedText)
        }

        // Refresh is stopped before the login check, and nothing in this class turns it back on.
        activity.viewModel.disableRefresh()

        if (firstTime) {
            if(!isLoggedIn) {
                Toast.makeText(activity, R.string.discord_you_need_sign_to_sa_toast, Toast.LENGTH_SHORT).show()
            }
        }

        Logger.debug("checkSamsungAccountLoginStatus start ")
        discordCommonInterface.checkSamsungAccountLoginStatus(activity, object : SamsungAccountHelper.ResultListener {
            override fun onResult(isSamsungAccountLogin: Boolean) {
                Logger.debug("onSamsungAccountResult $isSamsungAccountLogin")
                // This runs only when the user was logged out at the start. The new-login event is
                // built inside the activity's lifecycleScope, so it is not logged if that scope is
                // cancelled before it completes.
                if (!isLoggedIn){
                    val w1 = if (isLink) LogData.DiscordMain.NUSSONewLogin else LogData.DiscordMain.EUSSONewLogin

                    activity.lifecycleScope.launch() {
                        var e = BigData.with(w1).put(
                            "SSOLoggedIn",
                            if (isSamsungAccountLogin) "Yes" else "No"
                        )
                        var id = authRepository.getSaGuid()
                        e = e.put("SamsungAccountID", id)
                        e.logEvent()
                    }
                }

                // The cache and retry count are reset on every result, whether or not the login
                // succeeded.
                authRepository.clearCache()
                authRepository.resetRetryCount()

                if (!isLink) {
                    BigData.logEvent(
                        LogData.DiscordMain.EUDiscordAppCheck,
                        DiscordUtils.getInstallStatus(activity)
                    )
                }

                HandlerUtil.post {
                    if (isSamsungAccountLogin) {
                        startLinkingToDiscord(isLink)

                    } else {
                        // Retry the whole process once if the Samsung account login can be requested again
                        if (firstTime && discordCommonInterface.isLogInAgain()) {
                            Logger.info("second attempt to log-in")
                            // Example: the first click fails to log in and isLogInAgain() is true,
                            // so after 150 ms the flow runs again with firstTime=false. If that
                            // attempt also fails, it only logs "failed to re-log-in" and makes no
                            // third attempt.
                            HandlerUtil.postDelayed({
                                startLinkingProcess(
                                    isLink,
                                    false
                                )
                            }, 150)
                        } else if (!firstTime) {
                            Logger.info("failed to re-log-in")
                        }
                    }
                    // This runs after either branch, so loading is hidden even while a retry is
                    // scheduled; the retry shows it again at its own start.
                    activity.updateLoadingState(false, false)
                }
            }
        })
    }
    private fun startLinkingToDiscord(isNewUser: Boolean) {
        // mainActivity is read again here, not captured, so it reflects whatever setActivity last
        // stored.
        if (DiscordUtils.isDiscordInstalled(mainActivity)) {
            val intent = Intent(mainActivity, AccountLinkingActivity::class.java)
            intent.putExtra("new user", isNewUser)

            mainActivity?.startActivityForResult(intent, requestCode)
            // This is set right after the launch, so a pending result can be matched to this
            // request.
            linkPending = true
        } else {
            if (isNewUser) {
                DiscordUtils.openDiscordStore(mainActivity)
                Toast.makeText(mainActivity, R.string.discord_download_discord_toast, Toast.LENGTH_SHORT).show()
                mainActivity?.updateLoadingState(false, false)
            } else {
                BigData.logEvent(LogData.DiscordMain.EULinkingWeb)
                mainActivity?.lifecycleScope?.launch() {
                    // The coroutine exits quietly when Discord is unsupported or no user info is
                    // returned, and linkPending stays unchanged.
                    if (!featureProvider.isDiscordSupported)  return@launch
                    val mProperties = discordCommonInterface.getUserInfo() ?: return@launch
                    DiscordUtils.startSamsungAccountAuth(
                        mainActivity,
                        mProperties.mAuthHostName,
                        mProperties.mAuthToken,
                        DiscordSaLinkActivity::class.java
                    )
                    // This is set inside the coroutine after auth has started, so it becomes true
                    // only after getUserInfo returns.
                    linkPending = true
                }
            }
        }
    }
}
