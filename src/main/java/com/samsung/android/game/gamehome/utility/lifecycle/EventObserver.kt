/*
 * Unwraps each Event and passes its content to callback only when getContentIfNotHandled returns
 * non-null.
 */
package com.samsung.android.game.gamehome.utility.lifecycle

import androidx.lifecycle.Observer

class EventObserver<T>(private val callback: (T) -> Unit) : Observer<Event<T>> {
    private fun dispatch(event: Event<T>) {
        event.getContentIfNotHandled()?.let(callback)
    }

    override fun onChanged(value: Event<T>) {
        dispatch(value)
    }
}
