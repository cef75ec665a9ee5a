package com.samsung.android.game.gamehome.common.gift;

/**
 * Gifts have only two states, with no NEW state.
 */
public enum GiftReadStatus {
    UNREAD,
    READ
}
