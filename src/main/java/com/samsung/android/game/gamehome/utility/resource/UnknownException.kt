/*
 * Exception for an unknown failure; an IErrorType with no message or cause.
 */
package com.samsung.android.game.gamehome.utility.resource

class UnknownException : Exception(), IErrorType
