/*
 * Lists sticker categories, one row each with the category's name and a switch that is on when the
 * category is enabled. Flipping a switch passes the category and its new status to the supplied
 * callback. The list shown changes only when a new list is submitted. Rows are matched by
 * category, and a row is redrawn when its status differs.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.ui.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.model.CategoryStatus
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.model.StickerCategory

/** One row a category: its name and a switch; a flip reports the category's new status. */
class StickerCategoryAdapter(
    private val onStatusChanged: (StickerCategory, CategoryStatus) -> Unit
) : ListAdapter<Pair<StickerCategory, CategoryStatus>, StickerCategoryAdapter.Holder>(Diff) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.sticker_category_name)
        val switch: CompoundButton = view.findViewById(R.id.sticker_category_switch)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.gamelab_sticker_category_item, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val (category, status) = getItem(position)
        holder.name.text = category.name
        // The old listener is cleared before the checked state is set. Without this, binding a
        // recycled row would fire the previous row's callback with its old category.
        holder.switch.setOnCheckedChangeListener(null)
        holder.switch.isChecked = status == CategoryStatus.ENABLED
        holder.switch.setOnCheckedChangeListener { _, checked ->
            onStatusChanged(category, if (checked) CategoryStatus.ENABLED else CategoryStatus.DISABLED)
        }
    }

    private object Diff : DiffUtil.ItemCallback<Pair<StickerCategory, CategoryStatus>>() {
        /**
         * A row's identity is its category alone, so a status change redraws the same row instead
         * of treating it as a new one.
         */
        override fun areItemsTheSame(
            oldItem: Pair<StickerCategory, CategoryStatus>, newItem: Pair<StickerCategory, CategoryStatus>
        ) = oldItem.first == newItem.first

        /**
         * Pair equality compares both category and status, so a change from ENABLED to DISABLED
         * counts as a content change.
         */
        override fun areContentsTheSame(
            oldItem: Pair<StickerCategory, CategoryStatus>, newItem: Pair<StickerCategory, CategoryStatus>
        ) = oldItem == newItem
    }
}
