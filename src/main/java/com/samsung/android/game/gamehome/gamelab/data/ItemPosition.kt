/*
 * The body slots, whose names ItemInfo.checkJson reads as JSON keys, in this order.
 */
package com.samsung.android.game.gamehome.gamelab.data

enum class ItemPosition {
    HEAD,
    ARM_LEFT,
    ARM_RIGHT,
    BODY_REAR,
    BODY_FRONT
}
