/*
 * Shows the category loading spinner while a paging load is in progress and hides it otherwise.
 */
package app.category.list

import android.view.View
import androidx.paging.LoadState
import androidx.viewbinding.ViewBinding
import app.common.viewholder.LifecycleViewHolder
import app.ui.binding2.CategoryLoadBinding

class CategoryProgressViewHolder(binding: ViewBinding, type: Int) :
    LifecycleViewHolder(binding, type) {
    /**
     * The item must be a LoadState, or the cast throws.
     */
    override fun bind(item: Any?) {
        showLoadState(item as LoadState)
    }

    fun showLoadState(loadState: LoadState) =
        (binding as CategoryLoadBinding).progressBar.setVisibility(if (loadState is LoadState.Loading) View.VISIBLE else View.GONE)
}
