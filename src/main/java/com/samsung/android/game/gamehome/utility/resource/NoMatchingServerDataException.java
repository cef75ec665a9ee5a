package com.samsung.android.game.gamehome.utility.resource;

/**
 * Exception class that occurs when there is no matching server data.
 */
public final class NoMatchingServerDataException extends NetworkException {
}
