/*
 * Routes each status update from one source to the matching callback, after first recording that
 * source's value or error in Ref boxes so the callback sees the new state.
 */
package com.samsung.android.game.gamehome.usecase

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Status
import kotlin.jvm.internal.Ref

internal class ObserverA(
    private val loading: LoadingA,
    private val lastErrorA: Ref.ObjectRef<IErrorType?>,
    private val lastA: Ref.ObjectRef<Any?>,
    private val error: ErrorA,
    private val update: UpdateA,

    private val a: UseCase<*, *>,
    private val tag: String,
    private val b: UseCase<*, *>,
    private val aTaskName: String,
    private val bTaskName: String
) : Observer<Resource<*>> {

    override fun onChanged(resource: Resource<*>) {
        when (resource.status) {
            // LOADING changes no stored state; LoadingA decides whether to emit.
            Status.LOADING -> {
                GLog.d("$tag $aTaskName LOADING")
                loading.invoke()
            }
            Status.ERROR -> {
                GLog.e("$tag $aTaskName ERROR")
                // Clearing the value makes the combiner treat this source as empty; if the other
                // value is also null, an UNKNOWN error is published.
                lastErrorA.element = resource.error
                lastA.element = null
                error.invoke()
            }
            Status.SUCCESS -> {
                GLog.d("$tag $aTaskName SUCCESS")
                // Clearing the error means a later success from this source is not tagged with an
                // earlier failure.
                lastErrorA.element = null
                lastA.element = resource.data
                update.invoke()
            }
        }
    }
}
