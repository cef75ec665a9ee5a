/*
 * Observer for tests that counts deliveries and passes each value, with itself, to an optional
 * callback.
 */
package com.samsung.android.game.gamehome.utility.test.lifecyle

import androidx.lifecycle.Observer

class TestObserver<T>(private val func: ((observer: TestObserver<T>, t: T) -> Unit)? = null) : Observer<T> {
    private var isCalled = false
    private var callCount = 0
    fun getCallCount(): Int {
        return callCount
    }

    fun isCalled(): Boolean {
        return callCount != 0
    }

    override fun onChanged(t: T) {
        // The count rises before the callback, so the callback sees a count that includes the
        // current value.
        ++callCount
        func?.invoke(this, t)
    }
}
