/*
 * Callback that removeGames receives as a no-argument function; it shows the fragment's content
 * argument as a long toast.
 */
package com.samsung.android.game.gamehome.app.home.mygames.dialog

import android.widget.Toast

internal class RemoveMultiGamesToastAction(private val fragment: RemoveMultiGamesDialogFragment) :
    Function0<Unit> {
    override fun invoke() {
        val text = fragment.navArgs.content
        Toast.makeText(fragment.context, text, Toast.LENGTH_LONG).show()
    }
}
