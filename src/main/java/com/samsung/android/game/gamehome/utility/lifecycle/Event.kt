package com.samsung.android.game.gamehome.utility.lifecycle

/**
 * A value handed out through LiveData that is to be handled once: getContentIfNotHandled gives it
 * the first time and null afterwards, peekContent gives it always.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) {
            return null
        }
        hasBeenHandled = true
        return content
    }

    fun peekContent(): T = content
}
