/*
 * Binds one agreement row. Clicking it hands the agreement to goToServiceAgreementAction, and the
 * text shows either a current-version label in bold or, for older entries, the version formatted
 * as a date in normal weight.
 */
package com.samsung.android.game.gamehome.ui.oobe.serviceagreement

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

class ServiceAgreementItemViewBinder: ItemViewBinder<ServiceAgreementItem>(R.layout.view_service_agreement_item) {

    /**
     * Set by the owner of the list; while null, clicks on rows do nothing.
     */
    var goToServiceAgreementAction: ((ServiceAgreement) -> Unit)?= null

    override fun bind(viewHolder: ViewHolder, data: ServiceAgreementItem) {
        // The listener is replaced on every bind, so a reused row always reports the agreement it
        // now shows.
        viewHolder.root.setOnClickListener {
            goToServiceAgreementAction?.invoke(data.serviceAgreement)
        }

        viewHolder.get<TextView>(R.id.text).run {
            // Setting the style on every bind, not only for bold, keeps a reused row from staying
            // bold.
            val isBold = if(data.isCurrentVersion) Typeface.BOLD else Typeface.NORMAL
            typeface = Typeface.create(typeface, isBold)
            val content = getContent(context, data)
            text = context.getString(R.string.service_agreement_list_item_format, content)
        }
    }

    private fun getContent(context: Context, data: ServiceAgreementItem): String {
        return if (data.isCurrentVersion) {
            context.getString(R.string.service_agreement_list_current_version)
        } else {
            // The version string holds the release date as yyMMdd
            val formatter = SimpleDateFormat("yyMMdd", Locale.getDefault())
            formatter.parse(data.serviceAgreement.version)?.run {
                FormatUtil.getDateMonthAndDayAndYear(context, this.time)
            } ?: ""
        }
    }
}
