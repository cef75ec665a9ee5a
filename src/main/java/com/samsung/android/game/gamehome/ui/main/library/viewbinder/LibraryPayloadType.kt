/*
 * Payload kinds that request a partial rebind instead of a full bind.
 */
package com.samsung.android.game.gamehome.ui.main.library.viewbinder

enum class LibraryPayloadType {
    ITEM_LONG_CLICK,
    APP_BOUNCING,
    NOTIFICATION_BADGE_UPDATE,
    GAME_TEXT_COLOR_UPDATE,

    MULTI_SELECT_MODE_ON,
    MULTI_SELECT_MODE_OFF
}
