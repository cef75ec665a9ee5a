/*
 * Tells the list differ when two entries are the same item and when their contents match.
 */
package com.samsung.android.game.gamehome.app.main.utility

import com.samsung.android.game.gamehome.app.main.model.ListItem
import evvevex.lib.recyclerview.DiffCallback

internal class CardDiffCallback : DiffCallback {

    override fun areContentsTheSame(oldData: Any, newData: Any): Boolean {
        return oldData == newData
    }

    // List items are matched by their key, anything else by equality.
    override fun areItemsTheSame(oldData: Any, newData: Any): Boolean {
        return if (oldData is ListItem && newData is ListItem) {
            // For example, two PromotionCards with equal cardId but different displayOrder match
            // here but fail areContentsTheSame.
            oldData.title == newData.title
        } else {
            oldData == newData
        }
    }
}
