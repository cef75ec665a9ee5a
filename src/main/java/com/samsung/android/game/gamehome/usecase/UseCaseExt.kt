/*
 * Extension functions that wire UseCase results together through their LiveData: chaining one use
 * case into the next, merging two or three results into a Pair or Triple, and running two in
 * sequence. Every helper starts from asLiveData() and attaches observers with observeForever, so
 * callbacks run on LiveData dispatch and need no lifecycle owner. The observeResultOnce variants
 * are the shared building block: they detach after the first finished value and call release() on
 * the use case, and the chain, once-merge and concat helpers all go through them. The merge
 * helpers keep the last value and last error of each source in captured local variables. They
 * publish into a fresh MediatorLiveData that the caller observes.
 */
package com.samsung.android.game.gamehome.usecase

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.extension.combineLatestWith
import com.samsung.android.game.gamehome.utility.extension.concatOnceWith
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import com.samsung.android.game.gamehome.utility.resource.Status

/**
 * Hands this use case's successful result to nextUseCase and returns nextUseCase, so calls can be
 * strung as a.chainOnSuccessWith(b).chainOnSuccessWith(c). The event sent is chosen in order: a
 * non-null return from onMap, else nextUseCase.eventValue, else the successful data cast to B.
 * With no onMap and no preset eventValue, a SUCCESS with null data throws at the !!. An ERROR
 * calls release() and onError but sends nothing, so the chain stops there.
 */
fun <A, B, C> UseCase<Resource<A>, *>.chainOnSuccessWith(
    nextUseCase: UseCase<C, B>,
    onSuccess: ((Resource<A>) -> Unit)? = null,
    onError: (() -> Unit)? = null,
    onMap: ((Resource<A>) -> (B?))? = null,
): UseCase<C, B> {
    // If asLiveData() already holds a finished value, LiveData delivers it during observeForever,
    // so nextUseCase can get its event before this function returns.
    observeResultOnce(object : Observer<Resource<A>> {
        override fun onChanged(resource: Resource<A>) {
            when (resource.status) {
                Status.SUCCESS -> {
                    // onSuccess and the hand-off to nextUseCase both run after release() has been
                    // called on this use case.
                    release()
                    onSuccess?.invoke(resource)
                    nextUseCase.sendEvent(onMap?.invoke(resource) ?: nextUseCase.eventValue ?: resource.data!! as B)
                }

                // LOADING only logs; nothing is sent onward and the callbacks are not called.
                Status.LOADING -> {
                    GLog.d("LOADING ")
                }

                Status.ERROR -> {
                    release()
                    onError?.invoke()
                    GLog.e("ERROR")
                }
            }
        }
    })
    return nextUseCase
}

/**
 * Works like chainOnSuccessWith, except that the hand-off is gated by hasResult() after the status
 * branch rather than by SUCCESS. The onSuccess or onError callback therefore always runs first,
 * and the event follows for any value that hasResult() accepts. The same fallback of onMap, then
 * eventValue, then data!! picks the event.
 */
fun <A, B, C> UseCase<Resource<A>, *>.chainOnResultWith(
    nextUseCase: UseCase<C, B>,
    onSuccess: ((Resource<A>) -> Unit)? = null,
    onError: (() -> Unit)? = null,
    onMap: ((Resource<A>) -> (B?))? = null,
): UseCase<C, B> {
    observeResultOnce(object : Observer<Resource<A>> {
        override fun onChanged(resource: Resource<A>) {
            when (resource.status) {
                Status.SUCCESS -> {
                    release()
                    onSuccess?.invoke(resource)
                }

                Status.LOADING -> {
                    GLog.d("LOADING ")
                }

                Status.ERROR -> {
                    release()
                    onError?.invoke()
                    GLog.e("ERROR")
                }
            }

            // This check also runs after the LOADING branch; only values with hasResult() reach
            // sendEvent.
            if (resource.hasResult()) {
                nextUseCase.sendEvent(onMap?.invoke(resource) ?: nextUseCase.eventValue ?: resource.data!! as B)
            }
        }
    })
    return nextUseCase
}

