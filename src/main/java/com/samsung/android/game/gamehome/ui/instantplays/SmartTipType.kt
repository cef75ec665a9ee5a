/*
 * Smart tip kinds, each with a string value such as "Default".
 */
package com.samsung.android.game.gamehome.ui.instantplays

enum class SmartTipType(val value: String) {
    DEFAULT("Default"),
    ADDITIONAL("Additional"),
    NONE("None"),
}
