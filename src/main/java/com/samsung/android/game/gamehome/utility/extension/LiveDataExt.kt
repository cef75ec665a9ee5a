/*
 * Extension helpers that combine, filter and observe LiveData and turn it into coroutine Flows.
 * Each combining or filtering function builds a MediatorLiveData whose source callbacks keep the
 * last values seen in captured local variables, so every returned LiveData has its own state. The
 * observe-once helpers attach an observer that removes itself after the first or final value. The
 * Flow converters register an observer on the main thread that feeds a conflated channel, read
 * that channel in the collecting coroutine, and schedule removal of the observer in a finally
 * block.
 */
package com.samsung.android.game.gamehome.utility.extension

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.utility.resource.NotSupportedStateException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.state.MultiState
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Emits a Triple on every change once all three sources hold non-null values, each time using the
 * latest values of the other two. Example: a=1, then b=2 emits nothing, then c=3 emits (1,2,3),
 * then a=4 emits (4,2,3).
 */
fun <A, B, C> LiveData<A>.combineLatestWith(b: LiveData<B>, c: LiveData<C>): LiveData<Triple<A, B, C>> {
    val result = MediatorLiveData<Triple<A, B, C>>()
    // These locals are captured by the three callbacks and act as the mediator's state; a null
    // from any source stops emission until that source is non-null again.
    var valueA: A? = null
    var valueB: B? = null
    var valueC: C? = null

    result.addSource(this) {
        valueA = it
        emitIfAllPresent(valueA, valueB, valueC, result)
    }

    result.addSource(b) {
        valueB = it
        emitIfAllPresent(valueA, valueB, valueC, result)
    }

    result.addSource(c) {
        valueC = it
        emitIfAllPresent(valueA, valueB, valueC, result)
    }

    return result
}

/**
 * Pair form of the combiner above: after a=1 and b=2 it emits (1,2), and a later b=5 emits (1,5).
 */
fun <A, B> LiveData<A>.combineLatestWith(b: LiveData<B>): LiveData<Pair<A, B>> {
    val result = MediatorLiveData<Pair<A, B>>()
    var valueA: A? = null
    var valueB: B? = null

    result.addSource(this) {
        valueA = it
        emitIfBothPresent(valueA, valueB, result)
    }

    result.addSource(b) {
        valueB = it
        emitIfBothPresent(valueA, valueB, result)
    }

    return result
}

/**
 * Waits for the first value of this, then for the first value of [b] after it, and emits the two
 * once as a pair.
 */
fun <A, B> LiveData<A>.concatOnceWith(b: LiveData<B>): LiveData<Pair<A, B>> {
    val result = MediatorLiveData<Pair<A, B>>()
    // Removing this source first means later values of this are ignored and valueA stays fixed; if
    // b already holds a value, it can be delivered as soon as b is added while result is observed.
    result.addSource(this) { valueA ->
        result.removeSource(this)
        result.addSource(b) { valueB ->
            result.removeSource(b)
            result.value = Pair(valueA, valueB)
        }
    }
    return result
}

/**
 * Emits the source's latest value once it has not changed for [delayMillis].
 */
fun <T> LiveData<T>.debounce(delayMillis: Long): MediatorLiveData<T> {
    val mld = MediatorLiveData<T>()
    // The runnable reads this.value when it fires, not the value passed to the callback. Each new
    // value cancels the pending post, so with a 300 ms delay, values at 0 and 200 ms give a single
    // emission at 500 ms.
    val handler = Handler(Looper.getMainLooper())
    val runnable = Runnable { mld.value = this.value }
    mld.addSource(this) {
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, delayMillis)
    }
    return mld
}

fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> {
    val result = MediatorLiveData<T>()
    // Because last starts as null, a first value of null is never emitted.
    var last: T? = null
    result.addSource(this) {
        if (last != it) {
            result.value = it
            last = it
        }
    }
    return result
}

/** The read-only view of this live data. */
fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this

/**
 * Setting the same value again makes LiveData dispatch it to active observers; setValue must be
 * called on the main thread.
 */
fun <T> MutableLiveData<T>.refresh() {
    value = value
}

@OptIn(DelicateCoroutinesApi::class)
fun <T> LiveData<T>.observeOnce(observer: Observer<in T>) {
    // observeForever needs the main thread; Main.immediate runs inline when the caller is already
    // there and posts otherwise. A value the LiveData already holds is delivered right after
    // registration.
    GlobalScope.launch(Dispatchers.Main.immediate) {
        observeForever(object : Observer<T> {
            override fun onChanged(value: T) {
                observer.onChanged(value)
                this@observeOnce.removeObserver(this)
            }
        })
    }
}

/**
 * Hands every state to [observer] until a final one (Success or Error) has been handed on, then stops
 * observing.
 */
