/*
 * Implements change, click, event and policy callbacks in one class, with kind recording which
 * constructor built it; only the event callback branches on kind. The preference-change handler
 * updates a debug overlay's display count and the list's summary, and the click handler asks for
 * confirmation before deactivating test mode.
 */
package app.settings

import android.app.AlertDialog

import androidx.preference.ListPreference
import androidx.preference.Preference

import arrays.ArrayLookup

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.test.debug.BigDataLogOverlay

import dialogs.DialogActions

import dispatch.EventDispatcher

import events.ListenerEvent

import java.io.IOException

import mediaload.LoadData
import mediaload.LoadInfo

import androidx.preference.Preference.OnPreferenceChangeListener as ChangeListener
import androidx.preference.Preference.OnPreferenceClickListener as ClickListener
import shared.ChangePolicy

import textops.NumberParsing

class SettingsCallback : ChangePolicy, ListenerEvent, ChangeListener, ClickListener {

    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(source: EventSource, flowPurchaseProgressController: LoadInfo, textProgressValueViewProvider: LoadData, consentRegulations: IOException, warningUnlockPopupExceptionHandler: Boolean) {
        kind = 3
    }

    constructor(dispatcher: EventDispatcher) {
        kind = 28
    }

    /**
     * Refuses every change, whatever the arguments.
     */
    override fun allowChange(policy: Int, until: Int, mode: Int, nonVisibleGracetime: Int, visibleGracetime: Int): Boolean {
        return false
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val listPreference = preference as ListPreference
        newValue as String
        // Unparsable input and any value other than 1, 5 or 10 become 5: "7" and "abc" give 5,
        // "10" gives 10.
        val intValue = NumberParsing.toIntOrNull(newValue) ?: 5
        BigDataLogOverlay.displayCount = if (intValue != 1 && intValue != 5 && intValue != 10) 5 else intValue
        BigDataLogOverlay.refreshLogText()
        val index = listPreference.I(newValue)
        // Summary becomes the entry at the new value's index, falling back to J() when the lookup
        // returns null.
        listPreference.C(ArrayLookup.getOrNull(index, listPreference.z0) as CharSequence? ?: listPreference.J())
        return true
    }

    override fun invoke(o: Any?) {
        val componentHolder: ComponentHolder = o as ComponentHolder
        // Only kind 3 acts, setting status to 1; every other kind ignores the event.
        when (kind) {
            3 -> {
                componentHolder.status = 1
            }
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Confirming runs DialogActions built with kind 11 on this preference; cancel has no
        // listener and only dismisses.
        AlertDialog.Builder(preference.a)
            .setMessage(R.string.test_mode_deactivation_confirmation)
            .setPositiveButton(android.R.string.ok, DialogActions(preference, 11))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        return true
    }
}
