/*
 * One callback class serves three observers of a YouTube list screen, chosen by type. Type 0 sets
 * the screen title, type 1 shows or hides the description, and any other value reacts to paging
 * load states. Each branch casts its argument, so the value passed must be non-null and of the
 * type that branch expects.
 */
package app.player

import android.view.View
import app.ui.ComponentContext
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import logging.AppLog
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubeListFragment
import com.samsung.android.game.gamehome.network.NoConnectivityException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import app.ui2.WindowInsetUtils

class YoutubeListCallback(
    val fragment: YoutubeListFragment,
    val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(v1: Any?) {
        when (this.type) {
            0 -> {
                val str = v1 as String
                // An empty title is ignored, so the current titles stay in place. The action bar
                // is changed only when the activity is a ComponentContext that has a support
                // action bar.
                if (str.isNotEmpty()) {
                    this.fragment.binding.collapsingToolbar.setTitle(str)
                    val activity = this.fragment.getActivity() as? ComponentContext
                    if (activity != null) {
                        val supportActionBar = activity.getSupportActionBar()
                        if (supportActionBar != null) {
                            supportActionBar.setTitle(str)
                            supportActionBar.setDisplayShowTitleEnabled(true)
                        }
                    }
                }
            }
            1 -> {
                val description = v1 as String
                // An empty description collapses the view with GONE, so it takes no space.
                if (description.isEmpty()) {
                    this.fragment.binding.description.visibility = View.GONE
                } else {
                    this.fragment.binding.description.visibility = View.VISIBLE
                    this.fragment.binding.description.text = description
                }
            }
            else -> {
                val sate = v1 as CombinedLoadStates
                // Every change in refresh state is logged, including those that are not errors.
                AppLog.error("GetYoutubeList state : ${sate.refresh}")
                val listError = sate.refresh as? LoadState.Error
                // On a refresh error the list is hidden and the error text is shown. Either
                // connectivity exception gives the network message, and any other error gives the
                // generic retry message.
                if (listError != null) {
                    AppLog.error("GetYoutubeList error")
                    this.fragment.binding.youtubeList.visibility = View.GONE
                    this.fragment.binding.error.visibility = View.VISIBLE
                    val error = this.fragment.binding.error
                    error.text = error.context.getString(
                        if (listError.error is NetworkNoConnectivityException || listError.error is NoConnectivityException)
                            R.string.network_error
                        else
                            R.string.something_went_wrong_try_again_later
                    )
                }
                // Once a refresh has finished without error, the app bar is tied to the list's
                // scrolling.
                if (sate.refresh is LoadState.NotLoading) {
                    WindowInsetUtils.bindScrollableAppBar(this.fragment.binding.appBar, this.fragment.binding.youtubeList)
                }
            }
        }
    }
}
