/*
 * Wraps the account preference on a sync settings screen. It looks the preference up by key once,
 * then sets its title, summary and colour for the signed-in or signed-out state. A click runs one
 * of two caller-supplied actions, depending on the last update call. Callers should set both
 * actions and call updateToSignedIn or updateToSignedOut before a click, or the click runs the
 * sign-in action.
 */
package com.samsung.android.game.gamehome.ui.settings.sync

import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.SamsungAccountUtil
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import androidx.preference.seslSetSummaryColor

class SyncPreferenceManager(preferenceScreen: PreferenceScreen) {

    /**
     * Null when the screen has no preference with that key; every method then does nothing.
     */
    private val samsungAccountPreference: Preference?

    private var isSignedIn = false

    /**
     * Runs on click while signed out. If it is null, the click is not handled.
     */
    var goToSamsungAccountSignInAction: (() -> Unit)? = null

    var goToSamsungAccountDetailAction: (() -> Unit)? = null

    init {
        val context = preferenceScreen.context
        samsungAccountPreference = preferenceScreen.findPreference(
            context.getString(R.string.settings_preference_key_sync_samsung_account)
        )
        setOnClickListeners()
    }

    private fun setOnClickListeners() {
        samsungAccountPreference?.let {
            // Returns true and logs "Y" or "N" only when the chosen action is non-null, because
            // invoke yields Unit and ?.let then runs. A null action returns false and logs
            // nothing.
            it.setOnPreferenceClickListener {
                val goToSamsungAccountPageAction =
                    if (isSignedIn) goToSamsungAccountDetailAction else goToSamsungAccountSignInAction

                goToSamsungAccountPageAction?.invoke()?.let {
                    BigData.logEvent(LogData.Settings.SamsungAccount, if (isSignedIn) "Y" else "N")
                    true
                } ?: false
            }
        }
    }

    fun initView() {

        samsungAccountPreference?.let {
            it.context?.let {
                // Uses the Japan-specific title when needJapanBrandName says so, and the default
                // title otherwise.
                val titleStringId = if (SamsungAccountUtil.needJapanBrandName(it)) {
                    R.string.samsung_account_locale_japan
                } else {
                    R.string.samsung_account_locale_default
                }

                samsungAccountPreference.title = it.getString(titleStringId)
            }
        }
    }

    /**
     * Besides the summary, this flips isSignedIn, which makes later clicks go to the detail
     * action.
     */
    fun updateToSignedIn(signedInId: String) {
        samsungAccountPreference?.let {
            it.seslSetSummaryColor(it.context.getColor(R.color.basic_primary_dark))
            it.summary = signedInId
            isSignedIn = true
        }
    }

    fun updateToSignedOut() {
        samsungAccountPreference?.let {
            it.seslSetSummaryColor(
                it.context.getColor(R.color.settings_main_samsung_account_summary_sign_out)
            )
            it.summary = it.context.getString(R.string.settings_samsung_account_summary)
            isSignedIn = false
        }
    }

    /** Takes the account preference off the given screen (wherever it sits in it). */
    fun removeFrom(preferenceScreen: PreferenceScreen) {
        // Removes by key, so it also finds the preference when it sits inside a nested category.
        samsungAccountPreference?.let { preferenceScreen.removePreferenceRecursively(it.key) }
    }
}
