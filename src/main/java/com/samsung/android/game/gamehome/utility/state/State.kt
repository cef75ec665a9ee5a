/*
 * Models a load's stage, with one result on Success; the other stages keep default reference
 * equality.
 */
package com.samsung.android.game.gamehome.utility.state

sealed class State<out T> {
    class Init: State<Nothing>()
    class Loading: State<Nothing>()
    class Success<out T>(val item: T): State<T>()
    class Error(val throwable: Throwable?): State<Nothing>()
}
