package com.samsung.android.game.gamehome.utility.resource

/**
 * Exception class that occurs when there is no matching server data.
 */
class NoMatchingServerDataException : NetworkException()
