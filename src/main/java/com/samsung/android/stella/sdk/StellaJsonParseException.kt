package com.samsung.android.stella.sdk

/**
 * The failure that every StellaJsonParser parse reports: the input was blank, malformed, the
 * literal null, or lacked a field the model requires.
 */
class StellaJsonParseException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
