/*
 * Pushes each flow value into a DetailFragment and reads it by the mode fixed at construction. In
 * mode 0 a DetailUiState sets the progress bar, the adapter's list, whether the list or the empty
 * message shows, and that message's text, then has the activity rebuild its options menu. In other
 * modes a Boolean is written to isInstalled of the overview item already in the adapter.
 */
package app.detail

import android.view.View
import com.samsung.android.game.gamehome.app.detail.model.DetailInfo
import com.samsung.android.game.gamehome.app.detail.model.DetailOverviewInfo
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.detail.DetailFragment
import kotlinx.coroutines.flow.FlowCollector
/**
 * Mode 0 renders a [DetailUiState]; any other mode forwards an expanded flag to the
 * overview item of the list.
 */
class DetailUiCollector(
    @JvmField val fragment: DetailFragment,
    @JvmField val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val state = value as DetailUiState
                val isNoData = state.isNoData
                if (state.isLoading) {
                    fragment.binding.progress.progressBar.visibility = View.VISIBLE
                } else {
                    val progressBar: View = fragment.binding.progress.progressBar
                    progressBar.clearAnimation()
                    progressBar.visibility = View.GONE
                }

                // Items are sorted by view type before submission, so display order does not
                // depend on the order in state.items.
                fragment.adapter?.submitList(state.items.map { it as DetailInfo }.sortedBy { it.viewType })

                fragment.binding.detailList
                    .visibility = if (isNoData) View.GONE else View.VISIBLE

                fragment.binding.noItem.visibility =
                    if (isNoData) View.VISIBLE else View.GONE

                // The message text is set even while it is hidden: network_error when
                // isNetworkError is set, detail_no_data otherwise.
                fragment.binding.noItem.setText(
                    if (state.isNetworkError) R.string.network_error else R.string.detail_no_data
                )

                fragment.activity?.invalidateOptionsMenu()
            }
            else -> {
                val expanded = value as Boolean
                // Without an adapter the flag is dropped, not kept for later.
                val items = fragment.adapter?.currentList ?: return
                // Mode 0 sorts by viewType, so the viewType 0 item comes first when present; if it
                // is missing or is not a DetailOverviewInfo, nothing changes.
                val item = items.firstOrNull { (it as DetailInfo).viewType == 0 }
                if (item is DetailOverviewInfo) {
                    item.isInstalled.value = expanded
                }
            }
        }
    }
}
