/*
 * Shared base for the play-log row binders, which call bindGameName to show an item's subtitle and
 * bindGameIcon to fill its icon view.
 */
package com.samsung.android.game.gamehome.app.profile.dashboard.eachplaylog

import android.widget.ImageView
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.profile.ProfileInfo
import com.samsung.android.game.gamehome.utility.image.AppIconLoader

import evvevex.lib.recyclerview.ItemViewBinder2

abstract class EachPlayLogBaseAdapter<T : ProfileInfo, VB : ViewBinding> :
    ItemViewBinder2<T, VB>() {
    fun bindGameName(data: ProfileInfo, textView: TextView) {
        textView.text = data.getSubtitle()
    }

    fun bindGameIcon(item: ProfileInfo, imageView: ImageView) {
        // Clips the icon to the view's outline shape.
        imageView.clipToOutline = true

        // IP1 games and items that are not hidden load by id, passing the deleted-game drawable,
        // which is also set directly when the id is null. Hidden non-IP1 items load the app icon
        // by title.
        if (item.gameType == GameType.IP1 || !item.isHidden()) {
            item.getId()?.let {
                AppIconLoader.loadUrlSized(
                    imageView,
                    it,
                    R.drawable.deleted_game_icon
                )
            } ?: imageView.setImageResource(R.drawable.deleted_game_icon)
        } else {
            AppIconLoader.loadAppIcon(imageView, item.getTitle())
        }
    }
}
