/*
 * Has no state; the class type alone marks the bottom row.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.model

class MainContentsBottomDummyItem
