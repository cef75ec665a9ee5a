package com.samsung.android.game.gamehome.utility.resource

/**
 * text isn't appropriate for game profile nickname. something like Swear word
 */
class ProfileInappropriateException : ProfileException() {
}
