package com.samsung.android.game.gamehome.ui.main.detail

/**
 * Empty marker object.
 */
class RankingPaddingBottom
