/*
 * Shows a countdown dialog that starts at 5, ticks once a second on a main-thread handler and
 * dismisses itself at 0. Pressing its button reports RESULT_OK to the target fragment and
 * dismisses at once. The remaining count survives recreation through the saved state. Ticking
 * stops in onPause and restarts in onResume once the dialog has been shown.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.winner

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.samsung.android.game.gamehome.gamelab.R
import java.util.concurrent.TimeUnit

class GotchaWinnersQuiz : AppCompatDialogFragment() {

    companion object {
        private const val TIMER = "gotcha.winners.quiz.timer"
    }

    private lateinit var timer: TextView
    private var timerValue: Int = 5
    private var isShown = false
    private val timerDelay = TimeUnit.SECONDS.toMillis(1)

    private val runnable = Runnable { tick() }
    private val handler = Handler(Looper.getMainLooper())


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireContext()).inflate(
            R.layout.gotcha_chooser_winners_quiz_layout, null
        )

        timer = view.findViewById(R.id.gotcha_chooser_quiz_timer)
        view.findViewById<View>(R.id.gotcha_chooser_quiz_button).setOnClickListener {
            startDefineWinners()
        }

        if (savedInstanceState != null) {
            timerValue = savedInstanceState.getInt(TIMER)
        }

        val dialog = AlertDialog.Builder(requireContext())
            .setView(view)
            .create()

        // The first tick runs when the dialog appears, and isShown then lets onResume restart
        // ticking after a pause.
        dialog.setOnShowListener {
            tick()
            isShown = true
        }

        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(TIMER, timerValue)
    }

    private fun clearHandler() {
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        clearHandler()
    }

    override fun onResume() {
        super.onResume()
        if (isShown) {
            tick()
        }
    }

    /**
     * The value is shown and then decremented, so from 5 the text reads 5, 4, 3, 2, 1. The sixth
     * call, about five seconds after showing, dismisses the dialog.
     */
    private fun tick() {
        if (timerValue == 0) {
            dismiss()
        } else {
            timer.text = getString(R.string.chooser_winners_quiz_timer, timerValue--)
            handler.postDelayed(runnable, timerDelay)
        }
    }

    private fun startDefineWinners() {
        // The result is delivered to the fragment found under the target's class simple name in
        // this dialog's fragment manager. With no target, only the dismiss happens.
        this.targetFragment?.apply {
            val fragment = this@GotchaWinnersQuiz.parentFragmentManager.findFragmentByTag(javaClass.simpleName)
            fragment?.onActivityResult(this@GotchaWinnersQuiz.targetRequestCode, Activity.RESULT_OK, null)
        }

        dismiss()
    }
}