/** chainOnResultWith for a first use case whose result is Resource2: its first non-loading value is handed on. */
@JvmName("chainOnResult2With")
fun <A, B, C> UseCase<Resource2<A>, *>.chainOnResultWith(
    nextUseCase: UseCase<C, B>,
    onMap: ((Resource2<A>) -> (B?))? = null,
): UseCase<C, B> {
    // The Resource2 observeResultOnce forwards only the first non-null value that is not loading,
    // so at most one event reaches nextUseCase.
    observeResultOnce(Observer { resource ->
        @Suppress("UNCHECKED_CAST")
        nextUseCase.sendEvent(onMap?.invoke(resource) ?: nextUseCase.eventValue ?: resource.data as B)
    })
    return nextUseCase
}

/**
 * The caller's observer sees every value up to and including the first one with hasResult(), then
 * nothing more. Detaching also calls release() on this use case.
 */
fun <A, B> UseCase<Resource<A>, B>.observeResultOnce(observer: Observer<Resource<A>>) {
    val liveData = asLiveData()
    val onceObserver = object : Observer<Resource<A>?> {
        override fun onChanged(it: Resource<A>?) {
            it?.let {
                // Removal and release() happen before the final value is forwarded, so the
                // caller's observer runs after this use case has been released.
                if (it.hasResult()) {
                    removeObserver()
                }
                observer.onChanged(it)
            } ?: run {
                GLog.e("Resource is null but it is unexpected result")
                removeObserver()
            }
        }

        private fun removeObserver() {
            liveData.removeObserver(this)
            release()
        }
    }
    // observeForever delivers the current value at once if the LiveData already has one, so
    // observer may be called before this function returns.
    liveData.observeForever(onceObserver)
}

/** The same once-observation for the tasks whose results are Resource2: up to the first non-loading value. */
@JvmName("observeResult2Once")
fun <A, B> UseCase<Resource2<A>, B>.observeResultOnce(observer: Observer<Resource2<A>>) {
    val liveData = asLiveData()
    liveData.observeForever(object : Observer<Resource2<A>?> {
        override fun onChanged(value: Resource2<A>?) {
            // A null value also ends the observation, but only non-null values are forwarded, so a
            // null ends it without calling the caller's observer.
            if (value == null || !value.isLoading()) {
                liveData.removeObserver(this)
                release()
            }
            value?.let { observer.onChanged(it) }
        }
    })
}

/**
 * Plain LiveData form with no use case to release. It detaches itself after SUCCESS or ERROR and
 * forwards every value, the final one included.
 */
fun <A> LiveData<Resource<A>>.observeResultOnce(observer: Observer<Resource<A>>) {
    observeForever(object : Observer<Resource<A>?> {
        override fun onChanged(it: Resource<A>?) {
            // Remove observer if it is result status
            it?.let { r ->
                val status = r.status
                if (status == Status.ERROR || status == Status.SUCCESS)
                    removeObserver(this)
            }
            // Values must be non-null: a null skips the removal above and then throws at it!!.
            observer.onChanged(it!!)
        }
    })
}

/**
 * Delegates to the same-named LiveData extension from utility.extension, applied to the two use
 * cases' asLiveData() streams.
 */
fun <A, B> UseCase<A, *>.concatOnceWith(b: UseCase<B, *>): LiveData<Pair<A, B>> {
    return asLiveData().concatOnceWith(b.asLiveData())
}

/**
 * Same delegation as concatOnceWith, here to the combineLatestWith LiveData extension.
 */
fun <A, B> UseCase<A, *>.combineLatestWith(b: UseCase<B, *>): LiveData<Pair<A, B>> {
    return asLiveData().combineLatestWith(b.asLiveData())
}

/**
 * Merges two use cases into a Resource of a Pair that keeps changing with every later emission of
 * either source. A success is published only while both sides hold non-null data. An error on one
 * side clears its value, so no pair is published until that side succeeds again.
 */
