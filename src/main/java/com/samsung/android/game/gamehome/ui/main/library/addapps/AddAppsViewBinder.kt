/*
 * Binds one selectable app row in the add-apps list. It loads the icon by package name, highlights
 * the current queryText in the label, reports taps with the package name through onClickItem, and
 * mirrors the item's isSelected LiveData onto the check box and the row's selected state.
 */
package com.samsung.android.game.gamehome.ui.main.library.addapps

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.TextUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class AddAppsViewBinder(private val highlightedColor: Int) :
    ItemViewBinder<AppItem>(R.layout.view_addapps_app_item) {

    /**
     * Set by the caller before rebinding; a blank query shows labels without highlighting.
     */
    var queryText: String = ""
    var onClickItem: ((String) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, appItem: AppItem) {
        val icon = viewHolder.get<ImageView>(R.id.addapps_app_icon)
        ImageLoader.loadAppIcon(icon, appItem.packageName)

        val title = viewHolder.get<TextView>(R.id.addapps_app_title)
        if (queryText.isNotBlank()) {
            title.text = TextUtil.highlightedSpannableText(
                appItem.label,
                queryText,
                highlightedColor,
                title
            )
        } else {
            title.text = appItem.label
        }

        val view = viewHolder.root
        view.setOnClickListener {
            onClickItem?.invoke(appItem.packageName)
        }

        // Release observer of appItem
        val lifecycleOwner = viewHolder.context as LifecycleOwner
        // Holders are rebound, so observers this owner left on the item are dropped before a new
        // one is added; otherwise each bind would stack another. The context cast above throws if
        // the holder's context is not a LifecycleOwner.
        appItem.isSelected.removeObservers(lifecycleOwner)

        // Keep the check box and the row selection in sync with the item
        val checkBox = viewHolder.get<CheckBox>(R.id.addapps_check_box)
        appItem.isSelected.observe(lifecycleOwner, Observer {
            checkBox.isChecked = it
            view.isSelected = it
        })
    }
}
