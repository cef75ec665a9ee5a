/*
 * One long-click listener serves three My Games item kinds, chosen by type: 0 is a play-history
 * row from PlayLogBinder, 1 is a landscape card, and any other value is a portrait card. Each
 * branch casts binder, primary and secondary to the types its caller passes, so a mismatched type
 * throws ClassCastException. The card branches forward to their item listener with the holder's
 * data position. The history branch records the selection in MyGamesViewModel, works out an offset
 * from the visible range and posts a TaskRunnable.
 */
package app.playlog

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.t1_2
import app.consent3.NavigationHelper
import app.model.playlog.HomeMyGameInfo
import app.mygames.MyGamesItemInfo
import app.sync.retry.TaskRunnable
import com.samsung.android.game.gamehome.databinding.MyGamesCardLandscapeItemBinding
import app.ui.binding2.MyGamesCardPortraitItemBinding
import com.samsung.android.game.gamehome.databinding.MyGamesHistoryItemBinding
import ui.mygames.GameCompactItem
import ui.mygames.GameListItem
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewModel
import evvevex.lib.recyclerview.ViewHolderStateBinder
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
class ClickDispatcher(
    private val binder: ViewHolderStateBinder<*, *>,
    private val primary: Any,
    private val secondary: Any,
    private val holder: Bindable,
    private val type: Int
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        when (type) {
            0 -> {
                val playLogBinder = binder as PlayLogBinder
                val data = primary as HomeMyGameInfo
                val ie = secondary as MyGamesHistoryItemBinding
                val owner = playLogBinder.owner

                val rootContainer = ie.rootContainer

                val selectedCount = (holder as BindableViewHolder).dataPosition

                val recyclerView = owner.d as RecyclerView
                // While layout is suppressed on the list, the press is consumed but nothing else
                // happens.
                if (!recyclerView.isLayoutSuppressed) {
                    val myGamesViewModel = owner.c as MyGamesViewModel
                    myGamesViewModel.instantGameInfo = data
                    myGamesViewModel.selectedCount = selectedCount

                    // The cast assumes a LinearLayoutManager; any other manager throws.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                    val firstCompletelyVisible = layoutManager.b1()
                    val lastCompletelyVisible = layoutManager.c1()
                    val firstPartiallyVisible = layoutManager.e1(0, layoutManager.G(), true, false)
                        ?.let { t1_2.S(it) }
                        ?: -1

                    val lastPartiallyVisible = layoutManager.e1(layoutManager.G() - 1, -1, true, false)
                        ?.let { t1_2.S(it) }
                        ?: -1

                    // Both branches pass the selected position to the same layout-manager call
                    // whenever it sits at either completely visible edge.
                    if (selectedCount == lastCompletelyVisible) {
                        layoutManager.E0(selectedCount)
                    } else if (selectedCount == firstCompletelyVisible) {
                        layoutManager.E0(selectedCount)
                    }

                    // Offset of the selected item from the first visible slot.
                    var offset = 0
                    // Example: with the first completely visible item at 3, a selection at 5 in
                    // the middle gives offset 2. A selection at the first edge keeps 0. One at the
                    // last edge takes the visible item count minus one, so 4 when five items fit.
                    if (selectedCount != firstCompletelyVisible && selectedCount != firstPartiallyVisible) {
                        offset = if (selectedCount != lastCompletelyVisible && selectedCount != lastPartiallyVisible) {
                            selectedCount - firstCompletelyVisible
                        } else {
                            NavigationHelper.getVisibleItemCount(rootContainer.context) - 1
                        }
                    }

                    // Posting runs the TaskRunnable later on the UI thread, after this handler has
                    // returned and the view model fields above are set.
                    recyclerView.post(TaskRunnable(owner, rootContainer, data, offset))
                }
            }

            1 -> {
                val listItem = binder as GameListItem
                val itemBinding = primary as MyGamesCardLandscapeItemBinding
                val info = secondary as MyGamesItemInfo
                listItem.listener.onItemLongClick(itemBinding.container, info, (holder as BindableViewHolder).dataPosition)
            }

            else -> {
                val compactItem = binder as GameCompactItem
                val itemBinding = primary as MyGamesCardPortraitItemBinding
                val info = secondary as MyGamesItemInfo
                compactItem.listener.onItemLongClick(itemBinding.container, info, (holder as BindableViewHolder).dataPosition)
            }
        }

        // Every branch ends here, so the long press is always consumed.
        return true
    }

}
