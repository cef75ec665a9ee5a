/*
 * Passes flow values on to a CategoryViewModel, either as the category list or as a paging load
 * state, depending on which constructor built the collector. For the category list, it stores the
 * list and then selects the entry that matches the view model's current type and item id. If none
 * matches it selects the first entry, and if the list is empty it selects nothing.
 */
package app.category.list

import com.samsung.android.game.gamehome.app.category.CategoryViewModel
import com.samsung.android.game.gamehome.app.util.ListUtils
import kotlinx.coroutines.flow.FlowCollector as ValueCollector
import scope.WorkScope

class CategoryFragmentCollector private constructor(
    private val type: Int,
    private val viewModel: CategoryViewModel
) : ValueCollector<Any> {

    constructor(viewModel: CategoryViewModel) : this(1, viewModel)

    // The scope only selects the category list collector.
    constructor(viewModel: CategoryViewModel, scope: WorkScope) : this(0, viewModel)

    override suspend fun emit(it: Any) {
        when (type) {
            0 -> {

                (it as List<CategoryInfo>).run {
                    viewModel.categories.update(this)
                    // The match needs both the category type and the item id to be equal, so an
                    // entry with the same type but another id falls through to the first entry.
                    firstOrNull {
                        it.entity.categoryType == viewModel.categoryType && it.entity.categoryItemId == viewModel.categoryItemId
                    }?.let {
                        viewModel.selectCategory(it.entity.categoryType, it.entity.categoryItemId)
                    } ?: kotlin.run {
                        ListUtils.getOrNull(0, this)?.let {
                            viewModel.selectCategory(it.entity.categoryType, it.entity.categoryItemId)
                        }
                    }
                }
            }

            else -> {
                viewModel.loadingState.update(it as androidx.paging.q_2)
            }
        }
    }
}
