/*
 * Shows a paging load-state item in one of three layouts, picked once by the viewType given to the
 * constructor. Creating and binding both switch on that same value, so each holder is built and
 * later updated by the same class. A viewType of 0 uses the category progress holder, 1 uses the
 * continuous play holder, and any other value uses the instant games holder.
 */
package app.category.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import app.bravefen.adapter.ProgressBarViewHolder
import app.dispatch4.ProgressViewHolder2
import app.ui.binding2.CategoryLoadBinding
import com.samsung.android.game.gamehome.databinding.InstantGamesLoadViewBinding
import com.samsung.android.game.gamehome.databinding.ContinuousPlayLoadViewBinding

class CategoryLoadStateAdapter(val viewType: Int) : LoadStateAdapter<RecyclerView.ViewHolder>() {

    /**
     * The casts assume the holder came from onCreateViewHolder with the same viewType. A holder of another kind
     * throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
        // Each branch calls its own holder's update method, so adding a layout means adding a
        // matching branch here and in onCreateViewHolder.
        when (viewType) {
            0 -> (holder as CategoryProgressViewHolder).showLoadState(loadState)

            1 -> (holder as ProgressViewHolder2).applyState(loadState)

            else -> (holder as ProgressBarViewHolder).updateProgressVisibility(loadState)
        }
    }

    /**
     * The loadState argument is not read here, because each holder gets its state later in
     * onBindViewHolder. Every holder is built with type 0. Each view is inflated without being
     * attached to the parent, because the RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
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
                ProgressViewHolder2(
                    ContinuousPlayLoadViewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    0
                )
            }

            else -> {
                ProgressBarViewHolder(
                    InstantGamesLoadViewBinding.inflate(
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
