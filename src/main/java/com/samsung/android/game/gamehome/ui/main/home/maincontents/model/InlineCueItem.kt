/*
 * Holds a cue type together with the order in which it is shown.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.model

class InlineCueItem(val cueType: Int, val shownOrder: Int)
