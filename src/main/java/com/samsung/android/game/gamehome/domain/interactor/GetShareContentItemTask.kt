package com.samsung.android.game.gamehome.domain.interactor

/**
 * Number of share history items to fetch.
 */
private const val SHARE_HISTORY_ITEM_COUNT = 3
