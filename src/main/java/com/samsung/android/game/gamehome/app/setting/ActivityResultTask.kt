/*
 * Runs sign-in through the fragment's view model; only on success does it show the account
 * preference signed in with the child-user status.
 */
package com.samsung.android.game.gamehome.app.setting

internal class ActivityResultTask(
    private val fragment: SettingsPrefFragment
) {
    suspend operator fun invoke() {
        val authResult = fragment.getViewModelOf().signIn()
        if (authResult.isSuccess) {
            val childUserStatus = fragment.saSettingProvider.getChildUserStatus()
            fragment.getAccountPreference()?.showSignedIn(childUserStatus)
        }
    }
}
