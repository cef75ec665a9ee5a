/*
 * Runs every lambda at once on the calling thread, so the work finishes before each call returns.
 */
package com.samsung.android.game.gamehome.utility

open class AppExecutorsTestImpl : AppExecutors {
    override fun onUiThread(func: () -> Unit) {
        func()
    }

    override fun onIoThread(func: () -> Unit) {
        func()
    }

    override fun onNetworkIoThread(func: () -> Unit) {
        func()
    }
}
