/*
 * Sealed root of account failures; as an IErrorType, a when over it can cover every subtype.
 */
package com.samsung.android.game.gamehome.utility.resource

sealed class AccountException : Exception(), IErrorType
