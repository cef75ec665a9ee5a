/*
 * Shows a confirmation dialog whose positive button calls setGameMode(false) on the
 * activity-scoped HomeMyGamesViewModel, while the neutral button only closes it.
 */
package com.samsung.android.game.gamehome.app.home.mygames.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.home.mygames.HomeMyGamesViewModel

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GameSoundDialogFragment : DialogFragment() {
    /**
     * Scoped to the host activity, so the call below reaches the view model instance that other
     * fragments of that activity also share.
     */
    private val viewModel: HomeMyGamesViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog
            .Builder(requireContext(), R.style.GameHomeRecommendDialog)
            .setTitle(R.string.game_sound_dialog_title)
            .setMessage(R.string.game_sound_dialog_body)
            .setNeutralButton(R.string.cancel) { _, _ -> }
            .setPositiveButton(R.string.open) { _, _ ->
                viewModel.setGameMode(false)
            }
            .create()
    }
}
