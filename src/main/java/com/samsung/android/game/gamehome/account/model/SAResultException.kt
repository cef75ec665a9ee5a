/*
 * Turns an account result message into a typed SAResultException by substring search for known
 * codes, so callers can branch on the type instead of parsing text; the sealed base keeps every
 * subtype in this package.
 */
package com.samsung.android.game.gamehome.account.model

sealed class SAResultException : Exception() {
    companion object {
        private val passwordErrorCodes = listOf("SAC_0402", "AUT_1094", "AUT_1302").toTypedArray()
        private val networkErrorCodes = listOf("SAC_0301", "SAC_0302").toTypedArray()

        private fun findMatch(
            codes: Array<String>,
            message: String,
            result: SAResultException
        ) = if (codes.any { message.contains(it) }) result else null

        /**
         * Checks run top to bottom and the first hit wins, so "SAC_0302 600" gives
         * SaErrorNetworkException; with no match it returns SaUnknownException.
         */
        fun fromMessage(message: String): SAResultException {
            return findMatch(passwordErrorCodes, message, SaPasswordRequiredException())
                ?: findMatch(networkErrorCodes, message, SaErrorNetworkException())
                ?: if (message.contains("SAC_0208")) SaGraduateChildAccountException()
                else if (message.contains("600")) SaError600Exception()
                else if (message.contains("602")) SaError602Exception()
                else if (message.contains("604")) SaError604Exception()
                else if (message.contains("unauthorized")) SaErrorUnauthorizedException()
                else SaUnknownException()
        }
    }
}
