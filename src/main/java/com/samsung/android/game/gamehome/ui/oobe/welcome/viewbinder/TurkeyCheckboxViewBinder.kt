/*
 * Binds one CheckboxItem into a welcome-screen checkbox row and reports each toggle to its owner.
 * A tap anywhere on the row flips the box and passes the row's data index and new checked state to
 * onChecked. The label is built as HTML from the description, an optional marker and an optional
 * bold detail link.
 */
package com.samsung.android.game.gamehome.ui.oobe.welcome.viewbinder

import android.content.Context
import android.text.Html
import android.widget.CheckBox
import android.widget.TextView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.oobe.welcome.model.CheckboxItem
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class TurkeyCheckboxViewBinder() : ItemViewBinder<CheckboxItem>(R.layout.view_welcome_checkbox_item) {
    /**
     * Receives the row's dataIndex and the checked state after the toggle; while null, taps still
     * toggle the box.
     */
    var onChecked: ((Int, Boolean) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, data: CheckboxItem) {
        val checkBox = viewHolder.get<CheckBox>(R.id.check_box)
        checkBox.isChecked = data.isChecked
        // The listener sits on the row root, so the whole row acts as the tap target.
        viewHolder.root.setOnClickListener {
            checkBoxOnClick(viewHolder, checkBox)
        }
        val checkBoxText = viewHolder.get<TextView>(R.id.check_box_text)
        val optionText = if (data.optional) checkBoxText.context.getString(R.string.welcome_optional) else ""
        // Parsed as legacy HTML so the detail anchor renders as a link; for non-optional items
        // optionText is empty.
        checkBoxText.text = Html.fromHtml(data.description +
                " " + optionText + getDetailStringWithLink(checkBoxText.context, data), Html.FROM_HTML_MODE_LEGACY)
    }

    internal fun checkBoxOnClick(viewHolder: ViewHolder, checkBox: CheckBox) {
        checkBox.toggle()
        onChecked?.invoke(viewHolder.dataIndex, checkBox.isChecked)
    }

    private fun getDetailStringWithLink(context: Context, data: CheckboxItem): String {
        var s = ""
        if (data.isExistDetail) {
            // The href holds only the marker PP or TNC, not a URL.
            val link = if (data.existPnDetail) "PP" else "TNC"
            s = "    <b><a href='" + link + "'>" + context.getString(R.string.welcome_detail) + "</a></b>"
        }
        // Stays empty when the item has no detail, so nothing follows the description.
        return s
    }

    companion object {
        const val INDEX_TNC_AGREE = 0
        const val INDEX_DATA_TRANSFER_AGREE = 1
        const val INDEX_DATA_SHARING_AGREE = 2
        const val INDEX_MARKETING_AGREE = 3
        const val INDEX_AGREE_TO_ALL = 4
    }
}
