/*
 * Lets the cabinet activity receive an item the user chose to wear or remove.
 */
package com.samsung.android.game.gamehome.gamelab.pet.cabinet

import com.samsung.android.game.gamehome.gamelab.data.ItemInfo

interface OnItemListener {
    fun onWearItem(item: ItemInfo)
}
