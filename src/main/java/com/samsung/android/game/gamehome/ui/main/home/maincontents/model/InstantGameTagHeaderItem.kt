package com.samsung.android.game.gamehome.ui.main.home.maincontents.model

/**
 * Has no state; the class type alone identifies the row.
 */
class InstantGameTagHeaderItem
