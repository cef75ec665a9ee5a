/*
 * Finds the Samsung account preference by key and drives it as a two-state item. showSignedIn and
 * showSignedOut set its summary text and color and the isSignedIn flag. On a click, that flag
 * chooses which callback runs, and the click is logged to BigData. The listener is attached once
 * in init and reads the flag and callbacks at click time, so callbacks can be set afterwards.
 * After removeFromScreen, every method does nothing.
 */
package com.samsung.android.game.gamehome.app.setting.preference

import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import androidx.preference.seslSetSummaryColor
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents

class SignInPreferenceController(
    preferenceScreen: PreferenceScreen,
    private val bigData: BigData
) {
    private var syncPreference: Preference? = null
    private var onSignedOutClick: (() -> Unit)? = null
    private var onSignedInClick: (() -> Unit)? = null

    /**
     * Starts false, so until a show method runs, clicks go to onSignedOutClick.
     */
    private var isSignedIn = false

    init {
        val preferenceKey =
            preferenceScreen.context.getString(R.string.settings_preference_key_sync_samsung_account)
        // If no preference has this key, this stays null and every method below is a no-op.
        this.syncPreference = preferenceScreen.findPreference(preferenceKey)

        attachClickListener()
    }

    // The click is only consumed and logged when a callback for the current state is set.
    private fun attachClickListener() {
        (syncPreference)?.setOnPreferenceClickListener { preference ->
            val callback = if (isSignedIn) onSignedInClick else onSignedOutClick
            callback?.let {
                // The callback runs before logging, so if it calls showSignedIn or showSignedOut,
                // the logged "Y"/"N" reflects the new state.
                it()
                bigData.trackEventWithValue(
                    BigDataEvents.SettingsScreen.samsungAccount,
                    if (isSignedIn) "Y" else "N"
                )
                // Returning true marks the click as handled. False, when no callback is set for
                // the current state, leaves it unhandled.
                return@setOnPreferenceClickListener true
            } ?: return@setOnPreferenceClickListener false
        }
    }

    fun setOnSignedOutClick(clickAction: (() -> Unit)?) {
        this.onSignedOutClick = clickAction
    }

    fun setOnSignedInClick(clickAction: (() -> Unit)?) {
        this.onSignedInClick = clickAction
    }

    fun showSignedOut() {
        syncPreference?.apply {
            seslSetSummaryColor(context.getColor(R.color.settings_main_samsung_account_summary_sign_out))
            setSummary(context.getString(R.string.settings_samsung_account_summary))
            isSignedIn = false
        }
    }

    fun removeFromScreen(preferenceScreen: PreferenceScreen) {
        val syncPreference = this.syncPreference ?: return
        preferenceScreen.removePreference(syncPreference)
        // Cleared so later show, reset and remove calls do nothing.
        this.syncPreference = null
    }

    /**
     * Changes the title, not the summary, to the default account label. It returns without change
     * when the preference or its context is null.
     */
    fun resetSummary() {
        syncPreference?.let {
            val localeContext = it.context ?: return
            syncPreference?.title = localeContext.getString(R.string.samsung_account_locale_default)
        }
    }

    fun showSignedIn(signedInId: String) {
        syncPreference?.apply {
            seslSetSummaryColor(context.getColor(R.color.basic_setting_erase_link_text_color))
            // The summary shows the given id in place of the sign-in prompt.
            setSummary(signedInId)
            isSignedIn = true
        }
    }
}
