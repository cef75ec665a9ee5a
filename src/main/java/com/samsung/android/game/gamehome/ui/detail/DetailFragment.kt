/*
 * Shows a game's detail rows in a RecyclerView and sends each row's taps to the view model shared
 * with the host activity. Once the view exists, it installs the layout's toolbar as the action
 * bar, builds an adapter from one binder per row type, and starts observing the detail data.
 * Loading results are ignored. Any other result hides the spinner, toggles the empty message,
 * refreshes the game row's install flags and then hands the rows to the adapter.
 */
package com.samsung.android.game.gamehome.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.detail.viewbinder.BasicViewBinder
import com.samsung.android.game.gamehome.ui.detail.viewbinder.DailyPlayTimeViewBinder
import com.samsung.android.game.gamehome.ui.detail.viewbinder.GalaxyGamersViewBinder
import com.samsung.android.game.gamehome.ui.detail.viewbinder.PlayTimeViewBinder
import com.samsung.android.game.gamehome.ui.detail.viewbinder.PromotionViewBinder
import com.samsung.android.game.gamehome.ui.detail.viewbinder.RoundedBottomPaddingViewBinder
import com.samsung.android.game.gamehome.ui.main.detail.viewbinder.RankViewBinder
import com.samsung.android.game.gamehome.ui.main.detail.viewbinder.YouTubePlayerViewBinder
import com.samsung.android.game.gamehome.util.sesl.ProgressBarUtils
import evvevex.lib.recyclerview.RecyclerViewBuilder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The page of DetailActivity: the rows the view model builds for the game (game info, play time, daily play time,
 * Galaxy Gamers, promotion, rank, video, bottom padding), each through the package's binder; taps go to the view
 * model, which hands them to the activity (its navigator).
 */
class DetailFragment : Fragment() {

    /**
     * Scoped to the host activity, so this fragment and the activity work with one view model
     * instance.
     */
    private val viewModel by sharedViewModel<DetailViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as AppCompatActivity
        // The toolbar from the fragment's own layout becomes the activity's action bar, with the
        // up arrow enabled.
        activity.setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val progress = view.findViewById<View>(R.id.progress)
        val noItem = view.findViewById<View>(R.id.no_item)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview)
        // Kept in a local because its package and install fields are rewritten on every result
        // before the rows are bound.
        val basic = BasicViewBinder().apply {
            onClickPlay = { packageName, anchorView -> viewModel.startGame(packageName, anchorView) }
            onClickDownLoad = { link -> viewModel.startLink(link) }
        }
        val adapter = RecyclerViewBuilder(recyclerView)
            .addViewBinder(basic)
            .addViewBinder(PlayTimeViewBinder())
            .addViewBinder(DailyPlayTimeViewBinder())
            .addViewBinder(GalaxyGamersViewBinder(viewModel.settingProvider))
            .addViewBinder(PromotionViewBinder().apply { onClick = { viewModel.startLink(it.promotion.link) } })
            .addViewBinder(RankViewBinder().apply {
                // The flag tells the view model whether the tap came from a rank entry (true) or
                // from the "all" action (false).
                onClickRank = { viewModel.startRankingList(it, true) }
                onClickAll = { viewModel.startRankingList(it, false) }
            })
            .addViewBinder(YouTubePlayerViewBinder(activity, viewModel.settingProvider).apply {
                onClickItem = { video, position -> viewModel.playVideo(video, position) }
                onClickMore = { viewModel.viewMoreVideos() }
                onWatchVideo = { viewModel.markUpWatchingVideo(it) }
            })
            .addViewBinder(RoundedBottomPaddingViewBinder())
            .build()

        // The spinner is shown before observing and stays up until the first result that is not
        // loading.
        ProgressBarUtils.show(progress)
        viewModel.observerDetailInfo(viewLifecycleOwner) { resource ->
            if (resource.isLoading()) return@observerDetailInfo
            ProgressBarUtils.hide(progress)
            val rows = resource.data.orEmpty()
            noItem.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
            // The text is always the generic error string, so an empty result and a failed result
            // look the same.
            noItem.findViewById<TextView>(R.id.empty_item_text).setText(R.string.something_went_wrong_try_again_later)
            // The game's row offers Play for an installed game, Download otherwise.
            basic.packageName = viewModel.gameDetails?.packageName
            // Re-read on each result, so an install that happened since the last result is
            // reflected when the rows bind.
            basic.isInstalled = viewModel.isInstalledGame(requireContext())
            basic.isInstalledFromGalaxyStore = viewModel.isInstalledFromGalaxyStore
            // The binder fields above must be set before this call, or the game row binds with the
            // previous state.
            adapter.setDataList(rows)
            // A result with null data becomes an empty list, so post-bind tasks are requested only
            // when there are rows.
            if (rows.isNotEmpty()) viewModel.requestPostBindTasks()
        }
    }

    companion object {
        /**
         * Takes no arguments because the fragment reads everything from the shared view model.
         */
        fun newInstance() = DetailFragment()
    }
}
