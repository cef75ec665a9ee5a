package com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking

/**
 * Empty item placed at the end of the ranking list.
 */
class GalaxyRankingLastDummyItem
