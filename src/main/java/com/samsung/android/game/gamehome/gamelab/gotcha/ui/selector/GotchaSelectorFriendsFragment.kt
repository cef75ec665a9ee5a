/*
 * Shows the user's friend list for the selector screen, using a view model that is shared with the
 * hosting activity. onViewCreated wires up the add button, the recycler with a customised adapter,
 * the item observer and a swipe menu with edit and delete actions. Items from the view model are
 * filtered to the visible ones before they reach the adapter, and they switch the loading, empty
 * and list views. The card awaiting a delete confirmation is kept in the view model, so a
 * recreated view can reopen the dialog. The scroll position saved in onPause is restored once,
 * when the next list arrives.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.selector

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.gamelab.GamelabIds
import com.samsung.android.game.gamehome.gamelab.GamelabLayouts
import com.samsung.android.game.gamehome.gamelab.GamelabStrings
import com.samsung.android.game.gamehome.gamelab.gotcha.GotchaUtils
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GameCard
import com.samsung.android.game.gamehome.gamelab.utility.DimensionHelper
import evvevex.lib.recyclerview.i
import evvevex.lib.recyclerview.s
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

/**
 * Implements the adapter listener so that row taps come back to onContactClick; the
 * selection-change callback is left empty.
 */
internal class GotchaSelectorFriendsFragment : Fragment(GamelabLayouts.fragmentGotchaSelectorFriends), GotchaSelectorAdapter.Listener {
    // The view model is shared with the hosting activity
    private val viewModelLazy = lazy {
        // The view model is resolved against the activity on first access, so reading it while the
        // fragment is detached throws instead of creating a fragment-scoped instance.
        getSharedViewModel(
            GotchaSelectorViewModel::class,
            null,
            { activity ?: throw TypeCastException("null cannot be cast to non-null type androidx.lifecycle.ViewModelStoreOwner") },
            null
        )
    }

    private val viewModel by viewModelLazy

    /**
     * Set only between onViewCreated and onDestroyView; the null-safe calls elsewhere do nothing
     * once the view is gone.
     */
    private var adapter: i? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(GamelabIds.addButton)
            .setOnClickListener(::onAddClick)

        val recyclerView = view.findViewById<RecyclerView>(GamelabIds.friendList)

        GotchaUtils.setUpRecycler(recyclerView)

        // Each bound row hides the view handed to onBindView, and its text translation is reset to
        // 0 after the default text binding runs.
        this.adapter = object : GotchaSelectorAdapter(requireContext(), this@GotchaSelectorFriendsFragment) {
            override fun onBindView(view: View, data: ContactItem) {
                DimensionHelper.hide(view)
            }

            override fun onBindText(text: TextView, data: ContactItem) {
                super.onBindText(text, data)
                text.translationX = 0F
            }

            override fun onBindRow(root: View, viewHolder: s, data: ContactItem) {
                // A row swiped open closes its menu instead of toggling the selection
                root.setOnClickListener { v ->
                    if (root.translationX >= 0) {
                        this@GotchaSelectorFriendsFragment.onContactClick(data)
                    } else {
                        (viewHolder.n())
                            .v(viewHolder.l(), 0)
                    }
                }

                // Returns false so the touch still reaches the click listener and the swipe
                // handling; releasing or cancelling a touch on a shifted row makes the same
                // viewHolder call as the click branch.
                root.setOnTouchListener { v, event ->
                    if (root.translationX < 0) {
                        if ((event.action == MotionEvent.ACTION_UP) || (event.action == MotionEvent.ACTION_CANCEL)) {
                            (viewHolder.n())
                                .v(viewHolder.l(), 0)
                        }
                    }

                    false
                }
            }
        }
            .run {
                evvevex.lib.recyclerview.k(recyclerView)
                    .j(GotchaItemDecoration(requireContext()))
                    .k(this)
                    .n()
            }

        // The list stays hidden behind the loading view until the first delivery, when
        // updateEmptyState clears it.
        setLoading(true)

        viewModel.observeItems(viewLifecycleOwner) { list: List<ContactItem> ->
            onDataChanged(recyclerView, list)
        }

        // Menu items are built for each swiped position, edit first and then delete; the position
        // is looked up in the adapter only when an item is tapped.
        object : SwipeMenu(recyclerView) {
            override fun buildItems(position: Int): List<SwipeMenu.Item> {
                val deleteItem = SwipeMenu.Item(
                    requireContext(),
                    getString(GamelabStrings.delete)
                ) {
                    showOptionsForItem(position)
                }

                val editItem = SwipeMenu.Item(
                    requireContext(),
                    getString(GamelabStrings.edit)
                ) {
                    showEditForItem(position)
                }

                return listOf(
                    editItem,
                    deleteItem
                )
            }
        }
            .run(::ItemTouchHelper)
            .attachToRecyclerView(recyclerView)