fun <A, B> UseCase<Resource<A>, *>.combineLatestResultWith(b: UseCase<Resource<B>, *>,): LiveData<Resource<Pair<A, B>>> {
    val aTaskName = this::class.java.simpleName
    val bTaskName = b::class.java.simpleName
    // The tag uses the runtime simple class names of both use cases, so log lines can be told
    // apart per pairing.
    val tag = "USECASE EXT combinePair[$aTaskName/$bTaskName]"
    val result = MediatorLiveData<Resource<Pair<A, B>>>()

    var updated = false
    var errorCount = 0
    var lastA: A? = null
    var lastB: B? = null
    var lastErrorA: IErrorType? = null
    var lastErrorB: IErrorType? = null
    val update: () -> Unit = {
        if (lastA != null && lastB != null)
            result.value = Resource.success(Pair(lastA!!, lastB!!))
    }
    // errorCount counts errors from both sources together and is reset only after an error is
    // published, never by a success. Example: A errors (count 1, nothing published), then B errors
    // (count 2, error published, count back to 0). Two A errors with no B error also reach 2.
    val error: () -> Unit = {
        errorCount++
        if (errorCount >= 2) {
            // A's error type wins over B's; ErrorType.UNKNOWN is used only when neither side
            // stored one.
            val type = lastErrorA ?: lastErrorB ?: ErrorType.UNKNOWN
            // The pair carries whatever lastA and lastB hold at that moment; a side whose latest
            // status was ERROR contributes null.
            result.value = Resource.error(type, Pair(lastA as A, lastB as B))
            errorCount = 0
        }
    }
    // loading() publishes Resource.loading(null) while updated is false, and otherwise only resets
    // the flag to false.
    val loading: () -> Unit = {
        if (!updated) result.value = Resource.loading(null)
        else updated = false
    }

    asLiveData().observeForever(object : Observer<Resource<A>> {
        override fun onChanged(resource: Resource<A>) {
            when (resource.status) {
                Status.SUCCESS -> {
                    GLog.d("$tag $aTaskName SUCCESS")
                    lastErrorA = null
                    // A SUCCESS with null data stores null, which keeps update() from publishing.
                    lastA = resource.data
                    update()
                }

                Status.LOADING -> {
                    GLog.d("$tag $aTaskName LOADING")
                    loading()
                }

                Status.ERROR -> {
                    GLog.e("$tag $aTaskName ERROR")
                    lastErrorA = resource.error
                    lastA = null
                    error()
                }
            }
        }
    })

    b.asLiveData().observeForever(object : Observer<Resource<B>> {
        override fun onChanged(resource: Resource<B>) {
            when (resource.status) {
                Status.SUCCESS -> {
                    GLog.d("$tag $bTaskName SUCCESS")
                    lastErrorB = null
                    lastB = resource.data
                    update()
                }

                Status.LOADING -> {
                    GLog.d("$tag $bTaskName LOADING")
                    loading()
                }

                Status.ERROR -> {
                    GLog.e("$tag $bTaskName ERROR")
                    lastErrorB = resource.error
                    lastB = null
                    error()
                }
            }
        }
    })
    return result
}

/**
 * The same merge for two tasks that give Resource2 (their failure as an exception): a pair once both
 * hold data, an error once two errors have come in (A's error first), loading on every loading.
 */
@JvmName("combineLatestResult2With")
fun <A, B> UseCase<Resource2<A>, *>.combineLatestResultWith(b: UseCase<Resource2<B>, *>): LiveData<Resource2<Pair<A, B>>> {
    val result = MediatorLiveData<Resource2<Pair<A, B>>>()
    // errorCount counts errors from either side and survives successes. For example, an A error,
    // then an A success, then a B error still publishes an error, after which the count returns to
    // 0.
    var errorCount = 0
    var lastA: A? = null
    var lastB: B? = null
    var lastErrorA: Throwable? = null
    var lastErrorB: Throwable? = null
    val onChanged: () -> Unit = {
        if (lastA != null && lastB != null) result.value = Resource2.success(Pair(lastA!!, lastB!!))
    }
    val onError: () -> Unit = {
        errorCount++
        if (errorCount >= 2) {
            result.value = Resource2.error(lastErrorA ?: lastErrorB)
            errorCount = 0
        }
    }
    asLiveData().observeForever { resource: Resource2<A> ->
        when (resource.status) {
            ResourceStatus.SUCCESS -> { lastErrorA = null; lastA = resource.data; onChanged() }
            // Unlike the Resource form, every loading from either side is published directly;
            // there is no updated flag here.
            ResourceStatus.LOADING -> result.value = Resource2.loading()
            ResourceStatus.ERROR -> { lastErrorA = resource.error; lastA = null; onError() }
        }
    }
    b.asLiveData().observeForever { resource: Resource2<B> ->
        when (resource.status) {
            ResourceStatus.SUCCESS -> { lastErrorB = null; lastB = resource.data; onChanged() }
            ResourceStatus.LOADING -> result.value = Resource2.loading()
            ResourceStatus.ERROR -> { lastErrorB = resource.error; lastB = null; onError() }
        }
    }
    return result
}

