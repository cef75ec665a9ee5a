/*
 * Shows the recently played games list, fed by the shared RecentGameListViewModel. onCreateView
 * builds the RecyclerView and adapter first, then starts observing the view model. Each emitted
 * list is pushed into the adapter, refreshed in full and scrolled back to the top. Each resume
 * asks the view model to update play-log data, and an app-suspend event triggers a fresh fetch of
 * the recent-play list. Tapping a row launches the game, and the detail icon opens its detail
 * screen.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.mygames

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.fragment.BaseFragment
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheader
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheaderViewBinder
import com.samsung.android.game.gamehome.ui.main.detail.DetailActivity
import com.samsung.android.game.gamehome.ui.main.LiveDataBusHelper
import com.samsung.android.game.gamehome.ui.main.home.maincontents.mygames.model.RecentGameListItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.mygames.viewbinder.RecentGameListItemViewBinder
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.util.recyclerview.applySeslItemDecoration
import com.samsung.android.game.gamehome.utility.HandlerUtil
import com.samsung.android.game.gamehome.utility.ToastUtil

import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RecentGameListFragment : BaseFragment() {

    companion object {
        /**
         * Top position of the list, used both as the start of the full refresh range and as the
         * scroll target.
         */
        private const val RECENT_GAME_LIST_FIRST_INDEX = 0

        private const val REFRESH_PAYLOAD = "refresh_payload"
    }

    /**
     * Shared view model, so the same instance is reachable from the host activity's other
     * fragments.
     */
    private val recentGameListViewModel: RecentGameListViewModel by sharedViewModel()
    private val settingProvider: GameLauncherSettingProvider by inject()

    private var recyclerView: RecyclerView? = null
    private var viewAdapter: ViewAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_recent_game_list, container, false)
        // The adapter and recyclerView must exist before initViewModel runs, because the observer
        // it registers writes into them.
        initRecyclerView(rootView)
        initViewModel(rootView)

        ViewUtil.setListHorizontalMargin(recyclerView)
        return rootView
    }

    override fun onResume() {
        super.onResume()

        updatePlayLogWork()
    }

    private fun initRecyclerView(rootView: View) {
        recyclerView = rootView.findViewById<RecyclerView>(R.id.recycler_view).also {
            val recentGameListItemViewBinder = RecentGameListItemViewBinder()
            // Row clicks and detail-icon clicks go to the handlers below with the clicked view and
            // item.
            recentGameListItemViewBinder.onItemClick = ::launchGame
            recentGameListItemViewBinder.onDetailIconClick = ::goToDetail
            // The hide-play-time setting is read once when the view is created, so a change shows
            // only after the view is rebuilt.
            recentGameListItemViewBinder.isHidePlayTimeEnabled = settingProvider.isHidePlayTimeEnabled()

            viewAdapter = RecyclerViewBuilder(it)
                .addViewBinder(recentGameListItemViewBinder)
                .addViewBinder(BasicListSubheaderViewBinder())
                .setDataDiffer(RecentGameListDataDiffer())
                .setViewAppearingEventEnabled(true)
                .build()

            // Subheaders get the section decoration
            it.applySeslItemDecoration(false) { _, data ->
                data is BasicListSubheader
            }

            ViewUtil.setListHorizontalMargin(it)
        }
    }

    private fun launchGame(view: View, recentGameListItem: RecentGameListItem) {
        recentGameListViewModel.launchGame(view, recentGameListItem.packageName)
    }

    private fun goToDetail(view: View, recentGameListItem: RecentGameListItem) {
        DetailActivity.startActivity(view.context, recentGameListItem.packageName, null)
    }

    private fun updatePlayLogWork() {
        recentGameListViewModel.updatePlayLogData()
    }

    private fun initViewModel(rootView: View) {
        // The view model is initialized with this fragment before observing starts. The observer
        // is bound to the view lifecycle, so it stops when the view is destroyed.
        recentGameListViewModel.initialize(this)
        recentGameListViewModel.recentGameList.observe(viewLifecycleOwner, object: Observer<List<Any?>?> {
            override fun onChanged(recentGameList: List<Any?>?) {
                // A null list counts as a failed load: a toast is shown, and the progress bar and
                // list stay as they were.
                if (recentGameList == null) {
                    ToastUtil.showToast(context, R.string.something_went_wrong_try_again_later)
                    return
                }
                rootView.findViewById<View>(R.id.progress_bar).visibility = View.GONE
                recyclerView?.visibility = View.VISIBLE

                refreshRecentGameList(recentGameList)
            }
        })

        // On an app-suspend change the recent-play list is requested again. The new result arrives
        // through the observer above.
        LiveDataBusHelper.subscribeAppSuspendChangedEvent(this, Observer {
            recentGameListViewModel.sendGetRecentPlayGameListTaskEvent()
        })
    }

    private fun refreshRecentGameList(recentGameList: List<Any?>) {
        // The empty-state text shows whenever no game row is present, even if subheaders exist.
        view?.findViewById<TextView>(R.id.no_item)?.visibility =
            if (hasRecentGame(recentGameList)) View.GONE else View.VISIBLE

        viewAdapter?.let {
            it.setDataList(recentGameList)
            // After the data is replaced, every row is updated with the payload. With 5 entries,
            // that covers positions 0 through 4.
            it.updateData(RECENT_GAME_LIST_FIRST_INDEX, it.dataCount, REFRESH_PAYLOAD)
        }

        // The scroll is posted to run later rather than inside the observer callback, after the
        // adapter update has been issued.
        HandlerUtil.post(object: Runnable {
            override fun run() {
                recyclerView?.scrollToPosition(RECENT_GAME_LIST_FIRST_INDEX)
            }
        })
    }

    private fun hasRecentGame(recentGameList: List<Any?>): Boolean {
        return recentGameList.any { it is RecentGameListItem }
    }
}
