/*
 * Binds one AppItem to a row of the add-apps list: the checkbox state, the icon, the title with
 * the search match highlighted, the divider and an accessibility description. Tapping the row
 * reports the item to the shared SearchQueryState, which also supplies the current query used for
 * highlighting.
 */
package app.library.addapps

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.viewholder.LifecycleViewHolder
import app.gamehome.support.TextUtils2
import app.image.AppIconLoader
import app.ui.binding2.AddAppsListItemBinding
import com.samsung.android.game.gamehome.util.SearchHighlighter
import com.samsung.android.game.gamehome.R

internal class SearchResultHolder(
   parent: ViewGroup, private val actions: SearchQueryState
   ) : app.common.viewholder.LifecycleViewHolder(
   AddAppsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), 0
) {

   override fun bind(data: Any?) {
      val item = data as AppItem
      val binding = binding as AddAppsListItemBinding
      binding.addAppsCheckBox.isChecked = item.selected

      AppIconLoader.loadAppIcon(binding.addAppsAppIcon, item.packageName)
      highlightTitle(item)

      // The last item hides its divider, so no line is drawn below the final row.
      binding.divider.visibility = if (item.last) View.GONE else View.VISIBLE

      val layout: View = binding.itemContainer

      // This reads the checkbox state set just above, so it must stay after the isChecked
      // assignment.
      val descriptionStringId = if (binding.addAppsCheckBox.isChecked) {
         layout.context.getString(R.string.selected)
      } else {
         layout.context.getString(R.string.not_selected)
      }

      val checkboxStringId = layout.context.getString(R.string.check_box)

      binding.root.contentDescription =
         "$descriptionStringId, ${item.label}, $checkboxStringId"

      layout.setOnClickListener {
         actions.setGameItemClicked(item)
      }
   }

   private fun highlightTitle(item: AppItem) {
      val title = (binding as AddAppsListItemBinding).addAppsAppTitle

      val color = title.resources.getColor(R.color.search_result_highlight, null)
      // With an empty query the plain label is shown. Otherwise the matched part is coloured with
      // the highlight colour.
      title.text = if (!TextUtils2.isEmpty(actions.query)) {
         SearchHighlighter.highlightMatch(item.label, actions.query, color, title)
      } else {
         item.label
      }
   }

}
