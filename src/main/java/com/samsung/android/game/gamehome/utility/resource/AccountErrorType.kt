/*
 * Account error reasons that Resource can carry, reporting their enum name and ordinal.
 */
package com.samsung.android.game.gamehome.utility.resource

enum class AccountErrorType : IErrorType {
    NONE,
    NO_USER_INFORMATION,
    SIGN_OUT_STATUS;

    override fun getName(): String = this.name

    override fun getOrdinal(): Int = this.ordinal
}
