package app.dispatch4

import a9.a_2
import android.view.View
import app.common.viewholder.LifecycleViewHolder
import app.paging.ListStatus
import app.paging.Loading
import com.samsung.android.game.gamehome.databinding.ContinuousPlayLoadViewBinding

class ProgressViewHolder2(binding: a_2, type: Int) :
    LifecycleViewHolder(binding, type) {

    override fun onBind(item: Any?) {
        applyState(item as ListStatus)
    }

    fun applyState(state: ListStatus) {
        with(binding as ContinuousPlayLoadViewBinding) {
            // Every state other than Loading hides the bar, and GONE means it takes no layout
            // space.
            progressBar.visibility =
                if (state is Loading) View.VISIBLE
                else View.GONE
        }
    }
}
