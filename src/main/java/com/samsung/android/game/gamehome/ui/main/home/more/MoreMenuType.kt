/*
 * Identifies each more-menu entry for support checks, click handling and event logging.
 */
package com.samsung.android.game.gamehome.ui.main.home.more

enum class MoreMenuType {
    GalaxyRanking,
    Events,
    GameBooster,
    GamePlugins,
    Discord,
    Search,
    Labs,
    Notices,
    Community,
    Settings
}
