package com.samsung.android.game.gamehome.account.model

/**
 * Sealed, so every subclass must share this package and module.
 */
sealed class SesException : Exception()
