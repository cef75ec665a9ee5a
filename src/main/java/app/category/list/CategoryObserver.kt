/*
 * Reacts to values sent to the category screen; what it does with a value depends on the type
 * fixed at construction. A category list goes to the categories adapter with a callback that
 * redraws the whole adapter, and the list then scrolls to and logs each selected entry. An error,
 * or a failed refresh, shows the fragment's error view.
 */
package app.category.list

import com.samsung.android.game.gamehome.app.category.CategoryFragment
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

class CategoryObserver(val fragment: CategoryFragment, private val type: Int) :
    Function1<Any?, Any?> {
    /**
     * type decides what value holds. 0 means a list of CategoryInfo, 1 means a Throwable, and
     * anything else means a CombinedLoadStates. A value of another kind fails the cast.
     */
    override fun invoke(value: Any?): Any {
        when (type) {
            0 -> {
                val categories = value as List<CategoryInfo>
                fragment.run {
                    (categoriesAdapter.j as androidx.recyclerview.widget.h_2).b(categories, Runnable {
                        categoriesAdapter.notifyDataSetChanged()
                    })
                }
                // Logged positions start at 1, so the entry at index 0 is logged as position 1. If
                // several entries are selected, each one is scrolled to and logged in turn.
                categories.forEachIndexed { i, it ->
                    if (it.isSelected) {
                        fragment.binding.categoryList.D0(i)
                        fragment.apply {
                            ipCategoriesLogger.logListCategoryClicked(
                                clickedPosition = i + 1,
                                categoryName = it.entity.categoryTitle
                            )
                        }
                    }
                }
            }
            1 -> {
                val throwable = value as Throwable
                fragment.showError(throwable)
            }
            else -> {
                // Only a refresh error is shown; append and prepend errors are ignored here.
                val values = value as CombinedLoadStates
                (values.refresh as? LoadState.Error)?.let {
                    fragment.showError(it.error)
                }
            }
        }
        return Unit
    }
}
