package com.samsung.android.game.gamehome.gamelab.pet

/**
 * Pet name dialog listener
 *
 */
interface AskNameDialogListener {
    /**
     * On name entered
     *
     * @param name The name of the pet entered.
     */
    fun onNameEntered(name: String)

    /**
     * Typed
     *
     * @param text The text typed
     */
    fun typed(text:String)
}
