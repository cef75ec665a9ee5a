/*
 * Turns the fragment's suspending continue action into a plain click lambda by launching it in the
 * fragment's lifecycleScope, which cancels it when that lifecycle is destroyed.
 */
package com.samsung.android.game.gamehome.app.welcome

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class InitContinueButtonHandler(
    val fragment: NewLegalWelcomeFragment,
    val textView: TextView
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.lifecycleScope.launch {
            fragment.onContinueButtonClicked(textView)
        }
    }
}
