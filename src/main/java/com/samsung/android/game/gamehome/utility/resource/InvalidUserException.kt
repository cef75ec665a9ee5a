package com.samsung.android.game.gamehome.utility.resource

/**
 * cant find UUID from access token.
 */
class InvalidUserException : ProfileException() {
}
