/*
 * Binds the list's header row and ignores the item's data. It builds the text by placing the
 * settings_privacy_policy string into the privacy_policy_list_header format, and always shows it
 * in bold.
 */
package com.samsung.android.game.gamehome.ui.oobe.privacypolicy

import android.graphics.Typeface
import android.widget.TextView

import com.samsung.android.game.gamehome.R

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class PrivacyPolicyHeaderViewBinder : ItemViewBinder<PrivacyPolicyHeader>(R.layout.view_privacy_policy_item) {

    override fun bind(viewHolder: ViewHolder, data: PrivacyPolicyHeader) {
        val textView = viewHolder.get<TextView>(R.id.text)
        // Bold is applied on top of the current typeface, which keeps the view's font family.
        textView.setTypeface(textView.typeface, Typeface.BOLD)

        val listHeaderKey = textView.context.getString(R.string.settings_privacy_policy)
        val listHeaderText = textView.context.getString(
            R.string.privacy_policy_list_header,
            listHeaderKey
        )
        textView.text = listHeaderText
    }
}
