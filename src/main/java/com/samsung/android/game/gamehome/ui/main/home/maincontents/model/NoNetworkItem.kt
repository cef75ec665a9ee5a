/*
 * Row model whose single flag, isNoNetworkType, starts as true.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.model

class NoNetworkItem {
    var isNoNetworkType = true
}
