/*
 * Binds one MyGamesItemInfo into a portrait card binding and reports a game click, with its
 * tracking values, to the MyGamesItemListener it is given. The constructor values are fixed for
 * each instance and are read only in onStart, where the item's id is put into utmInfo before
 * everything is forwarded. bindData fills the title, icons, badge, type icon and play-time text,
 * then builds the spoken descriptions. It also wires three listeners that send card taps, long
 * presses and name taps back to the same listener.
 */
package ui.mygames

import android.view.View
import app.foryou.SwitchableAccessibilityDelegate
import app.gamehome.support.StringUtils
import app.image.AppIconLoader
import app.mygames.MyGamesItemInfo
import app.mygames.MyGamesItemListener
import app.ui.binding2.MainContentsMyGamesCardPortraitItemBinding
import app.util.StringFormatter
import app.common2.CommonUtils
import com.samsung.android.game.gamehome.R
import evvevex.lib.recyclerview.ViewHolderStateBinder
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
/**
 * section through pcAlgoId are passed to onGameClick in this order, and only utmInfo is changed
 * first.
 */
class GameCompactItem(
    val actions: MyGamesItemListener,
    val section: Int,
    val position: Int,
    val rcuId: String,
    val algoId: String,
    val loopback: String,
    val utmInfo: String,
    val slotId: String,
    val pcAlgoId: String,
) : ViewHolderStateBinder<MyGamesItemInfo, MainContentsMyGamesCardPortraitItemBinding>() {

    override fun onStart(viewHolder: Bindable, data: MyGamesItemInfo) {
        val item = data as MyGamesItemInfo
        // The base class's onStart runs before the click report, so anything it does happens
        // first.
        super.onStart(viewHolder, item)

        // fill the content id into the utm info
        val finalUtmInfo = StringUtils.replace(utmInfo, "%CID", item.id)
        // Putting item.id into the "%CID" slot lets one tracking template give a different value
        // for each game.
        actions.onGameClick(
            item,
            section,
            position,
            rcuId,
            algoId,
            loopback,
            finalUtmInfo,
            slotId,
            pcAlgoId
        )
    }

    /**
     * Each view gets a value on every call, both the visible and the gone cases included, because
     * a view holder may be bound again to another item and would otherwise keep the old item's
     * state.
     */
    override fun bindData(viewHolder: Bindable, data: MyGamesItemInfo) {
        val item = data as MyGamesItemInfo

        // bind game title
        val gameName = item.gameName
        val binding = ItemViewBinder2.bindingOf(viewHolder) as MainContentsMyGamesCardPortraitItemBinding
        binding.gameName.run {
            // Newlines in the name become spaces, so "Big\nGame" shows as "Big Game". The same
            // flattened text feeds both spoken descriptions below.
            text = StringUtils.replace(gameName, "\n", " ")
        }

        binding.gameNameContainer.setAccessibilityDelegate(
            SwitchableAccessibilityDelegate(1)
        )
        // The name area's spoken label is made of the flattened name, the ", " separator and the
        // game-details string taken from the item view's context.
        binding.gameNameContainer.setContentDescription(
            StringFormatter.join(
                /* text1= */StringUtils.replace(gameName, "\n", " "), /* separator= */
                ", ",
                (viewHolder as BindableViewHolder).itemView.context.getString(R.string.main_contents_game_item_game_details)
            )
        )
        binding.blurBackground.setClipToOutline(true)

        // bind the event
        val eventBinding = ItemViewBinder2.bindingOf(viewHolder) as MainContentsMyGamesCardPortraitItemBinding
        // Each listener captures this call's item, so binding again replaces it and a tap always
        // reports the item bound last.
        eventBinding.cardLayout.setOnClickListener {
            actions.onGameItemClick(item)
        }
        eventBinding.cardLayout.setOnLongClickListener {
            actions.onAppCardLongClick(item, eventBinding.cardLayout)
            // Returning true marks the long press as handled, so Android does not also fire the
            // card's click listener after it.
            true
        }
        // Taps on the name container go to onMoreClick instead of onGameItemClick.
        eventBinding.gameNameContainer.setOnClickListener {
            actions.onMoreClick(item)
        }

        // bind game icon
        val gameIcon = (ItemViewBinder2.bindingOf(viewHolder) as MainContentsMyGamesCardPortraitItemBinding).gameIcon
        gameIcon.apply {
            clipToOutline = true
            // The IP-game check comes before the installed check, so an installed IP game still
            // takes its icon from gameIconUrl. deleted_game_icon is given to the loader, and it is
            // shown directly when the URL is null.
            if (item.isIpGame) {
                val gameIconUrl = item.gameIconUrl
                if (gameIconUrl != null) {
                    AppIconLoader.loadImageUrl(
                        this,
                        R.drawable.deleted_game_icon,
                        gameIconUrl
                    )
                } else {
                    setImageResource(R.drawable.deleted_game_icon)
                }
            } else if (item.isAppInstalled) {
                AppIconLoader.load(this, item.gamePackageName)
            } else {
                // A game that is neither an IP game nor installed shows deleted_game_icon.
                setImageResource(R.drawable.deleted_game_icon)
            }
        }

        // bind galaxy icon
        (ItemViewBinder2.bindingOf(viewHolder) as MainContentsMyGamesCardPortraitItemBinding).galaxyAppIcon.run {
            visibility = if (item.isGalaxyStoreGame) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // bind game type icon
        (ItemViewBinder2.bindingOf(viewHolder) as MainContentsMyGamesCardPortraitItemBinding).typeIcon.run {
            // Matching on ordinal ties the icons to the enum's declaration order. Ordinal 1 gets
            // instantplay, ordinal 2 the cloud icon, and 0 or any later constant the download
            // icon. Reordering the enum swaps the icons.
            val resId = when (item.gameType.ordinal) {
                1 -> R.drawable.instantplay
                2 -> R.drawable.ic_welcome_message_cloud
                else -> R.drawable.ic_apps_circle_grid_2x2_download
            }
            setImageResource(resId)
        }

        // bind play time
        val lastPlayTime = item.lastPlayTime
        binding.lastPlayTime.run {
            // A value of zero or below shows the installed text instead of a formatted last-played
            // time.
            text = if (lastPlayTime > 0) {
                CommonUtils.formatLastPlayedTime(context, true, lastPlayTime)
            } else {
                context.getString(R.string.playlog_installed)
            }
        }

        // bind the accessibility description
        binding.cardLayout.run {
            setAccessibilityDelegate(
                SwitchableAccessibilityDelegate(1)
            )
            // This reads lastPlayTime.text, so it must stay after the play-time binding above.
            // Moved earlier, it would speak the previous item's time.
            contentDescription = StringUtils.replace(gameName, "\n", " ") + ", " +
                    binding.lastPlayTime.text
        }
    }
}
