package com.samsung.android.game.gamehome.app_domain.model

/**
 * How a recent game entered the history: started by the user (MANUAL_IP) or continued
 * automatically (CONTINUOUS_IP, the server's "auto" type).
 */
enum class HistoryType {
    MANUAL_IP,
    CONTINUOUS_IP,
}
