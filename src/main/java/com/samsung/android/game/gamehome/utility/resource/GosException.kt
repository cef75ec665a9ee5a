/*
 * Sealed root of the Gos failures and an IErrorType, so a when can match every subtype.
 */
package com.samsung.android.game.gamehome.utility.resource

sealed class GosException : Exception(), IErrorType
