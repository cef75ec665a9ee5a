/*
 * Binds one game entry to a landscape card item view. It fills in the name, the icons, the type
 * badge and the play times, and it sets click handlers that forward to MyGamesListener. Each
 * forward carries the card's order, position and tracking values, with "%CID" in utmInfo replaced
 * by the item's itemId on every call.
 */
package com.samsung.android.game.gamehome.app.main.mygames.viewbinder

import evvevex.lib.recyclerview.ViewHolderStateBinder
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.main.mygames.MyGamesListener
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.main.mygames.MyGamesItemInfo
import com.samsung.android.game.gamehome.databinding.MyGamesCardLandscapeItemBinding
import com.samsung.android.game.gamehome.util.TimeFormatter
import app.foryou.SwitchableAccessibilityDelegate
import com.samsung.android.game.gamehome.utility.image.AppIconLoader

class GameCardViewBinder(
    private val actions: MyGamesListener, private val isChild: Boolean,
    private val displayOrder: Int,
    private val cardPosition: Int,
    private val rcuId: String,
    private val algoId: String,
    private val loopback: String,
    private val utmInfo: String,
    private val slotId: String,
    private val pcAlgoId: String
) : ViewHolderStateBinder<MyGamesItemInfo, MyGamesCardLandscapeItemBinding>() {

    override fun bindData(viewHolder: Bindable, data: MyGamesItemInfo) {
        viewHolder.getBinding().apply {
            gameName.text = data.gameName.flattenName()
            gameNameContainer.accessibilityDelegate = SwitchableAccessibilityDelegate(1)
            // Adds the game-details text to the name so the container that opens details is
            // announced as such.
            gameNameContainer.contentDescription = "${data.gameName.flattenName()}, ${viewHolder.context.getString(
                R.string.main_contents_game_item_game_details)}"
            gameIcon.accessibilityDelegate = SwitchableAccessibilityDelegate(1)
            gameIcon.contentDescription = data.gameName.flattenName()
            // Clips the background to the view's outline, so a shaped outline trims it.
            blurBackground.clipToOutline = true
            bindClickListeners(viewHolder, data)
            bindGameIcon(data, gameIcon)
            updateIconVisibility(data, galaxyAppIcon)
            bindTypeIcon(data, typeIcon)
            bindPlayTime(data.lastPlayTime, data.totalPlayTime, lastPlayTime, totalPlayTime)
        }
    }

    override fun onStart(viewHolder: Bindable, data: MyGamesItemInfo) {
        super.onStart(viewHolder, data)
        // Reports the item to onGameClick with the same arguments a container click passes to
        // onGameMenuClick. For example, a utmInfo of "a=%CID" with itemId "42" becomes "a=42".
        actions.onGameClick(data, displayOrder, cardPosition, rcuId, algoId, loopback, utmInfo.replace("%CID", data.itemId), slotId, pcAlgoId)
    }

    private fun bindClickListeners(viewHolder: Bindable, data: MyGamesItemInfo) {
        viewHolder.getBinding().apply {
            container.setOnClickListener {
                actions.onGameMenuClick(container, data, displayOrder, cardPosition, rcuId, algoId, loopback, utmInfo.replace("%CID", data.itemId), slotId, pcAlgoId)
            }

            container.setOnLongClickListener {
                // The cast requires the holder to be a BindableViewHolder, which supplies the data
                // position.
                actions.onGameLongClick(container, data, (viewHolder as BindableViewHolder).dataPosition)
                // Returning true consumes the long press, so no click follows it.
                true
            }

            gameNameContainer.setOnClickListener {
                actions.onGameDetails(data)
            }
        }
    }

    private fun bindGameIcon(item: MyGamesItemInfo, imageView: ImageView) {
        imageView.clipToOutline = true
        // With a null icon URL, the deleted-game icon is shown.
        if (item.isIpGameType) {
            item.gameIconUrl?.let {
                AppIconLoader.loadUrlSized(
                    imageView,
                    it,
                    R.drawable.deleted_game_icon
                )
            } ?: imageView.setImageResource(R.drawable.deleted_game_icon)
        } else {
            // Other games show the installed package's icon, or the deleted-game icon if the
            // package is not installed.
            if (item.isAppInstalled) {
                AppIconLoader.loadAppIcon(imageView, item.gamePackageName)
            } else {
                imageView.setImageResource(R.drawable.deleted_game_icon)
            }
        }
    }

    private fun updateIconVisibility(item: MyGamesItemInfo, imageView: ImageView) {
        imageView.visibility = if (item.isGalaxyStoreGame) View.VISIBLE else View.GONE
    }

    private fun bindTypeIcon(gameInfo: MyGamesItemInfo, typeIcon: ImageView) {
        typeIcon.setImageResource(getTypeIconResource(gameInfo))
    }

    /**
     * IP1 and IP2 each get their own badge, and every other game type gets the download grid icon.
     */
    private fun getTypeIconResource(gameInfo: MyGamesItemInfo): Int {
        return when (gameInfo.gameType) {
            GameType.IP1 -> R.drawable.instantplay
            GameType.IP2 -> R.drawable.ic_welcome_message_cloud
            else -> R.drawable.ic_apps_circle_grid_2x2_download
        }
    }

    private fun bindPlayTime(
        lastPlayTime: Long,
        totalPlayTime: Int,
        lastPlayTimeTextView: TextView,
        totalPlayTimeTextView: TextView,
    ) {
        lastPlayTimeTextView.text = when {
            // A last play time of zero or below shows the installed text instead of a formatted
            // time.
            lastPlayTime <= 0L -> lastPlayTimeTextView.context.getString(R.string.playlog_installed)
            else -> TimeFormatter.formatLastPlayed(lastPlayTimeTextView.context, lastPlayTime)
        }

        // The total is split into a quotient and a remainder by 60, so 135 gives 2 and 15 to the
        // format string.
        totalPlayTimeTextView.text = totalPlayTimeTextView.context.getString(
            R.string.my_games_total_play_time_format_string,
            totalPlayTime / 60,
            totalPlayTime % 60,
        )
    }

    /**
     * Newlines become spaces, so a multi-line name shows and is read as one line.
     */
    private fun String.flattenName() = replace("\n", " ")

}
