/*
 * Fills a row of the installed-games list from a WelcomeInstalledGame: ImageLoader loads the icon
 * from the package name, and the game name is set as the text directly. The layout passed to
 * ItemViewBinder must hold both views, since each lookup is cast to ImageView or TextView.
 */
package com.samsung.android.game.gamehome.ui.oobe.welcome.viewbinder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.oobe.welcome.model.WelcomeInstalledGame
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class WelcomeInstalledGameViewBinder : ItemViewBinder<WelcomeInstalledGame>(
    R.layout.view_welcome_installed_item
) {
    override fun bind(viewHolder: ViewHolder, data: WelcomeInstalledGame) {
        val gameImage = viewHolder.get<View>(R.id.installed_game_image) as ImageView
        ImageLoader.loadAppIcon(gameImage, data.packageName)

        val gameName = viewHolder.get<View>(R.id.installed_game_name) as TextView
        gameName.text = data.gameName
    }
}
