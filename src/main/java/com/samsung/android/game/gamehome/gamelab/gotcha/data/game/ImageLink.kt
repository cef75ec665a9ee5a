package com.samsung.android.game.gamehome.gamelab.gotcha.data.game

/**
 * An image of a game slot: id is the slot, path the image file. Stored as JSON in the game's
 * images_link.json.
 */
data class ImageLink(val id: Int, val path: String)
