/*
 * Sealed Ses error base; each subtype is also usable as an IErrorType.
 */
package com.samsung.android.game.gamehome.account.model

import com.samsung.android.game.gamehome.utility.resource.IErrorType

sealed class SesException : Exception(), IErrorType
