/*
 * Renders an instant game's Meta as a titled list of label and value rows. bind clears the
 * container, then adds one row through addChildView for each field in a fixed order: update date,
 * seller and phone.
 */
package com.samsung.android.game.gamehome.ui.instantplays.detail.viewbinder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameDetail
import com.samsung.android.game.gamehome.util.FormatUtil

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class InstantPlayGameInfoViewBinder :
    ItemViewBinder<InstantGameDetail.Meta>(R.layout.view_detail_game_info) {

    var launchGame: (() -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, meta: InstantGameDetail.Meta) {
        viewHolder.get<TextView>(R.id.title).apply {
            setText(R.string.detail_instnat_play_info)
        }
        viewHolder.get<LinearLayout>(R.id.container).apply {
            // Rows are rebuilt on every bind; without this clear, a rebound or recycled view would
            // collect duplicate rows.
            removeAllViews()

            addChildView(
                this,
                R.string.detail_update_date,
                FormatUtil.getDateFromyyyyMMddHHmm(meta.updateDate)
            )
            addChildView(this, R.string.detail_seller, meta.company)
            addChildView(this, R.string.detail_phone, meta.phoneNumber)
        }
    }

    /**
     * Inflates a row without attaching it (null root), sets the label resource and value text,
     * forces the value visible, and appends the row to the end of parent.
     */
    private fun addChildView(parent: LinearLayout, labelResId: Int, value: String) {
        LinearLayout.inflate(
            parent.context,
            R.layout.view_detail_game_info_item,
            null
        ).apply {
            findViewById<TextView>(R.id.label).setText(labelResId)
            findViewById<TextView>(R.id.value).apply {
                text = value
                visibility = View.VISIBLE
            }
            parent.addView(this)
        }
    }
}
