package com.samsung.android.game.gamehome.ui.detail

/**
 * Item for bottom rounding
 */
class RoundedBottomPaddingItem()
