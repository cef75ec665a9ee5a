package com.samsung.android.game.gamehome.gamelab.gotcha.data

/**
 * The gotcha games. optionRange bounds the game's option (winners to choose, groups to make,
 * ladder results), and defaultOptionValue is the option a new game starts with.
 */
enum class GAME(val optionRange: IntRange, val defaultOptionValue: Int) {
    CHOOSER(1..9, 1),
    GROUP(2..9, 2),
    LADDER(2..10, 2)
}
