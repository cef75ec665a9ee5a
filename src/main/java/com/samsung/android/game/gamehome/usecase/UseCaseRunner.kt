package com.samsung.android.game.gamehome.usecase

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.model.LoadState

/**
 * Runs a LiveData use case, or observes a repository LiveData, until it gives its result. Every
 * value reaches onResult, loading ones included; the first value that is no longer loading is the
 * last one, after which the observer is removed and a use case is released.
 */
object UseCaseRunner {

    private fun isFinished(value: Any?): Boolean = when (value) {
        is Resource<*> -> !value.isLoading()
        is Resource2<*> -> !value.isLoading()
        is LoadState<*> -> value !is LoadState.Loading
        else -> true
    }

    /** Called off the main thread (the tasks' background blocks), it starts observing on the main looper. */
    fun <T> observe(liveData: LiveData<T>, onResult: (T) -> Unit) {
        val observer = object : Observer<T> {
            override fun onChanged(value: T) {
                if (isFinished(value)) {
                    liveData.removeObserver(this)
                }
                onResult(value)
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.observeForever(observer)
        } else {
            Handler(Looper.getMainLooper()).post { liveData.observeForever(observer) }
        }
    }

    fun <T> observe(liveData: LiveData<T>, lifecycleOwner: LifecycleOwner, onResult: (T) -> Unit) {
        liveData.observe(lifecycleOwner, object : Observer<T> {
            override fun onChanged(value: T) {
                if (isFinished(value)) {
                    liveData.removeObserver(this)
                }
                onResult(value)
            }
        })
    }

    fun <T> observeResult(liveData: LiveData<T>, onResult: (T) -> Unit) = observe(liveData, onResult)

    fun <T> observeSource(liveData: LiveData<T>, onResult: (T) -> Unit) = observe(liveData, onResult)

    fun <T> subscribe(liveData: LiveData<T>, onResult: (T) -> Unit) = observe(liveData, onResult)

    fun <T> executeObservable(liveData: LiveData<T>, onResult: (T) -> Unit) = observe(liveData, onResult)

    fun <T> run(liveData: LiveData<T>, onResult: (T) -> Unit) = observe(liveData, onResult)

    fun <T> execute(useCase: UseCase<T, *>, onResult: (T) -> Unit) {
        observe(useCase.asLiveData()) {
            if (isFinished(it)) {
                useCase.release()
            }
            onResult(it)
        }
    }

    fun <T> executeUseCase(useCase: UseCase<T, *>, onResult: (T) -> Unit) = execute(useCase, onResult)

    fun <T> run(useCase: UseCase<T, *>, onResult: (T) -> Unit) = execute(useCase, onResult)

    fun <T> run(useCase: UseCase<T, *>, lifecycleOwner: LifecycleOwner, onResult: (T) -> Unit) {
        observe(useCase.asLiveData(), lifecycleOwner) {
            if (isFinished(it)) {
                useCase.release()
            }
            onResult(it)
        }
    }

    /**
     * Runs first; once it succeeds, onSuccess gets its result and next is sent nextInput(). When
     * first fails, onError runs and next is never sent anything. Returns next, so calls can be
     * chained.
     */
    fun <A, B> chain(
        first: UseCase<Resource2<A>, *>,
        next: UseCase<*, B>,
        onSuccess: (Resource2<A>) -> Unit,
        onError: () -> Unit,
        nextInput: () -> B,
    ): UseCase<*, B> {
        execute(first) {
            when {
                it.isSuccess() -> {
                    onSuccess(it)
                    next.sendEvent(nextInput())
                }
                it.isError() -> onError()
            }
        }
        return next
    }
}
