/*
 * Binds the list's header row: the text is drawn bold, and the agreement type's name is looked up
 * as a string and inserted into the shared header format string.
 */
package com.samsung.android.game.gamehome.ui.oobe.serviceagreement

import android.graphics.Typeface
import android.widget.TextView
import com.samsung.android.game.gamehome.R
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class ServiceAgreementHeaderViewBinder : ItemViewBinder<ServiceAgreementHeader>(R.layout.view_service_agreement_item) {

    override fun bind(viewHolder: ViewHolder, data: ServiceAgreementHeader) {
        viewHolder.get<TextView>(R.id.text).run {
            setTypeface(typeface, Typeface.BOLD)

            // The when maps each enum value to its own resource and is exhaustive, so a new type
            // must get a name here.
            val type = when (data.type) {
                ServiceAgreementType.TermsOfService -> R.string.game_launcher_terms_of_service
                ServiceAgreementType.PrivacyPolicy -> R.string.settings_privacy_policy
            }.let {
                context.getString(it)
            }
            text = context.getString(R.string.service_agreement_list_header, type)
        }
    }
}
