package app.dispatch4

import androidx.viewbinding.ViewBinding
import android.view.View
import app.common.viewholder.LifecycleViewHolder
import androidx.paging.LoadState
import com.samsung.android.game.gamehome.databinding.ContinuousPlayLoadViewBinding

class ProgressViewHolder2(binding: ViewBinding, type: Int) :
    LifecycleViewHolder(binding, type) {

    override fun bind(item: Any) {
        applyState(item as LoadState)
    }

    fun applyState(state: LoadState) {
        with(binding as ContinuousPlayLoadViewBinding) {
            // Every state other than LoadState.Loading hides the bar, and GONE means it takes no layout
            // space.
            progressBar.visibility =
                if (state is LoadState.Loading) View.VISIBLE
                else View.GONE
        }
    }
}