/**
 * Works like combineLatestResultWith, but each source goes through observeResultOnce. Each source
 * therefore delivers values only up to its first hasResult() value and is then released, after
 * which the merged LiveData stops changing. Because a success needs both values and an error needs
 * two errors, a single success paired with a single error publishes neither.
 */
fun <A, B> UseCase<Resource<A>, *>.combineLatestResultOnceWith(b: UseCase<Resource<B>, *>): LiveData<Resource<Pair<A, B>>> {
    val aTaskName = this::class.java.simpleName
    val bTaskName = b::class.java.simpleName
    val tag = "USECASE EXT combinePairOnce[$aTaskName/$bTaskName]"
    val result = MediatorLiveData<Resource<Pair<A, B>>>()

    var updated = false
    var errorCount = 0
    var lastA: A? = null
    var lastB: B? = null
    var lastErrorA: IErrorType? = null
    var lastErrorB: IErrorType? = null
    val update: () -> Unit = {
        if (lastA != null && lastB != null)
            result.value = Resource.success(Pair(lastA!!, lastB!!))
    }
    val error: () -> Unit = {
        errorCount++
        if (errorCount >= 2) {
            val type = lastErrorA ?: lastErrorB ?: ErrorType.UNKNOWN
            result.value = Resource.error(type, Pair(lastA as A, lastB as B))
            errorCount = 0
        }
    }
    val loading: () -> Unit = {
        if (!updated) result.value = Resource.loading(null)
        else updated = false
    }

    observeResultOnce(object : Observer<Resource<A>> {
        override fun onChanged(resource: Resource<A>) {
            when (resource.status) {
                Status.SUCCESS -> {
                    GLog.d("$tag $aTaskName SUCCESS")
                    lastErrorA = null
                    lastA = resource.data
                    update()
                }

                Status.LOADING -> {
                    GLog.d("$tag $aTaskName LOADING")
                    loading()
                }

                Status.ERROR -> {
                    GLog.e("$tag $aTaskName ERROR")
                    lastErrorA = resource.error
                    lastA = null
                    error()
                }
            }
        }
    })

    b.observeResultOnce(object : Observer<Resource<B>> {
        override fun onChanged(resource: Resource<B>) {
            when (resource.status) {
                Status.SUCCESS -> {
                    GLog.d("$tag $bTaskName SUCCESS")
                    lastErrorB = null
                    lastB = resource.data
                    update()
                }

                Status.LOADING -> {
                    GLog.d("$tag $bTaskName LOADING")
                    loading()
                }

                Status.ERROR -> {
                    GLog.e("$tag $bTaskName ERROR")
                    lastErrorB = resource.error
                    lastB = null
                    error()
                }
            }
        }
    })
    return result
}

/**
 * The same once-merge for two tasks that give Resource2, handed on as a Resource: a pair once both have
 * succeeded, an error once both have failed (A's exception first, as its error type or ErrorType.UNKNOWN).
 */
@JvmName("combineLatestResult2OnceWith")
fun <A, B> UseCase<Resource2<A>, *>.combineLatestResultOnceWith(b: UseCase<Resource2<B>, *>): LiveData<Resource<Pair<A, B>>> {
    val result = MediatorLiveData<Resource<Pair<A, B>>>()
    // resultA and resultB hold each source's latest value, loading values included. The Resource2
    // observeResultOnce forwards loading values until the first non-loading one arrives.
    var resultA: Resource2<A>? = null
    var resultB: Resource2<B>? = null
    val update: () -> Unit = {
        val a = resultA
        val b2 = resultB
        if (a != null && b2 != null) {
            // Both sides must be successes with non-null data. A success paired with an error, or
            // either side still loading, publishes nothing.
            if (a.isSuccess() && b2.isSuccess() && a.data != null && b2.data != null) {
                result.value = Resource.success(Pair(a.data(), b2.data()))
            } else if (a.isError() && b2.isError()) {
                result.value = Resource.error((a.error ?: b2.error) as? IErrorType ?: ErrorType.UNKNOWN)
            }
        }
    }
    observeResultOnce(Observer<Resource2<A>> { resultA = it; update() })
    b.observeResultOnce(Observer<Resource2<B>> { resultB = it; update() })
    return result
}

