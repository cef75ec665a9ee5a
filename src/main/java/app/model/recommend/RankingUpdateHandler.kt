/*
 * Applies each value observed by the ranking list fragment to its views, using the kind fixed at
 * construction to pick how the untyped argument is cast. Kinds 0 and 1 set title and description
 * text, and 2 submits the ranking list with any pending rank selection. Kinds 3 and 4 act only on
 * a true flag by showing a toast, and other kinds refresh one item's installed state. A value of
 * the wrong type for the kind fails its cast with ClassCastException.
 */
package app.model.recommend

import com.samsung.android.game.gamehome.utility.AppInfoUtil
import app.util8.TestUtils
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.ranking.GalaxyRankingListFragment
import com.samsung.android.mas.internal.measurement.k_2
import dg.b_2

// Handles the values observed by the ranking list fragment; [kind] selects which one.
class RankingUpdateHandler(
    val fragment: GalaxyRankingListFragment,
    val kind: Int,
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                val title = p1 as String
                val frag = fragment
                frag.binding.gameListsTitle.text = title
                frag.binding.toolbar.title = title
                return Unit
            }
            1 -> {
                val description = p1 as String
                val frag = fragment
                frag.binding.gameListsDescription.text = description
                return Unit
            }
            2 -> {
                val infoList = p1 as List<RankingItem>
                val frag = fragment
                // Loading state is cleared first and set back to true only when the list is
                // non-empty, so an empty result leaves it false.
                frag.updateLoadingState(false)

                // rankingMode is 1-based, with -1 meaning none: for example, 3 marks infoList[2]
                // as selected, while 0 or a value past the list end selects nothing.
                val rank = frag.rankingMode
                if (rank != -1) {
                    val selectedIndex = rank - 1
                    if (selectedIndex >= 0 && selectedIndex < infoList.size) {
                        infoList.get(selectedIndex).isSelected = true
                    }
                }

                if (infoList.isNotEmpty()) {
                    frag.binding.recyclerView.isNestedScrollingEnabled = true
                    frag.listAdapter.submitList(infoList)
                    frag.binding.recyclerView.visibility = 0
                    if (frag.rankingMode != -1) {
                        val itemCount = frag.listAdapter.itemCount
                        val scrollIndex = frag.rankingMode - 1
                        // Both paths set loading state to true; only an in-range index also posts
                        // a task built with that index, delayed by 100 ms.
                        if (scrollIndex < 0 || scrollIndex >= itemCount) {
                            frag.updateLoadingState(true)
                        } else {
                            frag.updateLoadingState(true)
                            frag.binding.recyclerView.postDelayed(
                                k_2(scrollIndex, 9, frag), 100L,
                            )
                        }
                    } else {
                        frag.updateLoadingState(true)
                    }
                }

                // The reset is unconditional, so a pending rank applies to only one list delivery,
                // even an empty one.
                frag.rankingMode = -1
                return Unit
            }
            3 -> {
                val error = p1 as Boolean
                if (error) {
                    val frag = fragment
                    TestUtils.showToast(frag.context, R.string.something_went_wrong_try_again_later, 12)
                    val navController = b_2.h(frag)
                    navController.e()
                    return Unit
                }
                return Unit
            }
            4 -> {
                val error = p1 as Boolean
                if (error) {
                    val frag = fragment
                    TestUtils.showToast(frag.context, R.string.network_error, 12)
                    val navController = b_2.h(frag)
                    navController.e()
                    return Unit
                }
                return Unit
            }
            else -> {
                val packageName = p1 as String
                val frag = fragment
                val viewModel = frag.viewModel
                val rankingItems = viewModel.rankingItems.value

                // If several items share the package name, each gets isInstalled updated but only
                // the last matching index is notified; a null list or no match notifies nothing.
                var indexToUpdate = -1
                if (rankingItems != null) {
                    rankingItems.forEachIndexed { index, item ->
                        if (item.packageName == packageName) {
                            item.isInstalled = AppInfoUtil.isPackageInstalled(
                                viewModel.applicationContext(),
                                packageName,
                            )
                            indexToUpdate = index
                        }
                    }
                }

                if (indexToUpdate > -1) {
                    frag.listAdapter.notifyItemChanged(indexToUpdate)
                }
                return Unit
            }
        }
    }
}
