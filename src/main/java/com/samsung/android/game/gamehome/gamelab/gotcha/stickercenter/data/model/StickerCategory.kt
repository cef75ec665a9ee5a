package com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.model

/**
 * One category of the device's Sticker Center. Kept as JSON in the settings (selected and disabled
 * categories), so equal ids and names make equal categories.
 */
data class StickerCategory(val id: String, val name: String)
