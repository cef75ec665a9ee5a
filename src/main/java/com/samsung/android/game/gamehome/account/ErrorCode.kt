package com.samsung.android.game.gamehome.account

/**
 * Codes are kept as strings, so compare them with string equality, not numerically.
 */
object ErrorCode {
    /**
     * Samsung account error code for an expired account.
     **/
    const val SAMSUNG_ACCOUNT_EXPIRED_ERROR = "600"
}
