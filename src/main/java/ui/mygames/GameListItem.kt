/*
 * Binds one MyGamesItemInfo into a landscape card binding, including a total play-time line, and
 * reports a game click with its tracking values to the listener passed in. The constructor values
 * stay fixed and are read only in onStart, which puts the item id into utmInfo and forwards them
 * all. bindData sets the title, icons, badge, type icon, last and total play time, and the click,
 * long-press and name-tap listeners. Last, it builds the card's spoken description from texts
 * already set on the views, so the order of the steps inside bindData matters.
 */
package ui.mygames

import android.view.View
import app.actions.GameItemActions
import app.foryou.SwitchableAccessibilityDelegate
import app.gamehome.support.StringUtils
import app.image.AppIconLoader
import app.mygames.MyGamesItemInfo
import app.mygames.MyGamesItemListener
import app.ui.binding2.MyGamesCardLandscapeItemBinding
import app.util.StringFormatter
import com.samsung.android.game.gamehome.R
import evvevex.lib.recyclerview.ViewHolderStateBinder
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import app.common2.CommonUtils

/**
 * The actions parameter is not a property here. It is stored once, as the listener type, in the
 * field below.
 */
class GameListItem(
    actions: GameItemActions,
    val section: Int,
    val position: Int,
    val rcuId: String,
    val algoId: String,
    val loopback: String,
    val utmInfo: String,
    val slotId: String,
    val pcAlgoId: String,
) : ViewHolderStateBinder<MyGamesItemInfo, MyGamesCardLandscapeItemBinding>() {

    /**
     * Every callback in this class goes through this MyGamesItemListener reference. The assignment
     * compiles only because GameItemActions is a MyGamesItemListener.
     */
    val actions: MyGamesItemListener = actions

    override fun onStart(viewHolder: Bindable, data: MyGamesItemInfo) {
        val item = data as MyGamesItemInfo
        // The base class's onStart runs before onGameClick is called.
        super.onStart(viewHolder, item)

        // fill the content id into the utm info
        val finalUtmInfo = StringUtils.replace(utmInfo, "%CID", item.id)
        // The tracking values reach onGameClick in the same order as the constructor declares
        // them, with utmInfo replaced by its filled copy.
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
     * Every view is given a value on each call, so a view holder bound again to a different game
     * keeps nothing from the previous one.
     */
    override fun bindData(viewHolder: Bindable, data: MyGamesItemInfo) {
        val item = data as MyGamesItemInfo

        // bind game title
        val gameName = item.gameName
        val binding = ItemViewBinder2.bindingOf(viewHolder) as MyGamesCardLandscapeItemBinding
        binding.gameName.run {
            // Newlines become spaces, and the same flattened name is reused in both spoken
            // descriptions.
            text = StringUtils.replace(gameName, "\n", " ")
        }
        binding.gameNameContainer.setAccessibilityDelegate(
            SwitchableAccessibilityDelegate(1)
        )
        // The name area's spoken label joins the flattened name, ", " and the game-details string.
        binding.gameNameContainer.setContentDescription(
            StringFormatter.join(
                /* text1= */StringUtils.replace(gameName, "\n", " "), /* separator= */
                ", ",
                (viewHolder as BindableViewHolder).itemView.context.getString(R.string.main_contents_game_item_game_details)
            )
        )
        binding.blurBackground.setClipToOutline(true)

        // bind the event
        val eventBinding = ItemViewBinder2.bindingOf(viewHolder) as MyGamesCardLandscapeItemBinding
        // The listeners capture this call's item, so binding again points them at the new game.
        eventBinding.gameCardLayout.setOnClickListener {
            actions.onGameItemClick(item)
        }
        eventBinding.gameCardLayout.setOnLongClickListener {
            actions.onAppCardLongClick(item, eventBinding.gameCardLayout)
            // Returning true consumes the long press, so no click follows it on the same card.
            true
        }
        eventBinding.gameNameContainer.setOnClickListener {
            // Taps on the name container go to onMoreClick, apart from the card's own click.
            actions.onMoreClick(item)
        }

        // bind game icon
        val gameIcon = binding.gameIcon
        gameIcon.run {
            clipToOutline = true
            // The IP-game check comes before the installed check, so an IP game loads its URL
            // icon, with deleted_game_icon passed to the loader, or shows deleted_game_icon alone
            // when it has no URL.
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
                // An installed game that is not an IP game loads its icon by package name.
                AppIconLoader.load(this, item.gamePackageName)
            } else {
                setImageResource(R.drawable.deleted_game_icon)
            }
        }

        // bind galaxy icon
        binding.galaxyAppIcon.run {
            // Both badge states are set, so a view that is used again never keeps an earlier
            // item's badge.
            visibility = if (item.isGalaxyStoreGame) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // bind game type icon
        binding.typeIcon.run {
            // The icon depends on the enum's ordinal. Ordinal 1 gets instantplay, 2 the cloud
            // icon, and anything else the download icon, so reordering the enum's constants
            // changes which icon each type shows.
            val resId = when (item.gameType.ordinal) {
                1 -> R.drawable.instantplay
                2 -> R.drawable.ic_welcome_message_cloud
                else -> R.drawable.ic_apps_circle_grid_2x2_download
            }
            setImageResource(resId)
        }

        // bind play time
        val lastPlayTime = item.lastPlayTime
        val totalPlayTime = item.totalPlayTime
        binding.lastPlayTime.run {
            // Zero or a negative last-play time shows the installed text.
            text = if (lastPlayTime > 0) {
                CommonUtils.formatLastPlayedTime(context, true, lastPlayTime)
            } else {
                context.getString(R.string.playlog_installed)
            }
        }
        binding.totalPlayTime.run {
            // totalPlayTime is split as minutes into hours and the remaining minutes. With integer
            // values, 135 gives hour 2 and minute 15, which fill the format string in that order.
            val hour = totalPlayTime / 60
            val minute = totalPlayTime % 60
            val totalPlayTimeText = context.getString(
                R.string.my_games_total_play_time_format_string,
                hour,
                minute
            )
            text = totalPlayTimeText
        }

        // bind the accessibility description
        binding.gameCardLayout.run {
            setAccessibilityDelegate(
                SwitchableAccessibilityDelegate(1)
            )
            // This reads the texts set just above, so it must come after both play-time bindings.
            // A result might read "Name, <last played>, <total>".
            contentDescription = StringUtils.replace(gameName, "\n", " ") + ", " +
                    binding.lastPlayTime.text + ", " +
                    binding.totalPlayTime.text
        }
    }
}
