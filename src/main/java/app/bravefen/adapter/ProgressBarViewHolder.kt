package app.bravefen.adapter

import android.view.View
import app.common.viewholder.LifecycleViewHolder
import app.paging.ListStatus
import app.paging.Loading
import com.samsung.android.game.gamehome.databinding.BraveFenLoadViewBinding
import androidx.viewbinding.ViewBinding
/**
 * View holder for progress bar with binding support
 */
 class ProgressBarViewHolder(
    binding: ViewBinding,
    viewType: Int
) : LifecycleViewHolder(binding, viewType) {

    /**
     * The item must be a ListStatus, or this cast throws ClassCastException.
     */
    override fun bind(item: Any) {
        updateProgressVisibility(item as ListStatus)
    }

     fun updateProgressVisibility(state: ListStatus) {
        // The binding must be BraveFenLoadViewBinding. Only Loading shows the bar, and every
        // other state hides it.
        val viewBinding = binding as BraveFenLoadViewBinding
        when (state) {
            is Loading,
            -> {
                viewBinding.progressBar.visibility = View.VISIBLE
            }

            else -> {
                viewBinding.progressBar.visibility = View.GONE
            }
        }
    }

}
