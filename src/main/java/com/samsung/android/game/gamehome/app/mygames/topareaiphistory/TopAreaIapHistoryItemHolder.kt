/*
 * Binds a HomeMyGameInfo into a history row with its title, an app icon loaded from its URL and a
 * last-played line. A tap logs the game's position through MyGamesLogger and then asks the action
 * listener to act on the item. A long press asks the listener to show the item menu anchored on
 * the row, passing the same data position. Both handlers cast the Bindable to BindableViewHolder
 * to read dataPosition, so the holder passed in must be one.
 */
package com.samsung.android.game.gamehome.app.mygames.topareaiphistory

import evvevex.lib.recyclerview.ViewHolderStateBinder
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import android.view.View
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.mygames.actions.MyGamesActionListener
import com.samsung.android.game.gamehome.app.mygames.model.HomeMyGameInfo
import com.samsung.android.game.gamehome.databinding.MyGamesHistoryItemBinding
import com.samsung.android.game.gamehome.logger.MyGamesLogger
import com.samsung.android.game.gamehome.util.TimeFormatter.formatLastPlayed
import com.samsung.android.game.gamehome.utility.image.AppIconLoader
class TopAreaIapHistoryItemHolder(
    private val actions: MyGamesActionListener,
    private val libraryLogger: MyGamesLogger
) : ViewHolderStateBinder<HomeMyGameInfo, MyGamesHistoryItemBinding>() {

    /**
     * Listeners are set on each bind and replace those from an earlier item, so a recycled row
     * always acts on the game it now shows.
     */
    override fun bindData(viewHolder: Bindable, item: HomeMyGameInfo) {
        viewHolder.getBinding().apply {

            root.setOnClickListener {
                onItemClick(item, viewHolder, it)
            }
            root.setOnLongClickListener {
                onItemLongClick(item, viewHolder, it)
            }

            title.text = item.title
            image.apply {
                // Clips drawing to the view's outline, so the loaded icon takes the outline's
                // shape and not a plain square.
                clipToOutline = true
                AppIconLoader.loadUrl(this, item.iconUrl)
            }
            lastTime.apply {
                // A lastPlayTime of zero or below counts as never played; for example, 0L shows
                // the installed label, while any positive time is formatted as last played.
                text = if (item.lastPlayTime > 0L) {
                    formatLastPlayed(context, item.lastPlayTime)
                } else {
                    context.getString(R.string.playlog_installed)
                }
            }
        }
    }

    private fun MyGamesHistoryItemBinding.onItemClick(
        item: HomeMyGameInfo,
        viewHolder: Bindable,
        view: View
    ) {
        // Logging happens before the action is dispatched, using the same (viewHolder as BindableViewHolder).dataPosition value
        // that the long press passes on.
        libraryLogger.logGameLocation(item, (viewHolder as BindableViewHolder).dataPosition)
        actions.onItemAction(item)
    }

    private fun MyGamesHistoryItemBinding.onItemLongClick(
        item: HomeMyGameInfo,
        viewHolder: Bindable,
        view: View
    ): Boolean {
        actions.onItemMenuAction(item, root, (viewHolder as BindableViewHolder).dataPosition)
        // Returning true consumes the long press, so the click listener does not also fire when
        // the finger lifts.
        return true
    }
}
