package com.samsung.android.game.gamehome.utility

/**
 * Global executor pools for the whole application: disk IO, network IO and the main thread.
 * [AppExecutorsImpl] runs them on executors, [AppExecutorsTestImpl] inline.
 */
interface AppExecutors : Marker {
    fun onUiThread(func: () -> Unit)

    fun onIoThread(func: () -> Unit)

    fun onNetworkIoThread(func: () -> Unit)
}
