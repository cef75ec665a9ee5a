/*
 * Sealed root of play time failures; unlike the account, Gos and network roots, it is not an
 * IErrorType.
 */
package com.samsung.android.game.gamehome.utility.resource

sealed class PlayTimeException : Exception()
