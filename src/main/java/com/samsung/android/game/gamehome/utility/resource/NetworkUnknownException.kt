/*
 * Network failure with optional HTTP status, result code, description and cause, folded into one
 * readable message.
 */
package com.samsung.android.game.gamehome.utility.resource

class NetworkUnknownException(
    val httpStatusCode: Int? = null,
    val resultCode: String? = null,
    val description: String? = null,
    val exception: Throwable? = null
) : NetworkException() {
    override val message: String
        get() = StringBuilder().run {
            append("NetworkUnknownException")
            httpStatusCode?.let { append(" httpStatus=$it") }
            resultCode?.let { append(" resultCode=$it") }
            // Empty descriptions are dropped, so status 500 alone gives "NetworkUnknownException
            // httpStatus=500".
            description?.let { if (it.isNotEmpty()) it else null }?.let { append(" description=$it") }
            exception?.let { append(" cause=$it") }
            toString()
        }
}
