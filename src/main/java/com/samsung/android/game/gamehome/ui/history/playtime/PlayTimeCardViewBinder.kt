/*
 * Binds one GameItem into a play-time card and reports taps through callback fields that the owner
 * sets. The owner's fields isDeleteMode, isSelectedItem, lastItemIndex and needToShowCategory are
 * read on each bind, so changing them takes a rebind to show. Delete-mode state (highlight,
 * checkbox, detail button, icon enabling) is refreshed on every bind, including payload binds.
 * Icon, texts, badge, divider and listeners are set only on full binds. One private flag shared by
 * all cards bound here controls when the checkbox show or hide animation plays.
 */
package com.samsung.android.game.gamehome.ui.history.playtime

import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.view.View
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.util.AnimationUtil
import com.samsung.android.game.gamehome.util.FormatUtil
import com.samsung.android.game.gamehome.util.GameGenreUtil
import com.samsung.android.game.gamehome.utility.ResourceUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class PlayTimeCardViewBinder : ItemViewBinder<GameItem>(R.layout.view_play_time_card) {

    var onClickGame: ((GameItem) -> Unit)? = null
    var onClickDetail: ((GameItem) -> Unit)? = null
    /**
     * Receives the package name of the card tapped or long-pressed for deletion.
     */
    var onClickDeletableItem: ((String) -> Unit)? = null
    var onLongClick: (() -> Unit)? = null
    /**
     * Selection lookup keyed by package name; when unset, every card counts as unselected.
     */
    var isSelectedItem: ((String) -> Boolean)? = null
    var isDeleteMode = false
    /**
     * Data index of the card whose divider is hidden, such as the list's last row.
     */
    var lastItemIndex = -1
    var needToShowCategory = false

    /**
     * Whether the check box show animation has already been played
     */
    private var isShowingAnimationShown = false

    override fun bind(viewHolder: ViewHolder, item: GameItem) {
        val packageName = item.packageName
        val isActivated = isSelectedItem?.invoke(packageName) ?: false
        // Selection only highlights in delete mode, so selections left over after leaving it are
        // not shown.
        viewHolder.root.isSelected = isDeleteMode && isActivated

        val checkBox = viewHolder.get<CheckBox>(R.id.check_box)
        showCheckBoxAnimation(checkBox)
        checkBox.isChecked = isDeleteMode && isActivated
        checkBox.visibility = if (isDeleteMode) View.VISIBLE else View.GONE

        val detailButton = viewHolder.get<Button>(R.id.detail_button)
        // Shown only for items whose isGame() or isUrlType() is true, and hidden throughout delete
        // mode.
        detailButton.visibility = if ((item.isGame() || item.isUrlType()) && !isDeleteMode) View.VISIBLE else View.GONE

        val iconView = viewHolder.get<ImageView>(R.id.icon)
        iconView.isClickable = !isDeleteMode
        iconView.isEnabled = !isDeleteMode

        // A payload bind stops here: only the delete-mode state above is refreshed, and everything
        // below keeps the values from the last full bind.
        if (viewHolder.hasPayload()) {
            return
        }

        setIcon(iconView, item)
        setPlayTimeInformation(viewHolder, item)
        setRootView(viewHolder.root, checkBox, item)

        detailButton.setOnClickListener {
            onClickDetail?.invoke(item)
        }

        val titleView = viewHolder.get<TextView>(R.id.title)
        titleView.text = item.gameName

        val badge = viewHolder.get<ImageView>(R.id.badge)
        val badgeVisibleState = when {
            item.isGalaxyStoreApp() -> {
                badge.setImageResource(R.drawable.ic_galaxyapps_download)
                View.VISIBLE
            }
            item.isUrlType() -> {
                badge.setImageResource(R.drawable.ic_instant_badge_detail)
                View.VISIBLE
            }
            else -> View.GONE
        }
        badge.visibility = badgeVisibleState

        val divider = viewHolder.get<View>(R.id.divider)
        // With lastItemIndex 4, the card at dataIndex 4 hides its divider and every other card
        // shows one.
        divider.visibility = if (lastItemIndex == viewHolder.dataIndex) View.GONE else View.VISIBLE

        if (needToShowCategory) {
            viewHolder.get<TextView>(R.id.category).apply {
                visibility = View.VISIBLE
                text = GameGenreUtil.getGenreName(context, item.genre)
            }
        }
    }

    /**
     * The flag flips only after CHECKBOX_ANIMATION_DELAY (100 ms), so cards bound within that
     * window after entering delete mode also animate in, and later binds skip it. Hiding animates
     * only if the show flag was set, then clears it the same way.
     */
    private fun showCheckBoxAnimation(checkBox: View) {
        if (isDeleteMode) {
            if (!isShowingAnimationShown) {
                AnimationUtil.startCheckboxShowAnimation(checkBox)
                // Add flag for indicate checkbox transition ended
                checkBox.postDelayed({
                    isShowingAnimationShown = true
                }, CHECKBOX_ANIMATION_DELAY)
            }
        } else if (isShowingAnimationShown) {
            AnimationUtil.startCheckboxHideAnimation(checkBox)
            // Add flag for indicate checkbox transition ended
            checkBox.postDelayed({
                isShowingAnimationShown = false
            }, CHECKBOX_ANIMATION_DELAY)
        }
    }

    private fun setIcon(iconView: ImageView, item: GameItem) {
        // Removed or uninstalled items get the deleted-game drawable with no click listener and no
        // ripple, so tapping the icon does nothing.
        if (item.isRemoved() || item.isUninstalled()) {
            iconView.setImageResource(R.drawable.ic_deleted_game)
            iconView.setOnClickListener(null)
            iconView.foreground = null
        } else {
            if (item.isUrlType()) {
                // A URL item with a null icon URL shows the placeholder icon.
                val iconUrl = item.gameIconUrl
                if (iconUrl != null) {
                    ImageLoader.loadImageFromUrl(iconView, iconUrl, R.drawable.ic_deleted_game)
                } else {
                    iconView.setImageResource(R.drawable.ic_deleted_game)
                }
            } else {
                ImageLoader.loadAppIcon(iconView, item.packageName)
            }
            // A live icon tap always starts the game through onClickGame. Outside delete mode this
            // is the same action as tapping the card.
            iconView.setOnClickListener { onClickGame?.invoke(item) }
            iconView.foreground = ResourceUtil.getDrawable(iconView, R.drawable.ripple_basic_light_theme)
        }
    }

    private fun setPlayTimeInformation(viewHolder: ViewHolder, item: GameItem) {
        val context = viewHolder.context

        val totalPlayTime = viewHolder.get<TextView>(R.id.total_play_time)
        totalPlayTime.text = context.getString(R.string.playhistory_info_format, context.getString(R.string.main_recent_play_time_total_play_time_header), FormatUtil.getTimeText(item.totalPlayTime))

        val lastPlayed = viewHolder.get<TextView>(R.id.last_played)
        // A lastPlayTime of zero or less shows the installed label instead of a last-played time.
        lastPlayed.text = if (item.lastPlayTime > 0) {
            context.getString(R.string.playhistory_info_format, context.getString(R.string.main_recent_play_time_last_played_header), FormatUtil.getLastPlayedTime(context, item.lastPlayTime))
        } else {
            context.getString(R.string.playlog_installed)
        }
    }

    private fun setRootView(root: View, checkBox: CheckBox, item: GameItem) {
        val packageName = item.packageName
        // In delete mode a tap toggles the checkbox and reports the package; otherwise it forwards
        // the item to onClickGame.
        root.setOnClickListener {
            if (isDeleteMode) {
                checkBox.toggle()
                onClickDeletableItem?.invoke(packageName)
            } else {
                onClickGame?.invoke(item)
            }
        }
        // The long-click listener is attached only if onLongClick is set at bind time.
        onLongClick?.apply {
            root.setOnLongClickListener {
                // Outside delete mode a long press calls onLongClick, checks this card and reports
                // its package, then returns true to consume the event. In delete mode it returns
                // false and the press is not consumed.
                if (!isDeleteMode) {
                    this.invoke()
                    checkBox.toggle()
                    onClickDeletableItem?.invoke(packageName)
                    true
                } else {
                    false
                }
            }
        }
    }

    companion object {
        /**
         * Milliseconds to wait before the animation flag flips after a show or hide animation
         * starts.
         */
        private const val CHECKBOX_ANIMATION_DELAY = 100L
    }
}
