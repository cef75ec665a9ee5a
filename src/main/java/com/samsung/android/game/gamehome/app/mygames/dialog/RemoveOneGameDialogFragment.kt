/*
 * Builds the confirmation dialog for removing one package, which is named by a navigation
 * argument. Cancelling, the negative button and the positive button each hand this fragment and
 * the package name to a listener class, and the two buttons are told apart by 0 and 1. The removal
 * and cancel handling live in those listener classes, not here. The dialog is shown inside
 * onCreateDialog so its positive button exists and can be recoloured before it is returned.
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
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import app.mygames.dialog.RemoveOneGameCancelListener
import app.mygames.dialog.RemoveOneGameClickListener

/**
 * Confirmation dialog for removing one package. BaseRemoveOneGameDialogFragment wraps the context
 * and injects bigData on first attach.
 */
class RemoveOneGameDialogFragment : BaseRemoveOneGameDialogFragment() {

    /**
     * Because this is lateinit, reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bigData: BigDataLogger

    /**
     * Arguments are resolved on the first value read, when the dialog is built.
     */
    val argsDelegate = NavArgsLazy(RemoveOneGameDialogFragmentArgs::class) { requireArguments() }

    /** Shared with the host activity's view models. */
    val viewModelDelegate: Lazy<MyGamesViewModel> = activityViewModels<MyGamesViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The first read builds the args object from requireArguments(), and the second read
        // reuses it.
        val packageName = argsDelegate.value.packageName
        val args = argsDelegate.value

        val dialog: AlertDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.library_remove_from_game_launcher_title)
            .setMessage(R.string.library_remove_from_game_launcher_description_over_qos)
            .setOnCancelListener(
                RemoveOneGameCancelListener(
                    this,
                    packageName
                )
            )
            .setNegativeButton(
                R.string.library_sort_confirm_cancel,
                RemoveOneGameClickListener(
                    this,
                    packageName,
                    0
                )
            )
            .setPositiveButton(
                R.string.library_sort_confirm_remove,
                RemoveOneGameClickListener(
                    this,
                    packageName,
                    1
                )
            )
            .create()

        dialog.show()
        // The colour is looked up through the dialog's own context, so it is resolved against the
        // dialog's theme. getButton would return null if show() had not created the views first.
        val alertDialogContext: Context = dialog.getContext()
        if (dialog.isShowing) {
            val colorResId = alertDialogContext.getColor(R.color.basic_dialog_delete_button_text_color)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colorResId)
        }
        return dialog
    }
}
