/*
 * Runs after a view has been laid out and adjusts layout that depends on measured sizes. The
 * position argument picks the job. With 0, the holder's binding is treated as a category tile and
 * the title's bottom margin is dropped once the title wraps. With any other value, the binding is
 * treated as a favorite-genre item and its graph container is reset from a wide or a narrow layout
 * resource. The binder argument is not kept.
 */
package app.main.gamelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.navigation.BookmarkNavigation
import com.samsung.android.game.gamehome.databinding.MyPlayLogDetailFavoriteGenreItemBinding
import com.samsung.android.game.gamehome.databinding.CurationCardCategoryItemViewBinding
import com.samsung.android.game.gamehome.R
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
internal class PostLayoutRunnable(
    binder: ItemViewBinder2<*, *>,
    private val holder: Bindable,
    private val position: Int
) : Runnable {
    override fun run() {
        when (position) {
            0 -> {
                val categoryIcons = GameCategoryAdapter.CATEGORY_ICONS
                val categoryTitle =
                    (ItemViewBinder2.bindingOf(holder) as CurationCardCategoryItemViewBinding).categoryTitle
                // lineCount is only meaningful after layout, which is why this runs as a posted
                // runnable; a single-line title keeps its margin.
                if (categoryTitle.lineCount > 1) {
                    val layoutParams =
                        categoryTitle.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.bottomMargin = 0
                    categoryTitle.layoutParams = layoutParams
                }
            }


            else -> {
                // Any position other than 0 requires a MyPlayLogDetailFavoriteGenreItemBinding;
                // any other binding fails this cast.
                val container = (ItemViewBinder2.bindingOf(holder) as MyPlayLogDetailFavoriteGenreItemBinding).graphContainer.root
                val context = (holder as BindableViewHolder).itemView.context
                // The wide variant is chosen when the container's parent is at least 652dp wide,
                // converted to pixels for the comparison.
                val isLogicPerNodeScreenWidth =
                    (container.parent as View).width >= BookmarkNavigation.dpToPx(652F, context)


                val containerConstraintSet = ConstraintSet()
                val layoutId =
                    if (isLogicPerNodeScreenWidth) R.layout.my_play_log_detail_favorite_genre_graph_container_wide else R.layout.my_play_log_detail_favorite_genre_graph_container
                // The chosen layout is inflated without a parent and is never attached; it is only
                // passed to the ConstraintSet.
                val containerConstraintLayout = LayoutInflater.from(context)
                    .inflate(layoutId, null) as ConstraintLayout
                containerConstraintSet.d(containerConstraintLayout)
                containerConstraintSet.a(container)

                val layoutParams = container.layoutParams as ConstraintLayout.LayoutParams

                if (isLogicPerNodeScreenWidth) {
                    layoutParams.P = 0

                    layoutParams.W = false
                } else {
                    // The narrow case sets P to 317dp in pixels where the wide case uses 0, and W
                    // is set to the opposite of the wide flag.
                    layoutParams.P = BookmarkNavigation.dpToPx(317F, context)

                    layoutParams.W = true
                }

                // The changed params are written back and a layout pass is requested so they take
                // effect.
                container.layoutParams = layoutParams
                container.requestLayout()
            }
        }
    }
}
