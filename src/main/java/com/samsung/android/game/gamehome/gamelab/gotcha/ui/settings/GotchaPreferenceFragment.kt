/*
 * Shows the Gotcha settings screen from an XML preference resource and wires up two entries. One
 * entry moves on through the injected GotchaNavigator, and the other opens a dialog for clearing
 * winners. onCreatePreferences inflates the hierarchy first and then binds each entry's click
 * listener. Both click handlers check the same clickGuard and return false without acting when it
 * reports a fast click.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.settings

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.samsung.android.game.gamehome.gamelab.ColorRes
import com.samsung.android.game.gamehome.gamelab.GamelabStrings
import com.samsung.android.game.gamehome.gamelab.XmlResources
import com.samsung.android.game.gamehome.gamelab.gotcha.navigation.GotchaNavigator
import com.samsung.android.game.gamehome.gamelab.gotcha.settings.ClearWinnersDialogFragment
import com.samsung.android.game.gamehome.utility.FastClickChecker
import org.koin.android.ext.android.inject

class GotchaPreferenceFragment : PreferenceFragmentCompat() {

    private val navigator: GotchaNavigator by inject()

    private var navigationPreference: Preference? = null
    private var clearWinnersPreference: Preference? = null
    /**
     * One checker instance is shared by both click handlers, so whatever timing state it keeps
     * covers both preferences.
     */
    private val clickGuard = FastClickChecker()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // This must run before the bind calls, because findPreference can only find keys in the
        // inflated hierarchy.
        setPreferencesFromResource(XmlResources.PREFERENCES, rootKey)
        bindNavigationPreference()
        bindClearWinnersPreference()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorRes.BACKGROUND))
    }

    private fun bindNavigationPreference() {
        // If no preference has this key, the field stays null and no listener is attached.
        navigationPreference = findPreference<Preference>(getString(GamelabStrings.NAVIGATION))?.apply {
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                onNavigationPreferenceClicked(it)
            }
        }
    }

    private fun onNavigationPreferenceClicked(preference: Preference): Boolean {
        if (clickGuard.isFastClickDetected()) {
            return false
        }
        navigator.navigate(this)
        return true
    }

    private fun bindClearWinnersPreference() {
        clearWinnersPreference = findPreference<Preference>(getString(GamelabStrings.CLEAR_WINNERS))?.apply {
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                onClearWinnersPreferenceClicked(it)
            }
        }
    }

    private fun onClearWinnersPreferenceClicked(preference: Preference): Boolean {
        if (clickGuard.isFastClickDetected()) {
            return false
        }
        // The dialog is shown on the child fragment manager so it is scoped to this fragment, and
        // the tag is the name it is registered under.
        ClearWinnersDialogFragment().show(childFragmentManager, "ClearWinnersDialogFragment")
        return true
    }
}
