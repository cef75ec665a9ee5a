/*
 * Flow collector for the play-log detail fragment; type decides what each value means. For type 0
 * the value is detail info: it hides the progress bar and, if the view model reports no network,
 * navigates to the no-network screen. Otherwise it submits four cards to the adapter, scrolls once
 * to the card named by the arguments, and binds the app bar to the list. For any other type the
 * value is a number mapped to a period, which sets allTimeSelected and refreshes the user
 * description.
 */
package app.playlog2

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.consent3.NavigationHelper
import app.ui2.WindowInsetUtils
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.MyLordeBexFragment
import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayLogDetailType
import com.samsung.android.game.gamehome.app_domain.model.profile.myplaylogdetail.MyPlayLogDetailType
import dashboard.PeriodTypes
import kotlinx.coroutines.flow.FlowCollector
import profile.period.SnapSmoothScroller
import profile.playstats.MyPlayLogDetailInfo
import profile.playstats.PlayLogList

class MyPlayLogDetailCollector2(private val fragment: MyLordeBexFragment, private val type: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                // A null value is ignored, and the progress bar stays as it was.
                val info = value as MyPlayLogDetailInfo?
                if (info != null) {
                    val binding = fragment.binding
                    val progressBar = binding.progress.progressBar
                    progressBar.clearAnimation()
                    progressBar.visibility = View.GONE
                    val viewModel = fragment.viewModel
                    if (viewModel.isNoNetwork) {
                        NavigationHelper.navigate(
                                fragment,
                                ActionMyProfileToProfileNoNetworkFragment(EachPlayLogDetailType.PLAYED_THE_MOST))
                        // Returning here skips the list, scroll and app-bar steps.
                        return
                    }

                    // The adapter gets the cards in this order: play time, play count, favorite
                    // genre, then the most-played list wrapped in PlayLogList.
                    mutableListOf<Any>().apply {
                        add(info.myPlayTimeData)
                        add(info.myGamesPlayCountData)
                        add(info.myFavoriteGenreData)
                        add(PlayLogList(info.mostPlayedTimeList))
                        fragment.adapter.e(this)
                    }

                    if (!viewModel.initialScrollDone) {
                        // The requested card's position; NONE asks for none, so nothing scrolls.
                        val position = when (fragment.args.detailType) {
                            MyPlayLogDetailType.PLAY_TIME -> 0
                            MyPlayLogDetailType.PLAY_COUNT -> 1
                            MyPlayLogDetailType.MOST_PLAYED_CATEGORY -> 2
                            MyPlayLogDetailType.FAVORITE_TIME_OF_DAY -> 3
                            else -> -1
                        }

                        if (position >= 0) {
                            binding.myPlayLogDetailRecyclerview.let {
                                // Any other layout manager throws here instead of skipping the
                                // scroll.
                                val layoutManager = it.layoutManager as? LinearLayoutManager ?: throw IllegalStateException("Only LinearLayoutManager is supported")
                                val smoothScroller = SnapSmoothScroller(it.context, position)
                                layoutManager.P0(smoothScroller)
                            }
                        }

                        // This is set even when no scroll happened, so later emissions never
                        // scroll again.
                        viewModel.initialScrollDone = true
                    }

                    WindowInsetUtils.bindScrollableAppBar(binding.appBar, binding.myPlayLogDetailRecyclerview)
                }
            }

            else -> {
                // The value must be a Number; a null or any other type throws.
                val intValue = (value as Number).toInt()
                fragment.allTimeSelected = PeriodTypes.periodTypeOf(intValue) == PeriodType.ALL
                MyLordeBexFragment.updateUserDescriptionVisibility(fragment)
            }
        }
    }
}
