package com.samsung.android.game.gamehome.utility.lifecycle

import androidx.lifecycle.Observer

/**
 * The callback runs only when getContentIfNotHandled returns non-null.
 */
class EventObserver<T>(private val callback: (T) -> Unit) : Observer<Event2<T>> {
    private fun dispatch(event: Event2<T>) {
        event.getContentIfNotHandled()?.let(callback)
    }

    override fun onChanged(value: Event2<T>) {
        dispatch(value)
    }
}
