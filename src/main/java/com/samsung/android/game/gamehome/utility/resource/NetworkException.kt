/*
 * Sealed network failure root; every subtype is also an IErrorType through it.
 */
package com.samsung.android.game.gamehome.utility.resource

sealed class NetworkException : Exception(), IErrorType
