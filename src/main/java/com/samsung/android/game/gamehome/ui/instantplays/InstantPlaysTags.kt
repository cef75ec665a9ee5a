package com.samsung.android.game.gamehome.ui.instantplays

/**
 * Wraps a list of tags in one object, keeping their given order.
 */
class InstantPlaysTags(val tags: List<InstantPlaysTag>)
