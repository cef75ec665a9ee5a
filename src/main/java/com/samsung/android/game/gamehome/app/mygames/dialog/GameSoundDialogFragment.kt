/*
 * Builds an alert dialog that confirms turning game sounds off. Only the positive button reports
 * back, by calling onSoundDialogConfirmed on the MyGamesViewModel shared with the host activity;
 * the neutral cancel button gets a ButtonClickListener built with 3.
 */
package com.samsung.android.game.gamehome.app.mygames.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewModel
import com.samsung.android.stella.sdk.ui.ButtonClickListener

/**
 * Confirms turning game sounds off. BaseGameSoundDialogFragment wraps the context and injects it;
 * the dialog shares the host activity's MyGamesViewModel.
 */
class GameSoundDialogFragment : BaseGameSoundDialogFragment()
{
   /**
    * Activity scope means the call reaches the same instance that other fragments of the host
    * activity get through activityViewModels.
    */
   val viewModel: MyGamesViewModel by activityViewModels()

   override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
      val dialog: Dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.game_sound_turn_off_alert_title)
            .setMessage(R.string.game_sound_turn_off_alert_message)
            .setNeutralButton(R.string.button_cancel, ButtonClickListener(3))
            .setPositiveButton(R.string.game_sound_turn_off_button) { _, _ -> viewModel.onSoundDialogConfirmed() }
            .create()

         return dialog
   }
}
