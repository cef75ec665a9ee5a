/*
 * Binds the tags row: a header with a spoken description that adds the header label, a horizontal
 * nested list of tags, and a scroll to the selected tag. The click and selection callbacks are
 * copied into a new item binder on each bind, so they must be set on this binder before rows are
 * bound.
 */
package com.samsung.android.game.gamehome.ui.instantplays

import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameTagListResponse.Tag as InstantPlaysTag
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder

class InstantPlaysTagsViewBinder : ItemViewBinder<InstantPlaysTags>(R.layout.view_instant_plays_main_tags) {
    var clickItem: ((tagId: String, position: Int) -> Unit)? = null
    var getSelectedTag: (() -> String?)? = null

    override fun bind(viewHolder: ViewHolder, data: InstantPlaysTags) {
        // Built fresh on every bind, so it always carries the callbacks this binder holds at that
        // moment.
        val itemViewBinder = InstantPlaysTagItemViewBinder().apply {
            this.clickItem = this@InstantPlaysTagsViewBinder.clickItem
            this.getSelectedTag = this@InstantPlaysTagsViewBinder.getSelectedTag
        }

        viewHolder.get<TextView>(R.id.header_text).run {
            val headerText = context.getString(R.string.instant_plays_discover_more_games)
            text = headerText
            contentDescription = headerText + ", " +  context.getString(R.string.header)
        }

        val tagsView = viewHolder.get<RecyclerView>(R.id.tags)
        RecyclerViewBuilder(tagsView)
            .addViewBinder(itemViewBinder)
            .setHorizontalLinearLayout(false)
            .build(data.tags)

        // getSelectedTag is called once per tag until a match is found. If it is unset or returns
        // an id no tag has, selectedTag stays null.
        var selectedTag: InstantPlaysTag? = null
        for (tag in data.tags) {
            if (tag.id == getSelectedTag?.invoke()) {
                selectedTag = tag
                break
            }
        }
        // When no tag matched, indexOf returns -1 and coerceAtLeast turns it into 0, so the list
        // scrolls to the first tag. For example, three tags with the second selected give position
        // 1.
        val selectedTagPosition = data.tags.indexOf(selectedTag).coerceAtLeast(0)
        tagsView.scrollToPosition(selectedTagPosition)
    }
}
