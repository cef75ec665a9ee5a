/*
 * Shows the account preference signed out when disabled, or signed in with the current child-user
 * status; nothing happens without a preference.
 */
package com.samsung.android.game.gamehome.app.setting

internal class ResumeSignInTask(
    private val enabled: Boolean,
    private val fragment: SettingsPrefFragment
) {
    suspend operator fun invoke() {
        if (!enabled) {
            fragment.getAccountPreference()?.showSignedOut()
        } else {
            fragment.getAccountPreference()?.showSignedIn(fragment.saSettingProvider.getChildUserStatus())
        }
    }
}
