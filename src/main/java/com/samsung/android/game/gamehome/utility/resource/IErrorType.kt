package com.samsung.android.game.gamehome.utility.resource

/**
 * Lets Resource carry an error from any of the error enums in one field.
 */
interface IErrorType {
    fun getName(): String
    fun getOrdinal(): Int
}
