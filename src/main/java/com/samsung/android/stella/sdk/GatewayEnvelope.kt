/*
 * Holds a parsed gateway reply's code, messages and data as JSON text.
 */
package com.samsung.android.stella.sdk

internal data class GatewayEnvelope(
    val code: Int,
    val message: String,
    val dataJson: String?,
    val serverMessage: String
)
