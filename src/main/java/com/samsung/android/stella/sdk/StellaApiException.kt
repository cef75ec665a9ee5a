package com.samsung.android.stella.sdk

/**
 * An error answered by Stella Agent or the gateway: [code] is the agent's error code or the HTTP
 * status.
 */
class StellaApiException(val code: Int, message: String) : Exception(message)
