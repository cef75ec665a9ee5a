package app.category.list

import android.view.View
import binding.LayoutBinding
import app.common.viewholder.LifecycleViewHolder
import com.samsung.android.game.gamehome.app.paging.ListLoading
import com.samsung.android.game.gamehome.app.paging.ListState
import app.ui.binding2.CategoryLoadBinding

class CategoryProgressViewHolder(binding: LayoutBinding, type: Int) :
    LifecycleViewHolder(binding, type) {
    override fun bind(item: Any?) {
        showLoadState(item as ListState)
    }

    /**
     * The bar shows only while loading. Any other state hides it with GONE, which frees its layout
     * space.
     */
    fun showLoadState(loadState: ListState) =
        (binding as CategoryLoadBinding).progressBar.setVisibility(if (loadState is ListLoading) View.VISIBLE else View.GONE)
}
