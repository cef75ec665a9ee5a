/*
 * Enumerates SES API failure causes and exposes each constant's name and ordinal through the
 * IErrorType accessors, which simply return Kotlin's built-in enum values.
 */
package com.samsung.android.game.gamehome.account.model

import com.samsung.android.game.gamehome.utility.resource.IErrorType

/**
 * Error types for SES API results.
 */
enum class SesErrorType : IErrorType {
    UNKNOWN,
    NO_USER_INFO,
    INVALID_API,
    SESSION_NOT_INITIALIZED,
    NO_API_RESULT,
    NOT_CONNECTED,
    NOT_AUTHORIZED,
    NOT_SUPPORTED_API;

    override fun getName(): String {
        return name
    }

    override fun getOrdinal(): Int {
        return ordinal
    }
}
