/*
 * Gives tests one-shot LiveData checks: test waits up to two seconds for the first value and hands
 * it to a block, while testNotResponded waits ten milliseconds and reports whether nothing came.
 */
package com.samsung.android.game.gamehome.utility.test.lifecyle

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

fun <T> LiveData<T>.test(block: (t: T) -> Unit) {
    val data = arrayOfNulls<Any>(1)
    val latch = CountDownLatch(1)
    observeForever(object : Observer<T> {
        override fun onChanged(t: T) {
            data[0] = t
            latch.countDown()
            removeObserver(this)
        }
    })
    // When the wait times out, its false result is ignored and block receives null cast to T.
    latch.await(2, TimeUnit.SECONDS)
    block(data[0] as T)
}

fun <T> LiveData<T>.testNotResponded(block: (t: Boolean) -> Unit) {
    val data = arrayOfNulls<Any>(1)
    val latch = CountDownLatch(1)
    val observer: Observer<T> = object : Observer<T> {
        override fun onChanged(t: T) {
            data[0] = t
            latch.countDown()
            removeObserver(this)
        }
    }
    observeForever(observer)
    latch.await(10, TimeUnit.MILLISECONDS)
    // Needed when nothing arrived, because the removal inside onChanged only runs after a
    // delivery.
    removeObserver(observer)
    block(data[0] == null)
}
