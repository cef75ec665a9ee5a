package com.samsung.android.game.gamehome.utility.resource

/**
 * Lets Resource carry an error from any of the error enums in one field. An enum that does not
 * override them answers with its own name and ordinal.
 */
interface IErrorType {
    fun getName(): String = (this as? Enum<*>)?.name ?: javaClass.simpleName

    fun getOrdinal(): Int = (this as? Enum<*>)?.ordinal ?: -1
}