@OptIn(DelicateCoroutinesApi::class)
fun <A, B> LiveData<MultiState<A, B>>.observeResultStateOnce(observer: Observer<in MultiState<A, B>>) {
    GlobalScope.launch(Dispatchers.Main.immediate) {
        observeForever(object : Observer<MultiState<A, B>> {
            override fun onChanged(value: MultiState<A, B>) {
                observer.onChanged(value)
                // Other states are passed on without detaching, so the observer may run many
                // times.
                if (value is MultiState.Success || value is MultiState.Error) {
                    this@observeResultStateOnce.removeObserver(this)
                }
            }
        })
    }
}

/** Observes while [owner] is active and stops after the first value. */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<in T>) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            // Removing before forwarding keeps the observer from a second call even if the
            // callback sets a new value.
            removeObserver(this)
            observer.onChanged(value)
        }
    })
}

@JvmName("observeOnceOf")
fun <T> observeOnce(liveData: LiveData<T>, observer: Observer<in T>) = liveData.observeOnce(observer)

@JvmName("observeOnceWhile") fun <T> observeOnce(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) = liveData.observeOnce(owner, observer)

/** Observes [liveData] while [owner] is active. */
fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) = liveData.observe(owner) { observer(it) }

fun <T> observeForever(liveData: LiveData<T>, observer: (T) -> Unit) = liveData.observeForever { observer(it) }

@OptIn(DelicateCoroutinesApi::class)
fun <T> LiveData<Resource2<T>>.toFlow(): Flow<T> {
    return flow {
        // A conflated channel keeps only the newest unread item, so trySend never blocks the
        // observer and a slow collector skips intermediate states.
        val channel = Channel<Resource2<T>>(Channel.CONFLATED)
        val observer = Observer<Resource2<T>> { channel.trySend(it) }
        withContext(Dispatchers.Main.immediate) { observeForever(observer) }
        try {
            for (item in channel) {
                when {
                    // An error ends the flow with its exception, or NotSupportedStateException if
                    // it has none; states that are neither error nor success are dropped.
                    item.isError() -> throw item.exception() ?: NotSupportedStateException()
                    item.isSuccess() -> emit(item.data())
                }
            }
        } finally {
            // The finally block runs on completion, error or cancellation, and removal is launched
            // because removeObserver must run on the main thread.
            GlobalScope.launch(Dispatchers.Main.immediate) { removeObserver(observer) }
        }
    }
}

/**
 * Emits the first successful value and then stops listening.
 */
@OptIn(DelicateCoroutinesApi::class)
fun <T> LiveData<Resource2<T>>.toSingleFlow(): Flow<T> {
    return flow {
        val channel = Channel<Resource2<T>>(Channel.CONFLATED)
        val observer = Observer<Resource2<T>> { channel.trySend(it) }
        withContext(Dispatchers.Main.immediate) { observeForever(observer) }
        try {
            for (item in channel) {
                when {
                    item.isError() -> throw item.exception() ?: NotSupportedStateException()
                    item.isSuccess() -> {
                        emit(item.data())
                        // The loop ends after one value, so the finally block detaches the
                        // observer.
                        channel.cancel()
                        break
                    }
                }
            }
        } finally {
            GlobalScope.launch(Dispatchers.Main.immediate) { removeObserver(observer) }
        }
    }
}

/**
 * Like [distinctUntilChanged], but the first value is only remembered, not emitted.
 */
fun <T> LiveData<T>.updateByChanged(): LiveData<T> {
    // Example: 1 is only remembered, a second 1 is skipped, 2 is emitted. A null value resets
    // last, so the next value is remembered again rather than emitted.
    val result = MediatorLiveData<T>()
    var last: T? = null
    result.addSource(this) {
        if (last == null) {
            last = it
        } else if (last != it) {
            result.value = it
            last = it
        }
    }
    return result
}

/**
 * The null checks here are what hold back emission until every source has a non-null value.
 */
private inline fun <A, B, C> emitIfAllPresent(a: A?, b: B?, c: C?, result: MediatorLiveData<Triple<A, B, C>>) {
    if (a != null && b != null && c != null) {
        result.value = Triple(a, b, c)
    }
}

private inline fun <A, B> emitIfBothPresent(a: A?, b: B?, result: MediatorLiveData<Pair<A, B>>) {
    if (a != null && b != null) {
        result.value = Pair(a, b)
    }
}

/**
 * Emits the first value and then stops listening.
 */
@OptIn(DelicateCoroutinesApi::class)
fun <T> LiveData<T>.asSingleFlow(): Flow<T> {
    return flow {
        // Unlike toSingleFlow, no state is inspected: whatever value arrives first, including
        // null, is emitted, and cancelling the channel ends the loop.
        val channel = Channel<T>(Channel.CONFLATED)
        val observer = Observer<T> { channel.trySend(it) }
        withContext(Dispatchers.Main.immediate) { observeForever(observer) }
        try {
            for (item in channel) {
                emit(item)
                channel.cancel()
                break
            }
        } finally {
            GlobalScope.launch(Dispatchers.Main.immediate) { removeObserver(observer) }
        }
    }
}
