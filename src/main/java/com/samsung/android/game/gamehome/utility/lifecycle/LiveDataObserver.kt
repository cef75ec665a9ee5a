package com.samsung.android.game.gamehome.utility.lifecycle

import androidx.lifecycle.Observer

/**
 * An observer that hands each non-null value to [callback]; a null value is skipped.
 */
class LiveDataObserver<T>(private val callback: (T & Any) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        value?.let(callback)
    }
}
