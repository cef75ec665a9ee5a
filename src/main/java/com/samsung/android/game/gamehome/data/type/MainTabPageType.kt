/*
 * Maps tab page strings to enum constants, treating an empty or unrecognised string as MAIN.
 */
package com.samsung.android.game.gamehome.data.type

enum class MainTabPageType(val value: String) {

    MAIN("MAIN"),
    INSTANT("INSTANT");

    companion object {
        /**
         * Lookup is by the exact, case-sensitive value string.
         */
        private val valueMap = values().associateBy(MainTabPageType::value)
        fun fromString(stringValue: String): MainTabPageType {
            if (stringValue.isEmpty()) {
                return MAIN
            }
            return valueMap[stringValue] ?: MAIN
        }
    }
}
