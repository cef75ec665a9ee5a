/*
 * Profile error reasons for Resource, reporting enum name and ordinal through IErrorType.
 */
package com.samsung.android.game.gamehome.utility.resource

enum class ProfileErrorType : IErrorType {
    NONE,
    DUPLICATED,
    INAPPROPRIATE;

    override fun getName(): String = this.name

    override fun getOrdinal(): Int = this.ordinal
}
