/*
 * Data-free marker shown last in the list while more may load.
 */
package com.samsung.android.game.gamehome.ui.playhistory

class PlayHistoryLoadingItem
