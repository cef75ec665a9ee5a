/*
 * Shows the contacts from the shared selector view model as a tappable list, where a tap toggles
 * that player's selection. A placeholder is shown until the first emission. After that, an empty
 * list shows the empty view and a non-empty one shows the list. The scroll offset is saved to the
 * view model on pause and applied once after the next non-empty emission.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.selector

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.setupRecyclerView
import com.samsung.android.game.gamehome.gamelab.gotcha.showLimitMessage
import com.samsung.android.game.gamehome.gamelab.utility.DimensionHelper
import com.samsung.android.game.gamehome.log.logger.Logger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * 선택 가능한 플레이어 리스트를 보여주는 화면
 */
class GotchaSelectorRecentFragment : Fragment(R.layout.fragment_gotcha_selector_recent) {

    private val viewModel: GotchaSelectorViewModel by sharedViewModel()

    private val recyclerViewId = R.id.recent_player_list

    /**
     * Nulled in onDestroyView so it does not outlive the view; later calls through ?. then do
     * nothing.
     */
    private var adapter: evvevex.lib.recyclerview.i? = null

    override fun onViewCreated(view: View, savedInstanceStat: Bundle?) {
        super.onViewCreated(view, savedInstanceStat)
        val recyclerView = view.findViewById<RecyclerView>(recyclerViewId)
        recyclerView.setupRecyclerView()
        // 아이템을 클릭했을때, 해당 아이템이 선택된다.
        val listener = PlayerSelectListener()
        adapter = evvevex.lib.recyclerview.k(recyclerView)
            .k(GotchaPlayerAdapter(listener, requireContext()))
            .j(GotchaItemDecoration(requireContext()))
            .n()

        // Set before observing, so the placeholder covers the gap until the first emission
        // arrives.
        setPlaceholderState(true)

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.observeContacts(this.viewLifecycleOwner) { entries ->
            Logger.log("contacts $entries")
            if (entries.isEmpty()) {
                // 보여줄 플레이어가 없을때
                setEmptyState(true)
            } else {
                // 아이템들을 보여준다.
                submitPlayers(entries)
                // Runs after the entries are handed to the adapter.
                restoreScrollPosition(recyclerView)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onPause() {
        super.onPause()
        val recyclerView = view?.findViewById<RecyclerView>(recyclerViewId) ?: return
        // Stored in the activity-scoped view model, so it survives this view being recreated.
        viewModel.scrollPosition = DimensionHelper.saveScroll(recyclerView)
    }

    /**
     * The empty and placeholder setters call each other only with false, which skips the if
     * branch, so the mutual calls stop after one step.
     */
    private fun setEmptyState(isSet: Boolean) {
        setViewVisible(R.id.recent_empty_view, isSet)
        if (isSet) {
            submitPlayers(null)
            setPlaceholderState(false)
        }
    }

    private fun setViewVisible(@IdRes id: Int, isVisible: Boolean) {
        if (isVisible) {
            view?.findViewById<View>(id)?.let {
                DimensionHelper.show(it)
            }
        } else {
            view?.findViewById<View>(id)?.let {
                DimensionHelper.hide(it)
            }
        }
    }

    private fun setPlaceholderState(isSet: Boolean) {
        setViewVisible(R.id.recent_placeholder_view, isSet)
        if (isSet) {
            submitPlayers(null)
            setEmptyState(false)
        }
    }

    private fun restoreScrollPosition(recyclerView: RecyclerView) {
        // A value of 0 means nothing is saved. It is reset after restoring: a saved 120 is applied
        // once, then becomes 0, so later emissions do not jump back.
        if (viewModel.scrollPosition == 0) return
        DimensionHelper.restoreScroll(recyclerView, viewModel.scrollPosition)
        viewModel.scrollPosition = 0
    }

    private fun submitPlayers(entries: List<ContactItem>?) {
        // Null hides the list. Non-null hides both the empty and placeholder views and shows the
        // list before passing the entries on.
        if (entries == null) {
            adapter?.b()
            setViewVisible(recyclerViewId, false)
        } else {
            setEmptyState(false)
            setPlaceholderState(false)
            setViewVisible(recyclerViewId, true)
            adapter?.m(entries)
        }
    }

    private inner class PlayerSelectListener : GotchaSelectorAdapter.Listener {
        override fun onSelect(data: ContactItem) {
            Logger.log("select $data")
            // Asks for the opposite of the current state. If the view model refuses (returns
            // false), the limit message is shown instead.
            if (!viewModel.setPlayerSelected(data, !data.selected)) {
                showLimitMessage(requireContext())
            }
        }
        override fun onChecked(checked: Boolean, data: ContactItem) {}
    }

    private class GotchaPlayerAdapter(
        listener: PlayerSelectListener,
        context: Context
    ) : GotchaSelectorAdapter(context, listener) {

        override fun bindItem(view: View, data: ContactItem) {
            DimensionHelper.hide(view)
        }
    }
}
