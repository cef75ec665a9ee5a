package com.samsung.android.game.gamehome.app.test.preference

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.samsung.android.game.gamehome.R
import kotlinx.coroutines.launch
import androidx.preference.Preference.OnPreferenceChangeListener as PreferenceChangeListener
import androidx.preference.Preference.OnPreferenceClickListener as PreferenceClickListener
import com.samsung.android.game.gamehome.utility.ToastUtil
import app.util8.TestUtils.showToast

/**
 * Change and click listener for the test preferences.
 *
 * @property etcPf      The owning [SaPreference] or [ServerPreference].
 * @property preference The handled [Preference] instance.
 * @property code       The task code.
 */
class PreferenceActionHandler(
    val etcPf: BaseTestPreference,
    val preference: Preference,
    val code: Int
) : PreferenceChangeListener, PreferenceClickListener {

    /**
     * Called when the Preference is changed.
     *
     * Applies the forced child account state, shows a toast and passes the change on to the listener.
     *
     * @param preference    The changed preference.
     * @param newValue      The new value of the preference.
     * @return              Always true.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        (etcPf as SaPreference).run {
            // Casts the handler's own preference, not the argument, so this handler must wrap a
            // SwitchPreferenceCompat.
            val pref = this@PreferenceActionHandler.preference as SwitchPreferenceCompat
            val forceChild = newValue as Boolean
            // The state change and toast run later on the fragment's lifecycle scope, so the
            // listener runs and true returns before they finish.
            fragment.lifecycleScope.launch {
                applyChildAccountState(forceChild)
                ToastUtil.showTextToast(
                    pref.context,
                    fragment.getString(R.string.test_sa_force_child_account_toast, forceChild)
                )
            }
            changeListener?.invoke(preference, newValue)
        }

        // Returning true lets the switch keep its new checked value.
        return true
    }

    /**
     * Called when the Preference is clicked.
     *
     * @param preference    The clicked preference.
     * @return              Always true.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        // Code 1 needs an SaPreference owner; any other code needs a ServerPreference owner, or
        // the cast throws.
        when (code) {
            1 -> (etcPf as SaPreference).handleTriggerGraduateScenario(preference)
            else -> (etcPf as ServerPreference).run {
                scope.launch { onAttachPreferenceClick(this@PreferenceActionHandler.preference) }
            }
        }

        return true
    }

    /**
     * Test trigger graduate child account scenario.
     *
     * Unchecks the force child account switch, marks the user as CHILD, sets a flag in shared
     * preferences and shows a toast. The listener provided at creation time (if any) is invoked
     * right away with true.
     */
    private fun SaPreference.handleTriggerGraduateScenario(clicked: Preference) {
        val target = this@PreferenceActionHandler.preference
        fragment.lifecycleScope.launch {
            fragment.run {
                // Setting isChecked in code does not fire the switch's change listener, so the
                // child state is applied explicitly just after.
                findPreference<SwitchPreferenceCompat>(getString(R.string.PREF_KEY_TEST_SA_FORCE_CHILD_ACCOUNT))
                    ?.isChecked = false
                applyChildAccountState(true)
                target.context.let { context ->
                    val key = context.getString(R.string.PREF_KEY_TEST_SA_TRIGGER_GRADUATE_CHILD_ACCOUNT)
                    // The flag is written to the app's named preference file in private mode.
                    context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).edit {
                        putBoolean(key, true)
                    }
                }
                showToast(context, R.string.test_sa_start_graduate_scenario_toast)
            }
        }
        changeListener?.invoke(clicked, true)
    }
}
