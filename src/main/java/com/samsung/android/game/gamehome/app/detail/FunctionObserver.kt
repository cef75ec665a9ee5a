/*
 * Wraps a Kotlin lambda so it can serve as an androidx lifecycle Observer.
 */
package com.samsung.android.game.gamehome.app.detail

import androidx.lifecycle.Observer

class FunctionObserver<T>(val function: (T) -> Unit) : Observer<T> {
    /**
     * Each emitted value goes straight to the lambda, and its return value is discarded.
     */
    override fun onChanged(value: T) = function.invoke(value)
}
