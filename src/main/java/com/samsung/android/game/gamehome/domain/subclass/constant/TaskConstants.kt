/*
 * Numeric limits: minimum instant game list and tag counts, and lifespans in days for
 * notification, promotion store and history items.
 */
package com.samsung.android.game.gamehome.domain.subclass.constant

object TaskConstants {
    const val INSTANT_GAME_MIN_LIST_SIZE = 4
    const val INSTANT_GAME_MIN_TAGS_SIZE = 4
    const val NOTIFICATION_ITEM_LIFESPAN_DAYS = 7
    const val PROMOTION_STORE_ITEM_LIFESPAN_DAYS = 7
    const val HISTORY_ITEM_LIFESPAN_DAYS = 30
}
