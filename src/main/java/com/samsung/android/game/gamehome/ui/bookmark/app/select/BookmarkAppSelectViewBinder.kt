/*
 * Binds one package name per list row: it looks up the app label, shows it with the current query
 * highlighted, loads the app icon, and forwards row clicks to a callback. queryText is read only
 * while a row is being bound, so rows show a new query only after they are bound again.
 * onAppClicked is read when a click happens, so it can be assigned after binding.
 */
package com.samsung.android.game.gamehome.ui.bookmark.app.select

import android.widget.TextView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.TextUtil
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import com.samsung.android.game.gamehome.utility.image.SquircleImageView
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class BookmarkAppSelectViewBinder : ItemViewBinder<String>(R.layout.view_bookmark_app_select_item) {

    var queryText: String = ""

    var onAppClicked: ((String) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, packageName: String) {
        val appName = PackageUtil.getLabel(viewHolder.context, packageName)
        viewHolder.get<TextView>(R.id.text).run {
            setHighlightedText(this, appName)
        }

        viewHolder.get<SquircleImageView>(R.id.icon).run {
            ImageLoader.loadAppIcon(this, packageName)
        }

        viewHolder.root.setOnClickListener {
            onAppClicked?.invoke(packageName)
        }
    }

    private fun setHighlightedText(textView: TextView, inputText: String) {
        val textHighlightColor = textView.context.resources.getColor(R.color.search_result_highlight, null)
        val highlightText: CharSequence =
            if (queryText.isBlank()) {
                inputText
            } else {
                TextUtil.highlightedSpannableText(inputText, queryText, textHighlightColor, textView)
            }
        textView.text = highlightText
    }
}
