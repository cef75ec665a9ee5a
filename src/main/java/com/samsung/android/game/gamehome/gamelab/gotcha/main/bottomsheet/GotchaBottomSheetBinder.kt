/*
 * Binds one bottom-sheet row: it shows the title and the option text, and forwards clicks on the
 * row and on its decrease and increase controls to the listener. Each forwarded call carries the
 * item and the holder's position. The plus and minus controls, along with a bold title, appear
 * only when the row is selected and its option range allows more than one value. Otherwise they
 * are hidden but still take up their space.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.main.bottomsheet

import android.view.View
import android.widget.TextView

import com.samsung.android.game.gamehome.gamelab.R

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

internal class GotchaBottomSheetBinder(private val listener: OnClickListener) :
    ItemViewBinder<GotchaBottomSheetListItem>(R.layout.gotcha_bottom_sheet_list_item) {

    interface OnClickListener {
        fun onListItemClick(model: GotchaBottomSheetListItem, index: Int)
        fun onOptionChanged(model: GotchaBottomSheetListItem, index: Int, increase: Boolean)
    }

    override fun bind(viewHolder: ViewHolder, data: GotchaBottomSheetListItem) {
        val itemTitle = viewHolder.get<TextView>(R.id.label)
        itemTitle.text = data.title
        val root = viewHolder.root
        root.setOnClickListener {
            // dataIndex is read when the click happens, not at bind time, so a reused holder
            // reports its current position.
            listener.onListItemClick(data, viewHolder.dataIndex)
        }
        val optionTitle = viewHolder.get<TextView>(R.id.option)
        // option is a format string filled with optionValue; for example "%d" with value 3 shows
        // "3".
        optionTitle.text = data.option.format(data.optionValue)

        val subtract = viewHolder.get<View>(R.id.decrease)
        subtract.setOnClickListener {
            listener.onOptionChanged(data, viewHolder.dataIndex, false)
        }

        val add = viewHolder.get<View>(R.id.increase)
        add.setOnClickListener {
            listener.onOptionChanged(data, viewHolder.dataIndex, true)
        }

        val isSelected = data.isSelected
        if (isSelected && data.isOptionAvailable) {
            itemTitle.setTextAppearance(R.style.RobotoBoldFont)
            add.visibility = View.VISIBLE
            subtract.visibility = View.VISIBLE
        } else {
            itemTitle.setTextAppearance(R.style.RobotoLightFont)
            // INVISIBLE rather than GONE keeps the row layout the same width whether or not the
            // steppers are shown.
            add.visibility = View.INVISIBLE
            subtract.visibility = View.INVISIBLE
        }
        // Selected state is pushed to the row and both labels so selector drawables or colour
        // lists on each view can react.
        root.isSelected = isSelected
        optionTitle.isSelected = isSelected
        itemTitle.isSelected = isSelected
    }
}
