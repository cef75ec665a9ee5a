/*
 * Base for tasks that turn events into a LiveData result. sendEvent, and a non-null initValue,
 * write the event to the private trigger on the UI thread. asLiveData lazily builds a switchMap
 * that calls doTask for each event and caches the chain in result, kept active by a forever debug
 * observer. createSwitchMap instead pairs an outside trigger with the event and lets a callback
 * fill the shared liveData. release sets a flag that stops those callbacks, disposes Rx
 * subscriptions, drops the debug observer and calls onRelease.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.AppExecutors
import com.samsung.android.game.gamehome.utility.extension.combineLatestWith
import com.samsung.android.game.gamehome.utility.extension.distinctUntilChanged
import com.samsung.android.game.gamehome.utility.model.LoadState
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.NetworkErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Resource2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent

abstract class UseCase<RESULT, SEND_EVENT>(initValue: SEND_EVENT? = null) : KoinComponent {

    /**
     * Built by the first createSwitchMap call; later calls return this cached chain whatever
     * trigger or callback they pass.
     */
    private var switchMapLiveData: LiveData<RESULT>? = null
    /**
     * Null until asLiveData is called, so setResult and postResult do nothing before then.
     */
    private var result: MutableLiveData<RESULT>? = null
    private val _trigger = MutableLiveData<SEND_EVENT>()
    private val trigger: LiveData<SEND_EVENT> = _trigger

    /**
     * Lazy, so Koin is queried only on the first thread hop, which happens in init only when
     * initValue is non-null.
     */
    private val executors: AppExecutors by lazy { getKoin().get<AppExecutors>() }
    private var releasedFlag = false

    /**
     * Shared output that subclasses write into; createSwitchMap always switches to this instance.
     */
    val liveData: MutableLiveData<RESULT> = createLiveData()

    private val disposables = CompositeDisposable()

    private var tagStr : String

    init {
        tagStr = this.javaClass.simpleName + "[" + this.hashCode() + "]"
        // tag with the caller's class name and line when the stack is deep enough
        val stackTrace = Thread.currentThread().stackTrace
        if(stackTrace.size > CALL_STACK_INDEX) {
            val stackElement = stackTrace[CALL_STACK_INDEX]
            val callerName = stackElement.className.split('.').last()
            val callerLine = stackElement.lineNumber
            val callerInfo = "$callerName:$callerLine"
            tagStr = this.javaClass.simpleName + "[" + callerInfo + "]"
        }

        GLog.d("$tagStr +++ with $initValue")
        if (initValue != null) {
            // Posted through the executor rather than set directly, so the first event reaches the
            // trigger after construction has finished.
            onUiThread { _trigger.value = initValue }
        }
    }

    private fun createLiveData():MutableLiveData<RESULT> {
        return MutableLiveData<RESULT>()
    }

    fun <TRIGGER_DATA> createSwitchMap(triggerLiveData: LiveData<TRIGGER_DATA>, observeFunc: (TRIGGER_DATA, SEND_EVENT) -> Unit ): LiveData<RESULT> {
        // Each combined emission runs observeFunc unless the task is released. The switch always
        // targets liveData, so whatever the callback writes there becomes the output.
        // distinctUntilChanged keeps repeated outer values from re-running it.
        switchMapLiveData = switchMapLiveData ?:
                triggerLiveData.distinctUntilChanged().combineLatestWith(trigger).switchMap {
            if (!isReleased()) {
                observeFunc(it.first, it.second)
            }
            liveData
        }
        return switchMapLiveData!!
    }

    @JvmName("createSwitchMapOn")
    fun <TRIGGER_DATA> LiveData<TRIGGER_DATA>.createSwitchMap(observeFunc: (TRIGGER_DATA, SEND_EVENT) -> Unit): LiveData<RESULT> =
        createSwitchMap(this, observeFunc)

    /**
     * Called on the main thread from inside asLiveData's switchMap; the LiveData it returns
     * becomes the current source of result.
     */
    protected abstract fun doTask(eventValue: SEND_EVENT): LiveData<RESULT>

    /** A repository flow's load states as the Resource2 results that the tasks hand on. */
    protected fun <T> Flow<LoadState<T>>.asResourceLiveData(): LiveData<Resource2<T>> = asLiveData().map {
        when (it) {
            is LoadState.Loading -> Resource2.loading()
            is LoadState.Error -> Resource2.error(it.exception)
            is LoadState.Success -> Resource2.success(it.data)
        }
    }
    /** The same load states as the Resource results (with error types) that the older tasks read. */
    protected fun <T> Flow<LoadState<T>>.asStatusLiveData(): LiveData<Resource<T?>> = asLiveData().map {
        when (it) {
            is LoadState.Loading -> Resource.loading()
            is LoadState.Error -> Resource.error(it.exception as? IErrorType ?: NetworkErrorType.NETWORK_UNKNOWN)
            is LoadState.Success -> Resource.success(it.data)
        }
    }
    protected fun onUiThread(func: () -> Unit) = executors.onUiThread(func)
    fun onIoThread(func: () -> Unit) = executors.onIoThread(func)
    protected fun onNetworkIoThread(func: () -> Unit) = executors.onNetworkIoThread(func)
    /** Runs once the task's own steps are done: posted to the main thread, behind the result already set. */
    protected fun runOnFinish(func: () -> Unit) = executors.onUiThread(func)

    private fun buildLiveData(event: SEND_EVENT): LiveData<RESULT> {
        GLog.d("$tagStr --> doTask +++ with : $event")
        val task = doTask(event)

        GLog.d("$tagStr --> doTask ---")
        return task
    }


    fun asLiveData(): LiveData<RESULT> {
        // Later calls return the cached chain, so doTask runs once per event no matter how many
        // callers ask.
        return if (null != result) {
            result as LiveData<RESULT>
        } else {
            _trigger.switchMap {
                buildLiveData(it)
            }.let {
                (it as MutableLiveData<RESULT>).apply { result = this }
            }.apply {
                // The forever observer keeps the chain active, so doTask runs for each event even
                // before any UI observer attaches.
                observeForever (debugObserver)
            }
        }
    }

    val eventValue: SEND_EVENT?
        get() = _trigger.value

    fun sendEvent(data: SEND_EVENT?) {
        GLog.i("$tagStr received : $data ")
        // A null event is only logged and never reaches the trigger, so eventValue keeps its
        // previous value.
        if (null != data) {
            onUiThread { _trigger.value = data }
        } else {
            GLog.e("$tagStr received : null")
        }
    }

    fun setResult(result: RESULT?) {
        // Writes straight into the cached result without running doTask. The next emission from
        // doTask's source overrides it.
        this.result?.value = result
    }

    fun postResult(result: RESULT?) {
        // The thread-safe variant; the value lands on the main thread later.
        this.result?.postValue(result)
    }

    open fun release() {
        GLog.d("$tagStr --- release")
        // Set first, so combined emissions still pending skip observeFunc.
        releasedFlag = true

        if(!disposables.isDisposed) {
            disposables.dispose()
        }
        switchMapLiveData?.let {
            // Once a chain existed, the cache is replaced by liveData, so a later createSwitchMap
            // returns liveData itself instead of building a new chain.
            switchMapLiveData = liveData
        }

        // Only the debug observer is removed. result keeps its value and any other observers.
        result?.removeObserver(debugObserver)
        onRelease()
    }

    protected open fun onRelease() {}

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    private fun isReleased():Boolean {
        return releasedFlag
    }

    /**
     * Logs each result. Resource values are split by state, and list or map payloads are logged
     * element by element after their size.
     */
    private val debugObserver by lazy { Observer<RESULT> {
        fun printResult(result: Any?) {
            when(result) {
                is List<*> -> {
                    GLog.d("$tagStr SUCCESS List Size : ${result.size}")
                    result.forEach {
                        GLog.d("$tagStr SUCCESS $it")
                    }
                }
                is Map<*,*> -> {
                    GLog.d("$tagStr SUCCESS Map Size : ${result.size}")
                    result.forEach {
                        GLog.d("$tagStr SUCCESS $it")
                    }
                }
                else -> {
                    GLog.d("$tagStr SUCCESS $result")
                }
            }
        }

        if(it is Resource<*>) {
            when {
                it.isSuccess() -> {
                    GLog.d("$tagStr SUCCESS ++++++++++++++++++++")

                    printResult(it.data)

                    GLog.d("$tagStr SUCCESS --------------------")
                }

                it.isLoading() -> {
                    GLog.d("$tagStr")
                }

                it.isError() -> {
                    GLog.e("$tagStr ERROR  ----> result Resource ERROR ${it.error}")
                }

                else -> {
                    GLog.d("$tagStr UNKNOWN RESULT TYPE $it")
                }
            }
        } else {
            printResult(it)
        }
    }
    }

    companion object {
        private const val CALL_STACK_INDEX = 6
    }
}
