/*
 * Pairs two LiveData sources through a MediatorLiveData, keeping each source's latest value in
 * locals captured by the listeners. Both helpers emit only when both values are non-null.
 * combineLatestLiveData re-emits on every later change of either source, while concatLiveData only
 * starts observing b after a has emitted.
 */
package com.samsung.android.game.gamehome.utility

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

object LiveDataUtil {

    @JvmStatic
    fun <A, B> combineLatestLiveData(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> {
        val result = MediatorLiveData<Pair<A, B>>()

        var lastA: A? = null
        var lastB: B? = null

        fun update() {
            val localLastA = lastA
            val localLastB = lastB
            // Null counts as not yet received, so a source that emits null holds back output until
            // it emits a non-null value.
            if (localLastA != null && localLastB != null)
                result.value = Pair(localLastA, localLastB)
        }

        result.addSource(a) {
            lastA = it
            update()
        }

        result.addSource(b) {
            lastB = it
            update()
        }

        return result
    }

    // b is observed only after a has emitted; a is dropped once b emits
    @JvmStatic
    fun <A, B> concatLiveData(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> {
        val result = MediatorLiveData<Pair<A, B>>()

        var lastA: A? = null
        var lastB: B? = null

        fun update() {
            val localLastA = lastA
            val localLastB = lastB
            if (localLastA != null && localLastB != null)
                result.value = Pair(localLastA, localLastB)
        }

        result.addSource(a) {
            lastA = it
            // Each emission of a builds a new observer lambda, so b is removed first; addSource
            // rejects a source already added with a different observer.
            result.removeSource(b)
            result.addSource(b) {
                lastB = it
                result.removeSource(a)
                update()
            }
        }

        return result
    }
}
