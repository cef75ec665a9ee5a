/*
 * Binds a LogItem to a list row. The message TextView shows the item's toString text parsed as
 * HTML and coloured by its level. A long press on the row passes the item to the listener set
 * through setOnLongClick.
 */
package com.samsung.android.game.gamehome.log.ui

import android.graphics.Color
import android.text.Html
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.log.db.entity.LogItem

import java.util.HashMap

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class LogItemViewBinder : ItemViewBinder<LogItem>(R.layout.view_log_item) {

    companion object {
        /**
         * Maps one-letter level codes to text colours and is filled once in the companion's init
         * block. Any level missing from the map falls back to the verbose colour.
         */
        private val colorHashMap = HashMap<String, Int>()

        private val verboseColor = Color.parseColor("#282828")
        private val warningColor = Color.parseColor("#cbd15c")
        private val debugColor = Color.parseColor("#282828")
        private val errorColor = Color.parseColor("#af4852")
        private val infoColor = Color.parseColor("#0f9141")

        init {
            colorHashMap["V"] = verboseColor
            colorHashMap["D"] = debugColor
            colorHashMap["E"] = errorColor
            colorHashMap["W"] = warningColor
            colorHashMap["I"] = infoColor
        }
    }

    /**
     * Stays null until setOnLongClick runs. The row handler reads this field at press time, so
     * rows bound earlier still pick up a listener set later.
     */
    private var longClickListener: ((LogItem) -> Unit)? = null

    fun setOnLongClick(onLongClick: (LogItem) -> Unit) {
        longClickListener = onLongClick
    }

    override fun bind(viewHolder: ViewHolder, logItem: LogItem) {
        viewHolder.root.setOnLongClickListener {
            longClickListener?.invoke(logItem)
            // Returning true consumes the long press even when no listener is set.
            true
        }

        (viewHolder.get<TextView>(R.id.message)).apply {
            setTextColor(colorHashMap[logItem.level] ?: verboseColor)
            // Because the text passes through Html.fromHtml, tags or entities inside a log message
            // are treated as markup. The trailing newline collapses to whitespace.
            text = Html.fromHtml(logItem.toString())
        }
    }
}
