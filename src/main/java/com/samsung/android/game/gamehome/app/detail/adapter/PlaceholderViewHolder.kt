/*
 * Supplies an empty footer row for the detail list: it inflates the footer layout and does nothing
 * with the bound item.
 */
package com.samsung.android.game.gamehome.app.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.samsung.android.game.gamehome.app.detail.model.DetailInfo
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindingViewHolder
import com.samsung.android.game.gamehome.databinding.DetailFooterItemViewBinding

class PlaceholderViewHolder(parent: ViewGroup) : BindingViewHolder<DetailFooterItemViewBinding>(Factory.inflate(parent)) {

    companion object Factory {
        fun inflate(parent: ViewGroup): DetailFooterItemViewBinding {
            return DetailFooterItemViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        }
    }

    override fun bind(item: Any?) {
        // The cast still throws on a null or non-DetailInfo item, even though bindInfo ignores the
        // value.
        bindInfo(item as DetailInfo)
    }

    private fun bindInfo(info: DetailInfo) {
        // NOP
    }
}
