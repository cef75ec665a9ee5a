/*
 * Shared click listener whose onClick ignores the view and does nothing.
 */
package com.samsung.android.game.gamehome.ui.main.home.shortcut

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) = Unit
}
