package com.samsung.android.game.gamehome.usecase

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Status
import kotlin.jvm.internal.Ref

/**
 * PairSourceAObserver is the observer associated with source A.
 * [loading] is the callback to be called when status is Loading
 * [error] is the callback to be called when status is Error
 * [update] is the callback to be called when status is Success
 */
internal class PairSourceAObserver(
        private val loading: () -> Unit,
        private val lastErrorA: Ref.ObjectRef<IErrorType?>,
        private val lastA: Ref.ObjectRef<Any?>,
        private val error: () -> Unit,
        private val update: () -> Unit,
        private val useCase: UseCase<*, *>,
        private val tag: String,
        private val aTaskName: String,
        private val useCaseB: UseCase<*, *>,
        private val bTaskName: String
) : Observer<Resource<Any?>> {
    /**
     * When there is any change in this observable it is going to be notified here.
     */
    override fun onChanged(resourceA: Resource<Any?>) {
        // The !! throws a NullPointerException if a null resource is delivered, so a null is never
        // treated as a status.
        val status = resourceA!!.status
        when (status) {
            Status.LOADING -> {
                GLog.d("$tag $aTaskName LOADING")
                loading()
            }
            Status.ERROR -> {
                GLog.e("$tag $aTaskName ERROR")
                // An error keeps the new error and clears the last value, so the combined result
                // never pairs it with stale data.
                lastErrorA.element = resourceA.error
                lastA.element = null
                error()
            }
            Status.SUCCESS -> {
                GLog.d("$tag $aTaskName SUCCESS")
                // A success clears the earlier error, so it is not attached to later combined
                // results.
                lastErrorA.element = null
                lastA.element = resourceA.data
                // update runs only after both refs are written, because it reads them.
                update()
            }
            else -> {
            }
        }
    }
}
