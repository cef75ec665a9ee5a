/*
 * Turns taps and menu presses on my-games list items into view model calls and a long-press
 * callback. A tap hands launching to MyGamesViewModel and passes it a callback that leads to
 * onItemRemoveConfirmed. A menu press stores the item and its position on the view model, scrolls
 * a partly shown item into view, and works out a column index. After the next layout pass, it
 * hands that index to onLongPressed. Every method assumes the RecyclerView uses a
 * LinearLayoutManager or one of its subclasses, because any other type fails the cast.
 */
package com.samsung.android.game.gamehome.app.mygames.actions

import android.content.Context
import android.view.View
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewModel
import com.samsung.android.game.gamehome.app.mygames.model.HomeMyGameInfo
import com.samsung.android.game.gamehome.app.mygames.util.GridColumnCalculator
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.NetworkUtil
import com.samsung.android.game.gamehome.utility.ToastHelper

class GameItemActionHandler(
    private val context: Context,
    private val viewModel: MyGamesViewModel,
    private val recyclerView: RecyclerView,
    private val onLongPressed: (View, HomeMyGameInfo, Int) -> Unit
) : MyGamesActionListener {

    override fun onItemAction(info: HomeMyGameInfo) {
        // While layout is suppressed, a tap is dropped, so the list does not launch anything.
        if (recyclerView.isLayoutSuppressed) {
            return
        }
        // The second callback sends the item on to onItemRemoveConfirmed.
        viewModel.launchInstantGame(
            Navigation.findNavController(recyclerView),
            info,
            {},
            { onItemRemoveConfirmed(it) }
        )
    }

    override fun onItemMenuAction(info: HomeMyGameInfo, anchorView: View, position: Int) {
        if (recyclerView.isLayoutSuppressed) return
        // The view model keeps the chosen item and its adapter position before the menu opens, so
        // later menu actions can find which item they apply to.
        viewModel.instantGameInfo = info
        viewModel.selectedCount = position
        scrollItemToVisible(position)
        // Computed now, before the post, from the current layout
        val menuPosition = getMenuPosition(position, anchorView)
        // Posting defers the callback until after the layout that scrollToPosition asks for, so
        // the menu opens once the list has settled.
        recyclerView.post {
            invokeLongPressed(anchorView, info, menuPosition)
        }
    }

    private fun onItemRemoveConfirmed(info: HomeMyGameInfo) {
        // Only IP2 games show the mobile-data toast and update the instant game history.
        if (info.gameType == GameType.IP2) {
            // On a mobile network the user is told that the game plays over mobile data.
            if (NetworkUtil.isMobileNetwork(context)) {
                ToastHelper.showToast(context, R.string.home_play_game_mobile_data_toast)
            }
            viewModel.updateInstantGameHistory()
        }
    }

    private fun scrollItemToVisible(position: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        // Only the first or last visible item can be cut off at an edge, so only those are
        // scrolled into view. An item in between is left where it is.
        if (position == lastVisible) {
            layoutManager.scrollToPosition(position)
        } else if (position == firstVisible) {
            layoutManager.scrollToPosition(position)
        }
    }

    private fun getMenuPosition(position: Int, anchorView: View): Int {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        val fullyFirstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
        val fullyLastVisible = layoutManager.findLastCompletelyVisibleItemPosition()

        // Branches are checked in order, so if one item is both first and last visible, the result
        // is 0. For example, if the first visible item is 3 and the position is 5, the result is
        // 2. The last visible item gets one less than the column count from GridColumnCalculator.
        return when (position) {
            firstVisible, fullyFirstVisible -> 0
            lastVisible, fullyLastVisible ->
                GridColumnCalculator.calculateColumnCount(anchorView.context) - 1
            else -> position - firstVisible
        }
    }

    private fun ignoreError(error: Throwable) {
    }

    private fun invokeLongPressed(view: View, info: HomeMyGameInfo, position: Int) {
        onLongPressed(view, info, position)
    }
}
