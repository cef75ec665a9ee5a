/*
 * Starts a cloud restore from two test preferences: the text field's value and the switch's state
 * go to CloudRestoreWorker.enqueueRestore, and then a toast is shown.
 */
package com.samsung.android.game.gamehome.app.test

import androidx.preference.EditTextPreference
import androidx.preference.SwitchPreferenceCompat
import com.samsung.android.game.gamehome.utility.ToastHelper
import com.samsung.android.game.gamehome.worker.CloudRestoreWorker

internal fun restoreCloudGame(editTextPreference: EditTextPreference, switchPreferenceCompat: SwitchPreferenceCompat, fragment: TestServerFragment) {
    // With no text entered, nothing is enqueued and no toast appears.
    val editTextValue = editTextPreference.text ?: return
    val isSwitchChecked = switchPreferenceCompat.isChecked

    CloudRestoreWorker.enqueueRestore(fragment.requireContext(), editTextValue, isSwitchChecked)

    ToastHelper.showTextToast(fragment.requireActivity(), "Restore flow done")
}
