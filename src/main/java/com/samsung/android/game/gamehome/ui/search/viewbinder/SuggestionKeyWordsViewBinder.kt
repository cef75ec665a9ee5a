/*
 * Lays out suggested keywords as wrapping chips. The nested list gets the rounded-corner
 * background colour and a flexbox manager, and each keyword is then bound through
 * SuggestionKeyWordViewBinder, which shares this binder's onClick.
 */
package com.samsung.android.game.gamehome.ui.search.viewbinder

import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.search.SuggestionKeyWords
import com.samsung.android.game.gamehome.util.ViewUtil
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder

class SuggestionKeyWordsViewBinder(var onClick: ((String)->Unit)? = null) : ItemViewBinder<SuggestionKeyWords>(R.layout.view_search_suggestion_keywords) {
    override fun bind(viewHolder: ViewHolder, data: SuggestionKeyWords) {
        val recyclerView = viewHolder.get<RecyclerView>(R.id.recycler_view)
        recyclerView.setBackgroundColor(ViewUtil.getSeslRoundedCornerColor(viewHolder.getContext()))
        // A new manager is made on every bind. Its flex direction is a row starting at the left,
        // so the keywords fill a line left to right and wrap onto further lines when space runs
        // out, instead of scrolling.
        val layoutManager = FlexboxLayoutManager(viewHolder.getContext())
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START
        recyclerView.layoutManager = layoutManager

        RecyclerViewBuilder(recyclerView)
            .addViewBinder(SuggestionKeyWordViewBinder(onClick))
            .build(data.keywords)
    }
}
