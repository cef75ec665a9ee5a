/*
 * Binds one list row in one of two layouts, chosen by the constructor that built the holder. The
 * app-select row shows an app label with the view model's current search text highlighted, loads
 * the package icon and sets a click listener carrying the package name. The other layout fills a
 * nested RecyclerView through a DetailAdapter when the data is a SearchResults.
 */
package bookmark3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.click.MultiClickListener
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.bookmark.selectApp.BookmarkSelectAppViewModel
import com.samsung.android.game.gamehome.app.detail.DetailActions
import app.ui.binding2.AppSelectItemBinding
import com.samsung.android.game.gamehome.databinding.DetailVideoScreenShotViewBinding
import com.samsung.android.game.gamehome.app.detail.model.DetailInfo
import app.detail3.SearchResults
import app.detail2.DetailAdapter
import app.analytics.DelegatingHandler
import app.image.AppIconLoader
import com.samsung.android.game.gamehome.util.SearchHighlighter
import app.common.viewholder.LifecycleViewHolder

class SelectAppViewHolder : LifecycleViewHolder {
    /**
     * stateSource and actions hold the view model and handler for type 0, or the lifecycle owner
     * and detail actions for type 1; bind casts them accordingly.
     */
    val viewType: Int; val stateSource: Any; val actions: Any

    constructor(group: ViewGroup, viewModel: BookmarkSelectAppViewModel, handler: DelegatingHandler): super(AppSelectItemBinding.inflateAndAttach(LayoutInflater.from(group.context), group, false), 0) { viewType = 0; stateSource = viewModel; actions = handler }

    constructor(group: ViewGroup, lifecycleOwner: LifecycleOwner, detailActions: DetailActions) : super(DetailVideoScreenShotViewBinding.inflate(LayoutInflater.from(group.context), group, false), 0) { viewType = 1; stateSource = lifecycleOwner; actions = detailActions }

    override fun bind(
        data: Any?
    ) {
        when (viewType) {
            0 -> {
                // first is the package name, second the app label
                val pair = data as Pair<String, String>
                val packageName = pair.first
                val label = pair.second as CharSequence
                val binding = binding as AppSelectItemBinding; val title = binding.text
                val highlightColour = title.context.resources.getColor(R.color.search_result_highlight, null)
                // A null search text counts as empty, and a blank one shows the label without
                // highlighting.
                val searchText = (stateSource as BookmarkSelectAppViewModel).searchTextState.state.value ?: ""
                title.text = if (!searchText.isBlank()) SearchHighlighter.highlightMatch(label, searchText, highlightColour, title) else label
                val icon = binding.icon
                AppIconLoader.loadAppIcon(
                    icon,
                    packageName
                )
                // A new listener is set on every bind, so a recycled row reports the package it
                // now shows.
                binding.layout.setOnClickListener(MultiClickListener(5, this, packageName))
            }
            else -> {
                val detailInfo = data as DetailInfo
                if (detailInfo is SearchResults) {
                    // A new adapter is built on each bind; data that is not SearchResults leaves
                    // the nested list's adapter as it was.
                    val searchResultAdapter = DetailAdapter(stateSource as LifecycleOwner, actions as DetailActions, 1)
                    (binding as DetailVideoScreenShotViewBinding).recyclerView.adapter = searchResultAdapter
                    searchResultAdapter.submitList(detailInfo.results)
                }
            }
        }
    }
}
