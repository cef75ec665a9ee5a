/*
 * Row kinds: games, player tallies, day, week and month headers, and ladder entries.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.history

enum class ModelType {
    COMMON,
    PLAYER,
    HEADER_BY_DAY,
    HEADER_BY_WEEK,
    HEADER_BY_MONTH,
    LADDER
}
