package app.category.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.x0_2
import app.bravefen.adapter.ProgressBarViewHolder
import app.dispatch4.ProgressViewHolder
import com.samsung.android.game.gamehome.app.paging.ListState
import app.ui.binding2.CategoryLoadBinding
import com.samsung.android.game.gamehome.databinding.BraveFenLoadViewBinding
import com.samsung.android.game.gamehome.app.ui.binding.ProgressBinding

/**
 * viewType picks one holder kind for every load-state item. 0 means category progress, 1 means
 * generic progress, and anything else means the instant-games bar.
 */
class CategoryLoadStateAdapter(val viewType: Int) : x0_2() {

    /**
     * The casts assume the holder came from d with the same viewType. A holder of another kind
     * throws ClassCastException.
     */
    override fun c(holder: RecyclerView.ViewHolder, loadState: ListState) {
        when (viewType) {
            0 -> (holder as CategoryProgressViewHolder).showLoadState(loadState)

            1 -> (holder as ProgressViewHolder).applyState(loadState)

            else -> (holder as ProgressBarViewHolder).updateProgressVisibility(loadState)
        }
    }

    /**
     * Each holder is inflated without attaching to parent and is given type 0.
     */
    override fun d(parent: ViewGroup, loadState: ListState): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                CategoryProgressViewHolder(
                    CategoryLoadBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    0
                )
            }

            1 -> {
                ProgressViewHolder(
                    ProgressBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    0
                )
            }

            else -> {
                ProgressBarViewHolder(
                    BraveFenLoadViewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    0
                )
            }
        }

    }
}