/**
 * The same once-merge where B gives Resource2: a pair once both have succeeded, an error (A's type) once both
 * have failed.
 */
@JvmName("combineLatestResultOnceWithResult2")
fun <A, B> UseCase<Resource<A>, *>.combineLatestResultOnceWith(b: UseCase<Resource2<B>, *>): LiveData<Resource<Pair<A, B>>> {
    // A's Resource values and B's Resource2 values are each filtered to finished results before
    // being stored.
    val result = MediatorLiveData<Resource<Pair<A, B>>>()
    var resultA: Resource<A>? = null
    var resultB: Resource2<B>? = null
    val update: () -> Unit = {
        val a = resultA
        val b2 = resultB
        if (a != null && b2 != null) {
            if (a.isSuccess() && b2.isSuccess() && a.data != null && b2.data != null) {
                result.value = Resource.success(Pair(a.data as A, b2.data()))
            } else if (a.isError() && b2.isError()) {
                // Only A's error type is published; B's exception is not carried into the result.
                result.value = Resource.error(a.error)
            }
        }
    }
    // These filters keep loading values out of resultA and resultB, so update() compares only
    // finished results.
    observeResultOnce(Observer<Resource<A>> { if (it.hasResult()) { resultA = it; update() } })
    b.observeResultOnce(Observer<Resource2<B>> { if (!it.isLoading()) { resultB = it; update() } })
    return result
}

/**
 * Three-source merge: passes c's LiveData and class name to the private helper below, which holds
 * all the merge state.
 */
fun <A, B, C> UseCase<Resource<A>, *>.combineLatestResultWith(b: UseCase<Resource<B>, *>, c: UseCase<Resource<C>, *>): LiveData<Resource<Triple<A, B, C>>> =
    combineLatestResultWith(b, c.asLiveData(), c::class.java.simpleName)

/**
 * The same merge where the third task gives Resource2: its exception stands as its error type, or
 * ErrorType.UNKNOWN.
 */
@JvmName("combineLatestResultWithResult2")
fun <A, B, C> UseCase<Resource<A>, *>.combineLatestResultWith(b: UseCase<Resource<B>, *>, c: UseCase<Resource2<C>, *>): LiveData<Resource<Triple<A, B, C>>> =
    combineLatestResultWith(b, c.asLiveData().map { Resource(it.status, it.data, if (it.isError()) it.error as? IErrorType ?: ErrorType.UNKNOWN else ErrorType.NONE) }, c::class.java.simpleName)

/**
 * C arrives as a LiveData plus a name rather than as a UseCase. This lets the public overloads
 * pass either a Resource source directly or a Resource2 source mapped into Resource. Each source
 * stays observed, and a Triple is published whenever all three hold non-null data.
 */
