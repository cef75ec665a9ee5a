/*
 * Binds to an AIDL service whose action and package come from the subclass, and hands out its
 * interface through serviceSubject so callers can run tasks against it as Rx observables.
 * bindService must be called before any task, because it creates the lateinit serviceSubject. The
 * connection callback emits the service into that subject, and a disconnect completes it. Each
 * task waits for the first emitted service on an io thread and writes its results into its own
 * ReplaySubject, which GosManager then wraps with timeout and retry. release unbinds and disposes
 * any tasks still waiting.
 */
package com.samsung.android.game.gamehome.gos

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.IInterface
import android.os.RemoteException
import com.samsung.android.game.gamehome.log.logger.GLog
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.ReplaySubject

abstract class AidlServiceHelper<IService : IInterface>(private val appContext: Context?) {
    // 0: not bound, 1: binding, 2: bound
    private var bindStatus: Int = 0
    private var service: IService? = null
    /**
     * Holds task subscriptions that are still waiting for a service. After release disposes it,
     * any later add disposes the new subscription at once.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Replaced on each bind that starts from status 0. Reading it before the first bindService
     * throws UninitializedPropertyAccessException.
     */
    lateinit var serviceSubject: BehaviorSubject<IService>

    abstract fun getAidlService(binder: IBinder): IService?

    abstract fun getAidlServicePackage(): String

    abstract fun getAidlServiceName(): String?

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            bindStatus = 2
            this@AidlServiceHelper.service = getAidlService(binder)

            GLog.i("onServiceConnected")
            // Throws a NullPointerException if getAidlService returned null for this binder.
            serviceSubject.onNext(this@AidlServiceHelper.service!!)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            bindStatus = 0
            service = null

            GLog.i("onServiceDisconnected")
            // A completed BehaviorSubject replays only completion to later subscribers, so tasks
            // started after a disconnect get no service and their result subject stays silent.
            serviceSubject.onComplete()
        }
    }

    fun bindService() {
        // Calls made while binding (1) or bound (2) do nothing and keep the current subject.
        if (bindStatus == 0) {
            bindStatus = 1

            serviceSubject = BehaviorSubject.create<IService>()
            val context = appContext ?: throw IllegalArgumentException("Context should not be null")
            GLog.d("send bind service intent")

            val bindIntent = Intent(getAidlServiceName()).apply { setPackage(getAidlServicePackage()) }
            // Resetting to 0 lets a later bindService try again with a fresh subject.
            if (!context.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                bindStatus = 0
                GLog.e("Failed to bindService")
            }
        }
    }

    fun release() {
        try {
            // Throws IllegalArgumentException when nothing is bound. bindStatus is not reset here.
            appContext?.unbindService(serviceConnection)
        } catch (error: IllegalArgumentException) {
            GLog.e("IllegalArgumentException: Service not registered")
        }

        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    private fun serviceSubjectObservable(): Observable<IService> {
        return serviceSubject.observeOn(Schedulers.io())
    }

    fun <T> doTaskAsyncWithTimeoutRetry(func: (IService, ReplaySubject<T>) -> Unit): Observable<T> {
        val resultSubject: ReplaySubject<T> = ReplaySubject.create<T>()

        var disposable: Disposable? = null
        // take(1) runs the task once, on the current or next service, and then ends the
        // subscription.
        val taskDisposable = serviceSubjectObservable().take(1)
                .doFinally { disposable?.let { compositeDisposable.delete(it) } }
                .subscribe({
                    GLog.d("ServiceSubject onSubscribe")
                    if (it != null) {
                        try {
                            // Any other exception thrown here is passed by the subscriber to the
                            // error callback below, so it also reaches resultSubject.
                            func.invoke(it, resultSubject)
                        } catch (e: OnErrorNotImplementedException) {
                            resultSubject.onError(e)
                        } catch (e: RemoteException) {
                            resultSubject.onError(e)
                        }
                    } else {
                        GLog.d("service is null")
                        resultSubject.onError(IllegalStateException("service is null"))
                    }
                }, { resultSubject.onError(it) })
        disposable = taskDisposable
        compositeDisposable.add(taskDisposable)
        // If the task ended before this point, doFinally saw a null disposable and could not
        // remove it, so it is removed here instead.
        if (taskDisposable.isDisposed) {
            compositeDisposable.delete(taskDisposable)
        }

        return GosManager.asyncWithTimeoutRetry(resultSubject)
    }
}
