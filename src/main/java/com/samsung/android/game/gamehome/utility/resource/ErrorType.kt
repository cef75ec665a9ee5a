/*
 * General error reasons carried by Resource. NONE is the default error type for success and
 * loading results.
 */
package com.samsung.android.game.gamehome.utility.resource

enum class ErrorType : IErrorType {
    NONE,
    NO_ITEMS,
    TNC_NOT_AGREED,
    NO_PERMISSION,
    NO_SPACE,
    WRONG_PARAM,
    NOT_SUPPORTED,
    NOT_SUPPORTED_STATE,
    ALREADY_EXISTS,

    MBA_POLICY_NOT_SHOWED,

    UNKNOWN;

    override fun getName(): String = this.name

    override fun getOrdinal(): Int = this.ordinal
}
