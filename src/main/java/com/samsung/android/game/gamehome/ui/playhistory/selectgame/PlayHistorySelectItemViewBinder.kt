/*
 * Binds game entries in the select list: icon, name with the search query highlighted, a click
 * callback, and a radio button that follows the item's isSelected LiveData. Selection state lives
 * on the item rather than the view, so the owner flips isSelected and any bound row updates
 * through its observer. queryText is read only during bind, so set it before the rows are bound
 * again.
 */
package com.samsung.android.game.gamehome.ui.playhistory.selectgame

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.util.TextUtil
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import com.samsung.android.game.gamehome.utility.image.SquircleImageView
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class PlayHistorySelectItemViewBinder(
    private val lifecycleOwner: LifecycleOwner
) : ItemViewBinder<PlayHistorySelectItem>(
    R.layout.view_play_history_select_item
) {

    /**
     * Receives the clicked package name, ALL_GAME_PACKAGE_NAME for the all-games entry, before the
     * select event is logged.
     */
    var onClickItem: ((packageName: String) -> Unit)? = null
    var queryText = ""

    override fun bind(viewHolder: ViewHolder, item: PlayHistorySelectItem) {
        val root = viewHolder.root
        updateGameIconView(viewHolder, item)
        setHighlightedText(viewHolder.get(R.id.text), item.gameName)

        viewHolder.root.setOnClickListener {
            onClickItem?.invoke(item.packageName)
            BigData.with(LogData.SelectGame.select)
                .putPackageName(item.packageName)
                .logEvent()
        }
        val radioButton = viewHolder.get<RadioButton>(R.id.radio_button)
        // Removes the observers this owner added to the item earlier, for example on a previous
        // bind. Without this, one item would keep updating several recycled rows.
        item.isSelected.removeObservers(lifecycleOwner)
        // When the owner is active, LiveData delivers the current value at once, so the radio
        // button and the row's selected state match right after binding.
        item.isSelected.observe(lifecycleOwner) { selected ->
            radioButton.isChecked = selected
            root.isSelected = selected
        }
    }

    private fun updateGameIconView(viewHolder: ViewHolder, item: PlayHistorySelectItem) {
        val context = viewHolder.context
        val packageName = item.packageName
        val gameIconView = viewHolder.get<SquircleImageView>(R.id.icon)
        // The all-games entry has no icon. GONE removes its space, and VISIBLE is set again below
        // because views are recycled.
        if (packageName == AllGameSelectItem.ALL_GAME_PACKAGE_NAME) {
            gameIconView.visibility = View.GONE
            return
        }
        gameIconView.visibility = View.VISIBLE
        if (PackageUtil.isAppInstalled(context, packageName)) {
            ImageLoader.loadAppIcon(gameIconView, packageName)
        } else {
            ImageLoader.loadImageFromUrl(gameIconView, item.iconUrl, R.drawable.ic_deleted_game)
        }
    }

    private fun setHighlightedText(textView: TextView, text: String) {
        val highlightColor = textView.context.resources.getColor(R.color.search_result_highlight, null)
        // A blank query shows plain text; otherwise TextUtil marks the matches in highlightColor.
        textView.text = if (queryText.isNotBlank()) {
            TextUtil.highlightedSpannableText(text, queryText, highlightColor, textView)
        } else {
            text
        }
    }
}
