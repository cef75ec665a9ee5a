/*
 * Reacts to Boolean values collected from a flow by toggling preference visibility on a
 * SettingsPrefFragment, with the target set by the action id fixed at construction. Every branch
 * casts the value to Boolean, so a null or non-Boolean emission throws. The fallback branch also
 * wires a toggle listener onto one switch and stores that switch on the binder.
 */
package app.setting.listener

import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreferenceCompat
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.setting.SettingsPrefFragment
import app.setting.ui.SettingToggleListener
import kotlinx.coroutines.flow.FlowCollector

class SettingsPrefChangeListener(
    private val fragment: SettingsPrefFragment,
    private val actionId: Int
) : FlowCollector<Any?> {

    companion object {
        const val DA_DISABLE = 0
        const val AUTO_PLAY_VIDEO_REMOVE_fLOW = 1
    }

    override suspend fun emit(value: Any?) {
        when (actionId) {
            DA_DISABLE -> {
                val disable = value as Boolean
                // A missing binder, screen or category leaves the screen unchanged; true hides the
                // ads category.
                fragment.syncPreferenceBinder?.preferenceScreen?.let { preferenceScreen ->
                    preferenceScreen.findPreference<PreferenceCategory>(preferenceScreen.context.getString(R.string.settings_preference_category_key_ads))?.apply {
                        isVisible = !disable
                    }
                }
            }

            AUTO_PLAY_VIDEO_REMOVE_fLOW -> {
                val removeFlow = value as Boolean
                // Looked up on the fragment itself, not through a binder; true hides the switch.
                fragment.findPreference<SwitchPreferenceCompat>(fragment.getString(R.string.settings_preference_key_autoplay_videos_using_mobile_data))
                    ?.apply {
                        isVisible = !removeFlow
                    }
            }

            else -> {
                val isShow = value as Boolean
                fragment.otherPrefCategory?.apply {
                    isVisible = isShow
                }
                // The listener is wired only when the category is shown; a false value hides the
                // category and leaves ip2Preference as it was.
                if (isShow) {
                    fragment.otherPreferenceBinder?.let { binder ->
                        val preferenceScreen = binder.preferenceScreen as PreferenceScreen
                        val switchKey =
                            preferenceScreen.context.getString(R.string.settings_preference_key_ip2_auto_hybrid_setting)
                        val switchPreference =
                            preferenceScreen.findPreference<SwitchPreferenceCompat>(switchKey)
                        switchPreference?.apply {
                            onPreferenceChangeListener =
                                SettingToggleListener(binder)
                        }
                        // Assigned even when the key lookup found nothing, so ip2Preference can
                        // become null.
                        binder.ip2Preference = switchPreference
                    }
                }
            }
        }
    }

}