private fun <A, B, C> UseCase<Resource<A>, *>.combineLatestResultWith(b: UseCase<Resource<B>, *>, cLiveData: LiveData<Resource<C>>, cTaskName: String): LiveData<Resource<Triple<A, B, C>>> {
    val aTaskName = this::class.java.simpleName
    val bTaskName = b::class.java.simpleName
    val tag = "USECASE EXT combineTriple[$aTaskName/$bTaskName/$cTaskName]"
    val result = MediatorLiveData<Resource<Triple<A, B, C>>>()

    var updated = false
    var errorCount = 0
    var lastA: A? = null
    var lastB: B? = null
    var lastC: C? = null
    var lastErrorA: IErrorType? = null
    var lastErrorB: IErrorType? = null
    var lastErrorC: IErrorType? = null
    val update: () -> Unit = {
        if (lastA != null && lastB != null && lastC != null)
            result.value = Resource.success(Triple(lastA!!, lastB!!, lastC!!))
    }
    // Three errors in total from any sources are needed, counted as in the pair merge. For
    // example, errors from A, then B, then A again publish one error even if C never failed, and
    // the count then returns to 0.
    val error: () -> Unit = {
        errorCount++
        if (errorCount >= 3) {
            // Error types take precedence in the order A, B, C; UNKNOWN is used when none is
            // stored.
            val type = lastErrorA ?: lastErrorB ?: lastErrorC ?: ErrorType.UNKNOWN
            result.value = Resource.error(type, Triple(lastA as A, lastB as B, lastC as C))
            errorCount = 0
        }
    }
    val loading: () -> Unit = {
        if (!updated) result.value = Resource.loading(null)
        else updated = false
    }

    asLiveData().observeForever(object : Observer<Resource<A>> {
        override fun onChanged(resource: Resource<A>) {
            when (resource.status) {
                Status.SUCCESS -> {
                    GLog.d("$tag $aTaskName SUCCESS")
                    lastErrorA = null
                    lastA = resource.data
                    update()
                }

                Status.LOADING -> {
                    GLog.d("$tag $aTaskName LOADING")
                    loading()
                }

                Status.ERROR -> {
                    GLog.e("$tag $aTaskName ERROR")
                    lastErrorA = resource.error
                    lastA = null
                    error()
                }
            }
        }
    })

    b.asLiveData().observeForever(object : Observer<Resource<B>> {
        override fun onChanged(resource: Resource<B>) {
            when (resource.status) {
                Status.SUCCESS -> {
                    GLog.d("$tag $bTaskName SUCCESS")
                    lastErrorB = null
                    lastB = resource.data
                    update()
                }

                Status.LOADING -> {
                    GLog.d("$tag $bTaskName LOADING")
                    loading()
                }

                Status.ERROR -> {
                    GLog.e("$tag $bTaskName ERROR")
                    lastErrorB = resource.error
                    lastB = null
                    error()
                }
            }
        }
    })

    cLiveData.observeForever(object : Observer<Resource<C>> {
        override fun onChanged(resource: Resource<C>) {
            when (resource.status) {
                Status.SUCCESS -> {
                    GLog.d("$tag $cTaskName SUCCESS")
                    lastErrorC = null
                    lastC = resource.data
                    update()
                }

                Status.LOADING -> {
                    GLog.d("$tag $cTaskName LOADING")
                    loading()
                }

                Status.ERROR -> {
                    GLog.e("$tag $cTaskName ERROR")
                    lastErrorC = resource.error
                    lastC = null
                    error()
                }
            }
        }
    })
    return result
}

/**
 * Once form of the triple merge: each use case is observed through observeResultOnce and released
 * after its first finished value. Here C's log name comes from its class directly.
 */
fun <A, B, C> UseCase<Resource<A>, *>.combineLatestResultOnceWith(b: UseCase<Resource<B>, *>, c: UseCase<Resource<C>, *>): LiveData<Resource<Triple<A, B, C>>> {
    val aTaskName = this::class.java.simpleName
    val bTaskName = b::class.java.simpleName
    val cTaskName = c::class.java.simpleName
    val tag = "USECASE EXT combineTriple[$aTaskName/$bTaskName/$cTaskName]"
    val result = MediatorLiveData<Resource<Triple<A, B, C>>>()

    var updated = false
    var errorCount = 0
    var lastA: A? = null
    var lastB: B? = null
    var lastC: C? = null
    var lastErrorA: IErrorType? = null
    var lastErrorB: IErrorType? = null
    var lastErrorC: IErrorType? = null
    val update: () -> Unit = {
        if (lastA != null && lastB != null && lastC != null)
            result.value = Resource.success(Triple(lastA!!, lastB!!, lastC!!))
    }
    // As in the continuous triple merge, an error is published only on the third error counted
    // across all sources.
    val error: () -> Unit = {
        errorCount++
        if (errorCount >= 3) {
            val type = lastErrorA ?: lastErrorB ?: lastErrorC ?: ErrorType.UNKNOWN
            result.value = Resource.error(type, Triple(lastA as A, lastB as B, lastC as C))
            errorCount = 0
        }
    }
    val loading: () -> Unit = {
        if (!updated) result.value = Resource.loading(null)
        else updated = false
    }

    observeResultOnce(object : Observer<Resource<A>> {
        override fun onChanged(resource: Resource<A>) {
            when (resource.status) {
                Status.SUCCESS -> {
                    GLog.d("$tag $aTaskName SUCCESS")
                    lastErrorA = null
                    lastA = resource.data
                    update()
                }

                Status.LOADING -> {
                    GLog.d("$tag $aTaskName LOADING")
                    loading()
                }

                Status.ERROR -> {
                    GLog.e("$tag $aTaskName ERROR")
                    lastErrorA = resource.error
                    lastA = null
                    error()
                }
            }
        }
    })

    b.observeResultOnce(object : Observer<Resource<B>> {
        override fun onChanged(resource: Resource<B>) {
            when (resource.status) {
                Status.SUCCESS -> {
                    GLog.d("$tag $bTaskName SUCCESS")
                    lastErrorB = null
                    lastB = resource.data
                    update()
                }

                Status.LOADING -> {
                    GLog.d("$tag $bTaskName LOADING")
                    loading()
                }

                Status.ERROR -> {
                    GLog.e("$tag $bTaskName ERROR")
                    lastErrorB = resource.error
                    lastB = null
                    error()
                }
            }
        }
    })

    c.observeResultOnce(object : Observer<Resource<C>> {
        override fun onChanged(resource: Resource<C>) {
            when (resource.status) {
                Status.SUCCESS -> {
                    GLog.d("$tag $cTaskName SUCCESS")
                    lastErrorC = null
                    lastC = resource.data
                    update()
                }

                Status.LOADING -> {
                    GLog.d("$tag $cTaskName LOADING")
                    loading()
                }

                Status.ERROR -> {
                    GLog.e("$tag $cTaskName ERROR")
                    lastErrorC = resource.error
                    lastC = null
                    error()
                }
            }
        }
    })
    return result
}

