/*
 * Marker Ses error subtype that holds no message or extra data.
 */
package com.samsung.android.game.gamehome.account.model

class SesNotSupportedApiException : SesException()
