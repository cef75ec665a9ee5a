package com.samsung.android.game.gamehome.app.mygames.addapps

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindingViewHolder
import com.samsung.android.game.gamehome.databinding.LibraryAddAppListItemBinding
import com.samsung.android.game.gamehome.util.SearchHighlighter
import com.samsung.android.game.gamehome.utility.image.AppIconLoader

/**
 * View holder for displaying individual app items in a RecyclerView.
 *
 * Handles binding data to views and managing user interactions with app items.
 *
 * @param parent The parent view for the view holder.
 * @param actions Interface for handling search query results and item selection.
 */
class AddAppViewHolder(parent: ViewGroup, private val actions: LibraryAddAppFragment.QueryState) : BindingViewHolder<LibraryAddAppListItemBinding>(parent.inflate()) {

    /**
     * Binds data to the view holder.
     *
     * @param item The data item to bind.
     */
    override fun bind(item: Any?) {
        // Throws ClassCastException if item is null or not an AppItem.
        bindAppItem(item as AppItem) // Cast item to AppItem and bind
    }

    /**
     * Binds an `AppItem` to the view holder
     *
     * @param appItem The `AppItem` containing the data to display.
     */
    private fun bindAppItem(appItem: AppItem) = with (binding) {
        // This must run before updateContentDescription, because the description reads the
        // checkbox view rather than appItem.isSelected.
        checkBox.isChecked = appItem.isSelected // Set checkbox state based on selection
        AppIconLoader.loadAppIcon(appIcon, appItem.packageName) // Load app icon
        bindTitle(appItem) // Bind app title with query highlighting
        // isAdded is true only for the last row, as set by AddAppsAdapter.
        divider.isGone = appItem.isAdded // Hide divider for last item
        itemContainer.apply {
            // Update the content description for accessibility
            this@AddAppViewHolder.updateContentDescription(this, appItem)
            // The listener is replaced on every bind, so a recycled holder reports the package of
            // the item it currently shows.
            setOnClickListener {
                // Handle item click and update selection state
                actions.toggleSelection(appItem.packageName)
                // Only the checkbox view and the description change here; appItem.isSelected is
                // left as it is, and the click reaches other code only through onAppClicked.
                checkBox.toggle()
                this@AddAppViewHolder.updateContentDescription(this, appItem)
            }
        }
    }

    /**
     * Updates the content description for the item based on its selection state.
     *
     * @param view The view whose context provides the strings.
     * @param appItem The `AppItem` being bound.
     */
    fun updateContentDescription(view: View, appItem: AppItem) {
        // Reads the checkbox as it is at this moment, so the result depends on checkBox.isChecked
        // having been set beforehand.
        val checkedDesc = if (binding.checkBox.isChecked) { // 선택 여부에 따른 상태 체크
            view.context.getString(R.string.selected)
        } else {
            view.context.getString(R.string.not_selected)
        }

        // The description is read as state, label, then control type, for example "Selected,
        // <label>, Checkbox".
        val checkboxDesc = view.context.getString(R.string.check_box) // 체크박스 상태 설명

        // ContentDescription  설정
        binding.root.contentDescription =
            "$checkedDesc, ${appItem.label}, $checkboxDesc"
    }

    /**
     * Binds and highlights the app title based on the current search query.
     *
     * @param appItem The `AppItem` whose label should be displayed.
     */
    fun bindTitle(appItem: AppItem) = with (binding.appTitle) {
        // Resolved with the view's resources on each call, so it follows the current theme and
        // configuration.
        val highlightColor = resources.getColor(R.color.search_result_highlight, null) // 색상 획득
        // An empty or whitespace-only query shows the plain label with no highlighting.
        text = if (actions.query.isNotBlank()) {
            // Highlight matching query text in the app title
            SearchHighlighter.highlightQuery(appItem.label, actions.query, highlightColor, this)
        } else {
            // Use plain label if no query
            appItem.label
        }
    }

    companion object {
        /**
         * Inflates the layout for the view holder.
         *
         * @receiver The parent `ViewGroup` to which the inflated view will be attached.
         * @return A `LibraryAddAppListItemBinding` instance for the inflated view.
         */
        fun ViewGroup.inflate(): LibraryAddAppListItemBinding {
            // attachToParent is false because RecyclerView attaches the row itself. The parent is
            // passed only so layout params are resolved.
            return LibraryAddAppListItemBinding.inflate(LayoutInflater.from(context), this, false)
        }
    }
}
