/*
 * Carries no state; only its type tells it apart from other items.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.model

class PlayHistoryCardBottomDummyItem()
