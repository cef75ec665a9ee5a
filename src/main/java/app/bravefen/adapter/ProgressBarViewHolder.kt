package app.bravefen.adapter

import android.view.View
import app.common.viewholder.LifecycleViewHolder
import androidx.paging.LoadState
import com.samsung.android.game.gamehome.databinding.InstantGamesLoadViewBinding
import androidx.viewbinding.ViewBinding
/**
 * View holder for progress bar with binding support
 */
 class ProgressBarViewHolder(
    binding: ViewBinding,
    viewType: Int
) : LifecycleViewHolder(binding, viewType) {

    /**
     * The item must be a LoadState, or this cast throws ClassCastException.
     */
    override fun bind(item: Any) {
        updateProgressVisibility(item as LoadState)
    }

     fun updateProgressVisibility(state: LoadState) {
        // The binding must be InstantGamesLoadViewBinding. Only LoadState.Loading shows the bar, and every
        // other state hides it.
        val viewBinding = binding as InstantGamesLoadViewBinding
        when (state) {
            is LoadState.Loading,
            -> {
                viewBinding.progressBar.visibility = View.VISIBLE
            }

            else -> {
                viewBinding.progressBar.visibility = View.GONE
            }
        }
    }

}
