/*
 * Binds one game entry from the My Games list onto a portrait card and routes the card's taps to a
 * MyGamesListener. The slot and tracking values passed to the constructor are fixed for the
 * binder, while each bind supplies a new MyGamesItemInfo. bindData sets the name and accessibility
 * text, attaches the click listeners, then fills the icon, store badge, type badge and last-played
 * text. Each listener and onStart pass the same tracking values to the listener, with "%CID" in
 * utmInfo swapped for the item's id.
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
import com.samsung.android.game.gamehome.databinding.MyGamesCardPortraitItemViewBinding
import com.samsung.android.game.gamehome.util.TimeFormatter
import app.foryou.SwitchableAccessibilityDelegate
import com.samsung.android.game.gamehome.utility.image.AppIconLoader
class GameCardPortraitViewBinder(
    private val actions: MyGamesListener,
    private val isChild: Boolean,
    private val displayOrder: Int,
    private val cardPosition: Int,
    private val rcuId: String,
    private val algoId: String,
    private val loopback: String,
    private val utmInfo: String,
    private val slotId: String,
    private val pcAlgoId: String
) : ViewHolderStateBinder<MyGamesItemInfo, MyGamesCardPortraitItemViewBinding>() {

    override fun bindData(
        viewHolder: Bindable,
        data: MyGamesItemInfo
    ) {
        val itemBinding = viewHolder.getBinding()
        itemBinding.gameName.text = data.gameName.flattenLines()

        itemBinding.gameNameContainer.accessibilityDelegate = SwitchableAccessibilityDelegate(1)
        // The name container's description is the flattened name followed by the localized
        // game-details string.
        val contentDescription: String = data.gameName.flattenLines() + ", " +
            viewHolder.context.getString(R.string.main_contents_game_item_game_details)
        itemBinding.gameNameContainer.contentDescription = contentDescription
        itemBinding.gameIcon.accessibilityDelegate = SwitchableAccessibilityDelegate(1)
        itemBinding.gameIcon.contentDescription = data.gameName.flattenLines()

        // Clips the card's drawing to its outline.
        itemBinding.cardContainer.clipToOutline = true

        // 绑定所有点击监听器
        bindClickListeners(viewHolder, data)
        bindGameIcon(data, itemBinding.gameIcon)
        updateIconVisibility(data, itemBinding.galaxyAppIcon)
        bindTypeIcon(data, itemBinding.typeIcon)
        bindLastPlayTime(itemBinding.lastPlayTime, data.lastPlayTime)
    }


    override fun onStart(
        viewHolder: Bindable,
        data: MyGamesItemInfo
    ){
        super.onStart(viewHolder, data)
        actions.onGameClick(
            data,
            displayOrder,
            cardPosition,
            rcuId,
            algoId,
            loopback,
            utmInfo.replace("%CID", data.itemId, false),  // 直接替换 CID 占位符
            slotId,
            pcAlgoId
        )
    }

    // --- UI 绑定逻辑 ---
    fun bindLastPlayTime(lastTV: TextView, lastPlayTime: Long) {
        // Zero or a negative timestamp means there is no play record, so the card shows the
        // installed label instead of a formatted time.
        val lastPlayedText = if (lastPlayTime > 0) {
            TimeFormatter.formatLastPlayed(lastTV.context, lastPlayTime)
        } else {
            lastTV.context.getString(R.string.playlog_installed)
        }
        lastTV.text = lastPlayedText
    }

    /**
     * 根据 gameInfo 的类型，为 typeIcon 设置正确的图标资源。
     */
    private fun bindTypeIcon(gameInfo: MyGamesItemInfo, typeIcon: ImageView) {
        typeIcon.setImageResource(getTypeIconResource(gameInfo))
    }

    /**
     * Multi-line names are shown on one line: "Space\nWars" becomes "Space Wars".
     */
    private fun String.flattenLines(): String {
        return this.replace("\n", " ")
    }

    /**
     * 根据 gameInfo 的类型，返回对应的图标资源ID。
     */
    private fun getTypeIconResource(gameInfo: MyGamesItemInfo): Int {
        // Only IP1 and IP2 get their own badges; every other game type, including installable
        // apps, falls to the download grid icon.
        return when (gameInfo.gameType) {
            GameType.IP1 -> R.drawable.instantplay
            GameType.IP2 -> R.drawable.ic_welcome_message_cloud
            else -> R.drawable.ic_apps_circle_grid_2x2_download
        }
    }

    private fun updateIconVisibility(
        item: MyGamesItemInfo,
        imageView: ImageView
    ) {
        // GONE rather than INVISIBLE, so a hidden badge takes no layout space.
        imageView.visibility =
            if (item.isGalaxyStoreGame) View.VISIBLE
            else View.GONE
    }

    /**
     * 根据 gameInfo 的类型和安装状态，为 gameIcon 设置正确的图片。
     */
    private fun bindGameIcon(item: MyGamesItemInfo, imageView: ImageView) {
        imageView.setClipToOutline(true)
        // The IP-type check comes first, so those games never use the installed package icon. An
        // IP game with a null URL shows the deleted-game icon.
        when {
            item.isIpGameType -> item.gameIconUrl?.let {
                AppIconLoader.loadUrlSized(
                    imageView,
                    it,
                    R.drawable.deleted_game_icon
                )
            } ?: imageView.setImageResource(R.drawable.deleted_game_icon)
            // A non-IP game shows its package icon only while installed; otherwise it gets the
            // deleted-game placeholder.
            item.isAppInstalled -> {
                AppIconLoader.loadAppIcon(
                    imageView,
                    item.gamePackageName
                )
            }
            else -> imageView.setImageResource(R.drawable.deleted_game_icon)
        }
    }

    // --- 点击监听逻辑 ---
    private fun bindClickListeners(viewHolder: Bindable, data: MyGamesItemInfo) {
        val binding = viewHolder.getBinding()

        // 主点击
        binding.cardContainer.setOnClickListener {
            actions.onGameMenuClick(
                binding.cardContainer,
                data,
                displayOrder,
                cardPosition,
                rcuId,
                algoId,
                loopback,
                utmInfo.replace("%CID", data.itemId, false),
                slotId,
                pcAlgoId
            )
        }

        // 长按点击
        binding.cardContainer.setOnLongClickListener {
            // The cast requires the holder to be a BindableViewHolder, and dataPosition is read
            // when the long press happens, not at bind time.
            actions.onGameLongClick(binding.cardContainer, data, (viewHolder as BindableViewHolder).dataPosition)
            true // 返回 true 表示事件已消费
        }

        // 二级点击
        binding.gameNameContainer.setOnClickListener {
            // Tapping the name area opens details instead of triggering the card's main click.
            actions.onGameDetails(data)
        }
    }
}
