/*
 * Runs an account-linking web page in a WebView, using a redirect URL and an OAuth code read from
 * the launching intent. The code is sent as the x-osp-code header each time the base class calls
 * loadUrl. Navigation to a gamelauncher-scheme link ends the flow with RESULT_OK and
 * linked_success set to 1. A main-frame or SSL error in the base client arrives here as a null URI
 * and ends with RESULT_CANCELED and 0. After recreation, a saved flag makes it check the account
 * again for a fresh token before loading.
 */
package com.samsung.android.game.gamehome.discord.ui.linking

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.widget.Toast
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.discord.data.sso.SaUserInfo
import com.samsung.android.game.gamehome.discord.domain.DiscordCommonInterface
import com.samsung.android.game.gamehome.discord.domain.statemachine.SamsungAccountHelper
import com.samsung.android.game.gamehome.log.logger.Logger
import org.koin.android.ext.android.inject

class DiscordSaLinkActivity : DiscordWebActivity() {

    private val discordCommonInterface: DiscordCommonInterface by inject()

    /**
     * Both are set in onCreate from the intent, and oauthCode can also be set by the account
     * check. getRedirectUrl and getExtraHeaders read them with a non-null assertion.
     */
    private var redirectUrl: String? = null
    private var oauthCode: String? = null

    override fun getRedirectUrl(): String {
        return redirectUrl!!
    }

    /**
     * Called by the base client after every page finishes. A URL containing error_description
     * closes the activity without calling setResult, so the caller gets the default cancelled
     * result.
     */
    override fun handleUrlError(view: WebView, url: String?) {
        if (url?.contains(ERROR_DES) == true) {
            Logger.logError()
            finish()
        }
    }

    override fun handleRedirectUri(uri: Uri?) {
        Logger.log("parse url ")
        val scheme = uri?.scheme
        val intent = Intent()
        // compareTo with ignoreCase returns 0 only on a case-insensitive match, so "GameLauncher"
        // also counts.
        if (scheme != null && GAME_LAUNCHER_SCHEME.compareTo(scheme, ignoreCase = true) == 0) {
            Logger.log("GL scheme")
            intent.putExtra(RESPONSE_LINK_LOG_KEY, 1)
            setResult(RESULT_OK, intent)
            finish()
        }

        // The base client passes null from its error callbacks, so this branch is the failure
        // path.
        if (uri == null) {
            Toast.makeText(this, R.string.detail_server_error, Toast.LENGTH_LONG).show()
            intent.putExtra(RESPONSE_LINK_LOG_KEY, 0)
            setResult(RESULT_CANCELED, intent)
            finish()
        }
    }

    override fun shouldClearWebData(): Boolean = true

    // Asks for the Samsung account again after the activity was recreated, then reloads the page
    fun requestAccountAuth() {
        Logger.log("was recreated")
        // The listener runs later. On success the account token replaces the code read from the
        // intent, so getExtraHeaders sends it with the reload.
        discordCommonInterface.checkSamsungAccountLoginStatus(this, object : SamsungAccountHelper.ResultListener {
            override fun onResult(result: Boolean) {
                val account: SaUserInfo? = discordCommonInterface.getUserInfo()
                if (result && account != null) {
                    oauthCode = account.mAuthToken
                    loadUrl()
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * Claims gamelauncher-scheme links so the base client routes them to handleRedirectUri and
     * stops the WebView from loading them. Other URIs fall back to the base, which claims none.
     */
    override fun shouldHandleUri(uri: Uri?): Boolean {
        Logger.log("${uri?.toString()}")
        val scheme: String? = uri?.scheme
        if (scheme != null && GAME_LAUNCHER_SCHEME.compareTo(scheme, ignoreCase = true) == 0) {
            return true
        }
        return super.shouldHandleUri(uri)
    }

    override fun getExtraHeaders(): Map<String, String> {
        val headers = HashMap<String, String>()
        // Uses the same key name as the intent extra the code was read from.
        headers["x-osp-code"] = oauthCode!!
        return headers
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val intent = getIntent()
        Logger.log("instance ${this}")
        if (intent != null && intent.hasExtra(ARGS_SA_DISCORD_REDIRECT_URL)) {
            redirectUrl = intent.getStringExtra(ARGS_SA_DISCORD_REDIRECT_URL)
            oauthCode = intent.getStringExtra(ARGS_SA_OAUTH_CODE)
        }
        // finish() must come before super.onCreate because the base onCreate returns early when
        // isFinishing is true, so no layout or WebView is built. super.onCreate must still be
        // called, or the framework throws.
        if (redirectUrl == null) {
            Logger.logError("null url")
            finish()
            super.onCreate(savedInstanceState)
            return
        }

        super.onCreate(savedInstanceState)

        BigData.logEvent(LogData.DiscordMain.EULinkingWeb)

        // The flag is written only by onSaveInstanceState, so it is present only after recreation.
        // In that case a new token is fetched before loading instead of reusing the intent's code.
        if (savedInstanceState != null && savedInstanceState.getBoolean(ACTIVITY_RECREATE)) {
            requestAccountAuth()
        } else {
            loadUrl()
        }

        initSystemUiVisibility()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Every saved state carries this flag, which onCreate reads to choose requestAccountAuth
        // over a direct load.
        outState.putBoolean(ACTIVITY_RECREATE, true)
    }

    companion object {
        private const val ERROR_DES = "error_description"
        private const val GAME_LAUNCHER_SCHEME = "gamelauncher"
        private const val RESPONSE_LINK_LOG_KEY = "linked_success"
        private const val ARGS_SA_DISCORD_REDIRECT_URL = "sa_discord_redirrect_url"
        private const val ARGS_SA_OAUTH_CODE = "x-osp-code"
        private const val ACTIVITY_RECREATE = "act.recreate"
    }
}
