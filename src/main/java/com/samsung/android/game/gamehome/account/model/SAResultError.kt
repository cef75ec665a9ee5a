/*
 * Sorts account error messages into a fixed set of error kinds, and exposes each constant's name
 * and ordinal through IErrorType.
 */
package com.samsung.android.game.gamehome.account.model

import com.samsung.android.game.gamehome.utility.resource.IErrorType

enum class SAResultError : IErrorType {
    UNKNOWN,
    IS_NOT_SIGNED,
    ERROR_NETWORK,
    PASSWORD_REQUIRED,
    ERROR_600,
    ERROR_602,
    ERROR_604;

    override fun getName(): String {
        return this.name
    }

    override fun getOrdinal(): Int {
        return this.ordinal
    }

    companion object {
        private val reSignInConstraints = arrayOf("SAC_0402", "AUT_1094", "AUT_1302")
        private val noNetworkConstraints = arrayOf("SAC_0301", "SAC_0302")

        /**
         * Checks in a fixed order and returns the first hit: re-sign-in codes give
         * PASSWORD_REQUIRED, then no-network codes give ERROR_NETWORK, then the bare substrings
         * 600, 602 and 604 are tried. For example, "AUT_1094 at 600" gives PASSWORD_REQUIRED, and
         * an empty message gives UNKNOWN.
         */
        fun convertFrom(message: String): SAResultError {
            return checkConstraint(reSignInConstraints, message, PASSWORD_REQUIRED)
                ?: checkConstraint(noNetworkConstraints, message, ERROR_NETWORK)
                ?: when {
                    message.contains("600") -> ERROR_600
                    message.contains("602") -> ERROR_602
                    message.contains("604") -> ERROR_604
                    else -> UNKNOWN
                }
        }

        /**
         * Returns error on the first code found anywhere in message. It returns null when none
         * matches, so the elvis chain in convertFrom falls through to the next check.
         */
        private fun checkConstraint(
            constraints: Array<String>, message: String, error: SAResultError
        ): SAResultError? {
            constraints.forEach {
                if (message.contains(it)) return error
            }
            return null
        }
    }
}
