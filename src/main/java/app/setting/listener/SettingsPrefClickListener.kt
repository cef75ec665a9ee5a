/*
 * Handles a click on a settings preference by navigating to the screen chosen by the action id
 * fixed at construction and logging a matching analytics event through the fragment's event
 * logger. Most branches navigate with a navigation action id, while TERMS navigates with a
 * SettingsToTermsAction object instead. LINKED_GAMES leaves the app's own navigation entirely and
 * goes either to an external agent or to its store.
 */
package app.setting.listener

import androidx.preference.Preference
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.setting.SettingsPrefFragment
import com.samsung.android.stella.sdk.StellaAgentInfoResolver
import com.samsung.android.stella.sdk.StellaScreenLauncher
import com.samsung.android.stella.sdk.model.StellaScreenType
import app.analytics.events.SettingsEvents
import app.analytics.events.StellaSettingsEvents
import app.consent3.navigate
import app.preference.PreferenceClickListener
import stella.client.StellaLauncher

class SettingsPrefClickListener(
    private val fragment: SettingsPrefFragment, private val actionId: Int
) : PreferenceClickListener {

    companion object {
        const val PERMISSIONS = 0
        const val LINKED_GAMES = 1
        const val INTEGRATED_MARKETING = 2
        const val ABOUT = 3
        const val ERASE = 4
        const val TERMS = 5
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (actionId) {

            PERMISSIONS -> {
                fragment.navigate(R.id.action_settings_to_permissions)
                fragment.eventLogger.bigData.logEventWithoutDetail(SettingsEvents.permissions)
            }

            ABOUT -> {
                fragment.eventLogger.bigData.logEventWithoutDetail(SettingsEvents.about)
                fragment.navigate(R.id.action_settings_to_about)
            }

            ERASE -> {
                fragment.navigate(R.id.action_settings_to_erase)
                fragment.eventLogger.bigData.logEventWithoutDetail(SettingsEvents.erasePersonalData)
            }

            TERMS -> {
                fragment.navigate(SettingsToTermsAction())
                fragment.eventLogger.bigData.logEventWithoutDetail(SettingsEvents.privacyNotice)
            }

            INTEGRATED_MARKETING -> {
                fragment.eventLogger.bigData.logEventWithoutDetail(SettingsEvents.integratedMarketing)
                fragment.navigate(R.id.action_settings_to_news_and_offers)
            }

            LINKED_GAMES -> {
                fragment.eventLogger.bigData.logEventWithoutDetail(StellaSettingsEvents.linkedGames)
                // requireContext throws IllegalStateException if the fragment is not attached.
                val context = fragment.requireContext()
                // If the agent is installed, the screen is launched and its launch result is
                // passed to handleLaunchResult for the same screen type; otherwise the user is
                // sent to the agent's store.
                if (StellaAgentInfoResolver.resolve(context).isInstalled) {
                    StellaLauncher.handleLaunchResult(
                        context,
                        StellaScreenType.LinkedGamesSettings,
                        StellaScreenLauncher.launch(context, StellaScreenType.LinkedGamesSettings)
                    )
                } else {
                    StellaLauncher.openAgentStore(context)
                }
            }

            else -> {
                fragment.navigate(R.id.action_settings_to_show_games)
                fragment.eventLogger.bigData.logEventWithoutDetail(SettingsEvents.hideGames)
            }
        }
        // Every branch reports the click as handled by returning true.
        return true
    }
}
