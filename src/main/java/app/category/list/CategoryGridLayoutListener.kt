/*
 * Sizes the category game grid after the first layout pass, when the list's width is known. It
 * computes each item's width, gives it to the adapter, adds a spacing decoration and redraws the
 * list.
 */
package app.category.list

import android.view.ViewTreeObserver
import com.samsung.android.game.gamehome.app.category.CategoryFragment
import app.util6.GridResult
import app.util6.GridSpacingDecoration
import kotlin.math.min

class CategoryGridLayoutListener(
    private val fragment: CategoryFragment,
    private val spacing: Int,
    private val layoutSpec: GridResult,
    private val maxItemWidth: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        fragment.run {
            // The listener removes itself first so it runs only once; otherwise every later layout
            // pass would add another decoration.
            binding.gameList.viewTreeObserver.removeOnGlobalLayoutListener(
                this@CategoryGridLayoutListener
            )

            val containerWidth = binding.gameList.width
            val totalSpacing = spacing * (layoutSpec.span - 1)
            val availableWidth = containerWidth - totalSpacing
            val calculatedWidth = availableWidth / layoutSpec.span

            val itemWidth = min(maxItemWidth, calculatedWidth).coerceAtLeast(0)
            gamesListAdapter.itemWidth = itemWidth

            val totalItemWidth = itemWidth * layoutSpec.span
            // Example: width 1000, spacing 20, span 3 and max 400 give (1000-40)/3 = 320 per item,
            // and the 40 left over is shared by 4 gaps, so the padding is 10.
            val horizontalPadding = (containerWidth - totalItemWidth) / (layoutSpec.span + 1)

            binding.gameList.i(
                GridSpacingDecoration(
                    layoutSpec.span,
                    horizontalPadding.coerceAtLeast(0),
                    spacing
                )
            )
            gamesListAdapter.notifyDataSetChanged()
        }
    }
}