/**
 * Runs two use cases in sequence: B is observed only from inside A's SUCCESS callback, so B is
 * watched only after A has succeeded. Unlike the merge helpers there is no error count, and the
 * first error from either side is published at once.
 */
fun <A, B> UseCase<Resource<A>, *>.concatResultOnceWith(b: UseCase<Resource<B>, *>): LiveData<Resource<Pair<A, B>>> {
    val result = MediatorLiveData<Resource<Pair<A, B>>>()

    var lastA: A? = null
    var lastB: B? = null
    var lastErrorA: IErrorType? = null
    var lastErrorB: IErrorType? = null
    val update: () -> Unit = {
        if (lastA != null && lastB != null)
            result.value = Resource.success(Pair(lastA!!, lastB!!))
    }
    // After A has succeeded, lastErrorA is null, so a later B error publishes B's type.
    val error: () -> Unit = {
        val type = lastErrorA ?: lastErrorB ?: ErrorType.UNKNOWN
        result.value = Resource.error(type, Pair(lastA as A, lastB as B))
    }
    // Only A's LOADING publishes loading; B's LOADING is only logged. The result therefore shows
    // loading from A's work and keeps that state while B runs.
    val loading: () -> Unit = {
            result.value = Resource.loading(null)
    }

    observeResultOnce(object : Observer<Resource<A>> {
        override fun onChanged(resource: Resource<A>) {
            when (resource.status) {
                Status.SUCCESS -> {
                    lastErrorA = null
                    lastA = resource.data
                    // The pair published by update() uses the lastA value stored on the line
                    // above.
                    b.observeResultOnce(object : Observer<Resource<B>> {
                        override fun onChanged(resource: Resource<B>) {
                            when (resource.status) {
                                Status.SUCCESS -> {
                                    lastErrorB = null
                                    lastB = resource.data
                                    update()
                                }
                                Status.LOADING -> {
                                    GLog.d("LOADING ")
                                }
                                Status.ERROR -> {
                                    GLog.e("ERROR")
                                    lastErrorB = resource.error
                                    // A B error leaves lastB as it was and publishes at once with
                                    // lastErrorB, since lastErrorA was cleared on A's success.
                                    error()
                                }
                            }
                        }
                    })
                }

                Status.LOADING -> {
                    GLog.d("LOADING ")
                    loading()
                }

                Status.ERROR -> {
                    GLog.e("ERROR")
                    lastErrorA = resource.error
                    // An A error publishes immediately, and B is never observed because its
                    // observation is only set up on A's success.
                    error()
                }
            }
        }
    })
    return result
}
