/*
 * Sealed root of profile failures; like PlayTimeException, it does not implement IErrorType.
 */
package com.samsung.android.game.gamehome.utility.resource

sealed class ProfileException : Exception()
