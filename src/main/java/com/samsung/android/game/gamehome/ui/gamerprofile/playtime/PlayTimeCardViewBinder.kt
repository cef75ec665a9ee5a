/*
 * Binds one GameItem to a play-time card row in a list, showing its icon, title, badge, total and
 * last play time, divider and optional genre label. Host code sets the public callbacks and flags
 * before binding. isDeleteMode switches every row between opening the game on tap and acting as a
 * checkbox row that reports package names through onClickDeletableItem. The selection itself lives
 * outside this class and is read per package through isSelectedItem. A rebind that carries a
 * payload refreshes only the views that depend on delete mode, while a full bind also sets content
 * and listeners.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.playtime

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.util.AnimationUtil
import com.samsung.android.game.gamehome.util.FormatUtil
import com.samsung.android.game.gamehome.util.GameGenreUtil
import com.samsung.android.game.gamehome.utility.ResourceUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class PlayTimeCardViewBinder : ItemViewBinder<GameItem>(
    R.layout.view_play_time_card,
) {

    companion object {
        private const val CHECKBOX_ANIMATION_DELAY = 100L
    }

    /**
     * Read at bind time and also inside the click listeners at the moment of each tap, so a change
     * affects the next click even before a rebind.
     */
    var isDeleteMode: Boolean = false
    var onClickGame: ((GameItem, View) -> Unit)? = null
    var onClickDetail: ((GameItem) -> Unit)? = null
    var onLongClick: (() -> Unit)? = null
    var onClickDeletableItem: ((String) -> Unit)? = null
    /**
     * Returns whether a package is selected; when unset, every row binds as unselected.
     */
    var isSelectedItem: ((String) -> Boolean)? = null

    /**
     * The row whose dataIndex equals this value hides its divider, so hosts set it to the final
     * row's index.
     */
    var lastItemIndex: Int = -1
    var needToShowCategory: Boolean = false
    /**
     * Shared by every row this binder draws, and flipped only 100 ms after an animation starts, so
     * rows bound within that window animate too while later binds skip the animation.
     */
    private var isShowingAnimationShown: Boolean = false

    override fun bind(viewHolder: ViewHolder, item: GameItem) {
        val packageName = item.packageName
        val isSelected = isSelectedItem?.invoke(packageName) ?: false

        val root = viewHolder.root.apply {
            // A selected package is highlighted only in delete mode.
            this.isSelected = this@PlayTimeCardViewBinder.isDeleteMode && isSelected
        }

        val checkBox = viewHolder.get<CheckBox>(R.id.check_box).apply {
            showCheckBoxAnimation(this)
            isChecked = this@PlayTimeCardViewBinder.isDeleteMode && isSelected
            visibility =
                if (this@PlayTimeCardViewBinder.isDeleteMode) View.VISIBLE else View.GONE
        }

        val detailButton = viewHolder.get<Button>(R.id.detail_button).apply {
            // && binds tighter than ||, so the button hides when the item is neither a game nor a
            // URL item, or in delete mode; a URL item in normal mode shows it.
            visibility =
                if (!item.isGame() && !item.isUrlType() || this@PlayTimeCardViewBinder.isDeleteMode) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }

        val icon = viewHolder.get<ImageView>(R.id.icon).apply {
            isClickable = !this@PlayTimeCardViewBinder.isDeleteMode
            isEnabled = !this@PlayTimeCardViewBinder.isDeleteMode
        }

        // A payload rebind needs only the delete-mode views above, so content, images and
        // listeners from the last full bind stay in place.
        if (viewHolder.hasPayload()) {
            return
        }

        setIcon(icon, item)
        setPlayTimeInformation(viewHolder, item)
        setRootView(root, checkBox, item)

        detailButton.setOnClickListener {
            onClickDetail?.invoke(item)
        }

        viewHolder.get<TextView>(R.id.title).text = item.gameName

        viewHolder.get<ImageView>(R.id.badge).apply {
            visibility = when {
                item.isGalaxyStoreApp() -> {
                    setImageResource(R.drawable.ic_galaxyapps_download)
                    View.VISIBLE
                }

                item.isUrlType() -> {
                    setImageResource(R.drawable.ic_instant_badge_detail)
                    View.VISIBLE
                }

                else -> View.GONE
            }
        }

        viewHolder.get<View>(R.id.divider).apply {
            visibility = if (lastItemIndex == viewHolder.dataIndex) View.GONE else View.VISIBLE
        }

        if (needToShowCategory) {
            viewHolder.get<TextView>(R.id.category).apply {
                visibility = View.VISIBLE
                text = GameGenreUtil.getGenreName(context, item.genre)
            }
        }
    }

    /**
     * Starts the show or hide animation only when the mode and the shared flag disagree, so
     * repeated binds in the same mode do not replay it.
     */
    private fun showCheckBoxAnimation(checkBox: View) {
        if (isDeleteMode) {
            if (!isShowingAnimationShown) {
                AnimationUtil.startCheckboxShowAnimation(checkBox)
                checkBox.postDelayed({
                    isShowingAnimationShown = true
                }, CHECKBOX_ANIMATION_DELAY)
            }
        } else {
            if (isShowingAnimationShown) {
                AnimationUtil.startCheckboxHideAnimation(checkBox)
                checkBox.postDelayed({
                    isShowingAnimationShown = false
                }, CHECKBOX_ANIMATION_DELAY)
            }
        }
    }

    private fun setIcon(
        icon: ImageView,
        item: GameItem,
    ) {
        // Removed or uninstalled items get the placeholder with no click listener and no ripple
        // foreground, so tapping the icon does nothing.
        if (item.isRemoved() || item.isUninstalled()) {
            icon.run {
                setImageResource(R.drawable.ic_deleted_game)
                setOnClickListener(null)
                setForeground(null)
            }
        } else {
            if (item.isUrlType()) {
                // A URL item with a null icon URL shows the placeholder icon.
                val iconUrl = item.gameIconUrl
                if (iconUrl != null) {
                    ImageLoader.loadImageFromUrl(icon, iconUrl, R.drawable.ic_deleted_game)
                } else {
                    icon.setImageResource(R.drawable.ic_deleted_game)
                }
            } else {
                ImageLoader.loadAppIcon(icon, item.packageName)
            }

            icon.run {
                setOnClickListener { view ->
                    onClickGame?.invoke(item, view)
                }
                setForeground(ResourceUtil.getDrawable(icon, R.drawable.ripple_basic_light_theme))
            }
        }
    }

    private fun setPlayTimeInformation(viewHolder: ViewHolder, item: GameItem) {
        val context = viewHolder.context

        viewHolder.get<TextView>(R.id.total_play_time).run {
            text = context.getString(
                com.samsung.android.game.gamehome.R.string.playhistory_info_format,
                context.getString(com.samsung.android.game.gamehome.R.string.main_recent_play_time_total_play_time_header),
                FormatUtil.getTimeText(item.totalPlayTime)
            )
        }

        viewHolder.get<TextView>(R.id.last_played).run {
            // A lastPlayTime of zero or below means no recorded play, so the line shows install
            // status instead of a time.
            text = if (item.lastPlayTime > 0) {
                context.getString(
                    com.samsung.android.game.gamehome.R.string.playhistory_info_format,
                    context.getString(com.samsung.android.game.gamehome.R.string.main_recent_play_time_last_played_header),
                    FormatUtil.getLastPlayedTime(
                        context,
                        item.lastPlayTime
                    ),
                )
            } else {
                if (item.isInstalled()) {
                    context.getString(com.samsung.android.game.gamehome.R.string.playlog_installed)
                } else {
                    context.getString(com.samsung.android.game.gamehome.R.string.playlog_uninstalled)
                }
            }
        }
    }

    private fun setRootView(root: View, checkBox: CheckBox, item: GameItem) {
        val packageName = item.packageName
        // In delete mode a tap flips the checkbox and reports the package name; otherwise the item
        // and the tapped view go to onClickGame.
        root.setOnClickListener { view ->
            if (isDeleteMode) {
                checkBox.toggle()
                onClickDeletableItem?.invoke(packageName)
            } else {
                onClickGame?.invoke(item, view)
            }
        }

        // The long-click listener is set only if onLongClick exists at bind time. In normal mode
        // it fires that callback, checks this row, reports it and consumes the press; in delete
        // mode it returns false and leaves the press unconsumed.
        onLongClick?.let { callback ->
            root.setOnLongClickListener {
                if (!isDeleteMode) {
                    callback.invoke()
                    checkBox.toggle()
                    onClickDeletableItem?.invoke(packageName)
                    true
                } else {
                    false
                }
            }
        }
    }
}
