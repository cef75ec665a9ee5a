/*
 * Fills the game info section with labeled rows for update date, seller and phone, and adds a
 * privacy policy row only when that URL is not blank. Each row is inflated from one item layout,
 * and the value goes either into the URL view or the plain value view, whichever is made visible.
 */
package com.samsung.android.game.gamehome.ui.instantplays.detail

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameDetail
import com.samsung.android.game.gamehome.util.FormatUtil

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class InstantPlayGameInfoViewBinder :
    ItemViewBinder<InstantGameDetail.Meta>(R.layout.view_detail_game_info) {

    var launchGame: (() -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, meta: InstantGameDetail.Meta) {
        viewHolder.get<TextView>(R.id.title).setText(R.string.detail_instnat_play_info)
        viewHolder.get<LinearLayout>(R.id.container).apply {
            // Clears rows from an earlier bind of this holder; without it each rebind would append
            // a duplicate set.
            removeAllViews()
            addChildView(this, R.string.detail_update_date, FormatUtil.getDateFromyyyyMMddHHmm(meta.updateDate))
            addChildView(this, R.string.detail_seller, meta.company)
            addChildView(this, R.string.detail_phone, meta.phoneNumber)

            // A blank or empty URL skips the row entirely, so only three rows remain.
            if (meta.privacyPolicyUrl.isNotBlank()) {
                addChildView(this, R.string.detail_seller_pp, meta.privacyPolicyUrl, true)
            }
        }
    }

    private fun addChildView(
        parent: LinearLayout,
        @StringRes res: Int,
        value: String,
        isUrl: Boolean = false
    ) {
        LinearLayout.inflate(parent.context, R.layout.view_detail_game_info_item, null).apply {
            findViewById<TextView>(R.id.label).setText(res)
            // Only the chosen view is made visible; the other keeps whatever visibility the item
            // layout gives it.
            findViewById<TextView>(
                if (isUrl) R.id.value_pp_url else R.id.value
            ).apply {
                text = value
                visibility = View.VISIBLE
            }
        }.also {
            // The row is attached after it is filled, in call order, so rows appear as date,
            // seller, phone, then privacy policy.
            parent.addView(it)
        }
    }
}
