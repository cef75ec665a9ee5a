/*
 * Handles preference changes by type: types 0 and 2 first write the Boolean new value to the
 * settings repository, while type 1 and all others only notify. Every branch then calls the
 * optional changeListener and returns true, so the change is accepted.
 */
package test

import androidx.preference.Preference
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import androidx.preference.Preference.OnPreferenceChangeListener as PreferenceChangeHandler
class PreferenceChangeListener(private val state: TestServerReceiver, private val type: Int) :
    PreferenceChangeHandler {
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean =
        when (type) {
            0 -> {
                (state.viewModel as GameLauncherSettingRepositoryImpl).setTncReadVersion(0, newValue as Boolean)
                state.changeListener?.invoke(preference, newValue)
                true
            }
            1 -> {
                state.changeListener?.invoke(preference, newValue)
                true
            }
            2 -> {
                (state.viewModel as GameLauncherSettingRepositoryImpl).setGameMuteOn(newValue as Boolean)
                state.changeListener?.invoke(preference, newValue)
                true
            }
            else -> {
                state.changeListener?.invoke(preference, newValue)
                true
            }
        }
}
