/*
 * Models a load's stage, with two results carried only by Success.
 */
package com.samsung.android.game.gamehome.utility.state

sealed class MultiState<out A, out B> {
    class Init: MultiState<Nothing, Nothing>() {
        override fun equals(other: Any?) = other is Init
    }
    class Loading: MultiState<Nothing, Nothing>() {
        override fun equals(other: Any?) = other is Loading
    }
    /**
     * Equality ignores the throwable, so any two Error values compare equal, as do any two Init or
     * any two Loading values.
     */
    class Error(val throwable: Throwable?): MultiState<Nothing, Nothing>() {
        override fun equals(other: Any?) = other is Error
    }
    data class Success<out A, out B>(val itemA: A, val itemB: B): MultiState<A, B>()
}
