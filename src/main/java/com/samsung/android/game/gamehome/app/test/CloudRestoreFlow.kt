/*
 * Reads a game id from a text preference and a flag from a switch, enqueues a cloud restore
 * through CloudRestoreWorker, then shows a confirmation toast.
 */
package com.samsung.android.game.gamehome.app.test

import androidx.preference.EditTextPreference
import androidx.preference.SwitchPreferenceCompat
import com.samsung.android.game.gamehome.worker.CloudRestoreWorker
import com.samsung.android.game.gamehome.R
import app.util8.TestUtils.showToast

fun TestServerFragment.restoreCloudGame(
    gameIdPreference: EditTextPreference, fastPreference: SwitchPreferenceCompat
) {
    // A null text ends the function here, so nothing is enqueued and no toast appears.
    val gameId = gameIdPreference.text ?: return
    val fast = fastPreference.isChecked

    // Runs the cloud game restore flow with the entered value and switch state
    CloudRestoreWorker.enqueueRestore(requireContext(), gameId, fast)
    showToast(
        requireActivity(),
        R.string.test_cloudgame_restore_flow_done_toast,
        12
    )
}
