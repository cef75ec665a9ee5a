/*
 * Builds the settings list from an XML resource and wires two entries, found by keys held in
 * string resources. One starts the intro. The other opens the clear-winners confirmation dialog.
 * If a key matches no preference, that entry simply gets no click handler.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.settings

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.seslSetRoundedCorner
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.intro.GotchaIntroHelper

class GotchaPreferenceFragment : PreferenceFragmentCompat() {
    private var gotchaIntroPreference: Preference? = null
    private var gotchaClearWinnersPreference: Preference? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.gotcha_preference_screen, rootKey)
        seslSetRoundedCorner(false)
        initIntro()
        initClearWinners()
    }

    private fun initIntro() {
        val preference = findPreference<Preference>(getString(R.string.gotcha_intro_preference_key))
        preference?.setOnPreferenceClickListener {
            // The activity is null once the fragment is detached, and then the click does nothing.
            // Returning true marks the click as handled.
            activity?.let { GotchaIntroHelper.startIntro(it) }
            true
        }
        gotchaIntroPreference = preference
    }

    private fun initClearWinners() {
        val preference =
            findPreference<GotchaPreference>(getString(R.string.gotcha_winners_preference_key))

        preference?.setOnPreferenceClickListener{
            // The dialog is shown on the child fragment manager, so it belongs to this fragment,
            // while its shared view model still comes from the activity.
            ClearWinnersDialogFragment().show(childFragmentManager, ClearWinnersDialogFragment.TAG)
            true
        }
        gotchaClearWinnersPreference = preference
    }
}
