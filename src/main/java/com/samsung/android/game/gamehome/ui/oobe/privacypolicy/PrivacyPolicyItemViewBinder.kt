/*
 * Binds one agreement row in the privacy policy list and forwards taps to goToPrivacyPolicyAction,
 * which the list activity sets to open that agreement. The current version is shown in bold with a
 * fixed label. Older versions are shown in normal weight, labelled with a date parsed from their
 * version string. Either label is then wrapped in the privacy_policy_list_item_format string.
 */
package com.samsung.android.game.gamehome.ui.oobe.privacypolicy

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ServiceAgreement
import com.samsung.android.game.gamehome.util.FormatUtil

import java.text.SimpleDateFormat
import java.util.Locale

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class PrivacyPolicyItemViewBinder : ItemViewBinder<PrivacyPolicyItem>(R.layout.view_privacy_policy_item) {

    /**
     * Read when the row is tapped, not when it is bound, so it only has to be set before the first
     * tap; while it is null, taps do nothing.
     */
    var goToPrivacyPolicyAction: ((ServiceAgreement) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, data: PrivacyPolicyItem) {
        val root = viewHolder.root
        root.setOnClickListener {
            goToPrivacyPolicyAction?.invoke(data.pp)
        }

        val textView = viewHolder.get<TextView>(R.id.text)

        val style = if (data.isCurrentVersion) Typeface.BOLD else Typeface.NORMAL
        // The style is set again from the current typeface on every bind because views are
        // recycled, so a row that was bound bold can return to normal weight.
        textView.setTypeface(Typeface.create(textView.typeface, style), style)

        val context = textView.context

        val content = getContent(context, data)
        textView.text = textView.context.getString(R.string.privacy_policy_list_item_format, content)
    }

    private fun getContent(context: Context, data: PrivacyPolicyItem): String {
        if (data.isCurrentVersion) {
            return context.getString(R.string.privacy_policy_list_current_version)
        }

        val version = data.pp.version
        // The version is read as six digits: a two-digit year, then month, then day, in the
        // default locale.
        val timestampFormat = SimpleDateFormat("yyMMdd", Locale.getDefault())
        // parse reads only the leading date digits, so any text after them is ignored.
        val date = timestampFormat.parse(version) ?: return ""
        // FormatUtil formats the parsed date's epoch milliseconds for display.
        return FormatUtil.getDateMonthAndDayAndYear(context, date.time)
    }
}
