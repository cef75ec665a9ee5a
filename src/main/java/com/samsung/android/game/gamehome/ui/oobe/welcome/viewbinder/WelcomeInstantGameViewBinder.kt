/*
 * Shows a WelcomeInstantGame's drawable in the row's image view, using the layout given to
 * ItemViewBinder.
 */
package com.samsung.android.game.gamehome.ui.oobe.welcome.viewbinder

import android.view.View
import android.widget.ImageView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.oobe.welcome.model.WelcomeInstantGame

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class WelcomeInstantGameViewBinder : ItemViewBinder<WelcomeInstantGame>(
    R.layout.view_welcome_instant_item
) {
    override fun bind(viewHolder: ViewHolder, data: WelcomeInstantGame) {
        val gameImage = viewHolder.get<View>(R.id.instant_game_image) as ImageView
        // For a null drawable nothing is set, and the view keeps the image it already has.
        data.drawableRes?.let {
            gameImage.setImageResource(it)
        }
    }
}
