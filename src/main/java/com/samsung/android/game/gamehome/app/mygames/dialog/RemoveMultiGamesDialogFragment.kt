/*
 * Builds the confirmation dialog for removing several packages. The package list and the message
 * to show when done come from navigation arguments. Confirming passes a new list built from them
 * to MyGamesViewModel.removeGames, whose completion callback shows that message as a short toast.
 * Cancelling goes to DialogCancelIgnoreListener, and the negative button goes to a
 * ButtonClickListener built with 2. The dialog is shown inside onCreateDialog so its positive
 * button exists and can be recoloured before it is returned.
 */
package com.samsung.android.game.gamehome.app.mygames.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavArgsLazy
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewModel
import com.samsung.android.stella.sdk.ui.ButtonClickListener
import app.mygames.dialog.DialogCancelIgnoreListener
import android.widget.Toast

/**
 * Confirmation dialog for removing several packages. BaseRemoveMultiGamesDialogFragment wraps the
 * context and injects it on first attach.
 */
class RemoveMultiGamesDialogFragment : BaseRemoveMultiGamesDialogFragment()
{
      /**
       * Arguments are resolved on the first value read, which happens only when the dialog is
       * built.
       */
      val argsDelegate = NavArgsLazy(RemoveMultiGamesDialogFragmentArgs::class) { requireArguments() }

      /** Shared with the host activity's view models. */
      val viewModelDelegate: Lazy<MyGamesViewModel> = activityViewModels<MyGamesViewModel>()

      override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val packageNameList = argsDelegate.value.packageNameList
            val doneMessage = argsDelegate.value.doneMessage
            // The toast callback holds the application context rather than the fragment, so the
            // toast does not need the fragment to still be attached when removal finishes.
            val appContext = requireContext().applicationContext
            
            val dialog: AlertDialog = AlertDialog.Builder(requireContext())
               .setTitle(R.string.library_remove_from_game_launcher_title)
               .setMessage(R.string.library_remove_from_game_launcher_description_over_qos)
               .setOnCancelListener(DialogCancelIgnoreListener())
               .setNegativeButton(R.string.library_sort_confirm_cancel, ButtonClickListener(2))
               .setPositiveButton(R.string.library_sort_confirm_remove,
                     { _, _ ->
                        viewModelDelegate.value.removeGames(packageNameList.toList()) {
                           Toast.makeText(appContext, doneMessage, Toast.LENGTH_SHORT).show()
                        }
                     })
               .create()
            
            // AlertDialog.getButton returns null until the dialog's views are created, which
            // show() forces, and the recolouring runs only if the dialog actually showed.
            dialog.show()
            val alertDialogContext: Context = dialog.getContext()
            if (dialog.isShowing) {
               val colorResId = alertDialogContext.getColor(R.color.basic_dialog_delete_button_text_color)
               dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colorResId)
            }
            return dialog
      }
}