        // A card still pending from before recreation, for example a rotation while the delete
        // dialog was open, gets its dialog shown again.
        viewModel.pendingItem()?.let(::showOptionsDialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        this.adapter = null
    }

    override fun onContactClick(data: ContactItem) {
        // Asks for the opposite of the row's current state; if the view model refuses the change,
        // a toast is shown and the row's data is not changed here.
        if (viewModel.updateSelection(data, !data.selected).not())
            requireContext().run(GotchaUtils::showToast)
    }

    override fun onSelectionChanged(selected: Boolean, data: ContactItem) {
        // nothing to do here
    }

    override fun onPause() {
        super.onPause()

        view?.findViewById<RecyclerView>(GamelabIds.friendList)?.let {
            // Kept in the view model so it survives the view being destroyed and recreated.
            viewModel.scrollPosition = DimensionHelper.firstVisiblePosition(it)
        }
    }

    private fun onAddClick(view: View) {
        showSelectorDialog()
    }

    private fun showSelectorDialog() {
        activity?.let { context ->
            FriendDialog()
                .show(context.supportFragmentManager, FriendDialog::class.java.simpleName)
        }
    }

    private fun onDataChanged(view: RecyclerView, items: List<ContactItem>) {
        // The empty state depends on the filtered list, so five items that are all invisible still
        // show the empty view.
        items.filter(ContactItem::visible)
            .let { items ->
                updateEmptyState(items.isEmpty())

                adapter?.m(items)

                restoreScrollPosition(view)
            }
    }

    private fun restoreScrollPosition(view: RecyclerView) {
        // Zero is the top, so there is nothing to restore; resetting to zero afterwards keeps
        // later updates from jumping back to the saved row.
        if (viewModel.scrollPosition != 0) {
            DimensionHelper.scrollToPosition(view, viewModel.scrollPosition)

            viewModel.scrollPosition = 0
        }
    }

    private fun updateEmptyState(empty: Boolean) {
        setLoading(false)

        // The empty view and the list are always switched in opposite directions.
        if (empty) {
            view?.findViewById<View>(GamelabIds.emptyView)
                ?.let(DimensionHelper::show)

            view?.findViewById<View>(GamelabIds.friendList)
                ?.let(DimensionHelper::hide)
        } else {
            view?.findViewById<View>(GamelabIds.friendList)
                ?.let(DimensionHelper::show)

            view?.findViewById<View>(GamelabIds.emptyView)
                ?.let(DimensionHelper::hide)
        }
    }

    private fun setLoading(show: Boolean) {
        // Turning loading off hides only the loading view; the list is shown again by
        // updateEmptyState.
        if (show) {
            view?.findViewById<View>(GamelabIds.loadingView)
                ?.let(DimensionHelper::show)

            view?.findViewById<View>(GamelabIds.friendList)
                ?.let(DimensionHelper::hide)
        } else
            view?.findViewById<View>(GamelabIds.loadingView)
                ?.let(DimensionHelper::hide)
    }

    private fun showOptionsForItem(index: Int): Unit {
        // The row is cast to ContactItem, which throws if the adapter holds another type; rows
        // without a game card open nothing.
        adapter
            ?.s(index)
            ?.let(ContactItem::class.java::cast)
            ?.run ContactItem@{
                gameCard?.run(::showOptionsDialog)
            }
    }

    private fun showOptionsDialog(item: GameCard) {
        val context = context
            ?: return

        // The card is stored first so the positive button reads it back from the view model rather
        // than from this closure.
        viewModel.pendingItem(item)

        AlertDialog.Builder(context)
            .apply {
                setTitle(context.getString(GamelabStrings.deleteConfirmation))
                setPositiveButton(context.getString(GamelabStrings.delete)) { _, _ ->
                    viewModel.pendingItem()?.let(viewModel::deleteItem)
                    viewModel.pendingItem(null)
                }
                setNegativeButton(context.getString(GamelabStrings.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                // The dismiss listener also runs after either button closes the dialog, so the
                // pending card is cleared on every exit path.
                setOnDismissListener {
                    viewModel.pendingItem(null)
                }
            }
            .show()
    }

    private fun showEditForItem(index: Int) {
        adapter
            ?.s(index)
            ?.let(ContactItem::class.java::cast)
            ?.run ContactItem@{
                gameCard?.run(::showEditDialog)
            }
    }

    private fun showEditDialog(item: GameCard) {
        activity
            ?.run {
                // Editing passes the existing card to FriendDialog, while adding creates an empty
                // dialog; both use the same tag.
                FriendDialog.newInstance(item)
                    .show(supportFragmentManager, FriendDialog::class.java.simpleName)
            }
    }
}
