/*
 * Builds an alert whose message formats a fixed age of 18 and whose cancel and play buttons each
 * get an AgeDialogClickListener holding this fragment and a distinct integer code.
 */
package com.samsung.android.game.gamehome.app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.navigation.NavArgsLazy
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.logger.MainLogger
import app.dialog.age.AgeDialogClickListener

/**
 * Builds the age warning dialog. Hilt_AgeDialogFragment injects mainLogger on attach.
 */
class AgeDialogFragment : Hilt_AgeDialogFragment() {

    /**
     * Navigation arguments are read lazily from requireArguments(), so this must not be accessed
     * before the fragment has its arguments.
     */
    val viewModel = NavArgsLazy(AgeDialogFragmentArgs::class) { requireArguments() }

    lateinit var mainLogger: MainLogger

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val age = 18
        val message = getString(R.string.home_play_game_age_older_alert, age)
        return AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setNeutralButton(R.string.button_cancel, AgeDialogClickListener(this, 0))
            .setPositiveButton(R.string.button_play, AgeDialogClickListener(this, 1)).create()
    }
}
