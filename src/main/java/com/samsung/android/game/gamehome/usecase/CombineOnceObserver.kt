/*
 * Receives one source's Resource updates and sends each status to the matching combiner: loading
 * to the loading handler, errors and successes to the error and update handlers. It writes only
 * the A value and A error boxes, so each source needs its own observer built with that source's
 * boxes. The combiners then read all three boxes to build the Triple.
 */
package com.samsung.android.game.gamehome.usecase

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Status

import kotlin.jvm.internal.Ref

internal class CombineOnceObserver<A, B, C>(
    private val loading: CombineOnceLoading<A, B, C>,
    private val lastErrorA: Ref.ObjectRef<IErrorType?>,
    private val lastA: Ref.ObjectRef<A?>,
    private val error: CombineOnceError<A, B, C>,
    private val update: CombineOnceUpdate<A, B, C>,
    private val useCaseA: UseCase<*, *>,
    private val tag: String,
    private val useCaseB: UseCase<*, *>,
    private val useCaseC: UseCase<*, *>,
    private val aTaskName: String,
    private val bTaskName: String,
    private val cTaskName: String
) : Observer<Resource<*>> {
    override fun onChanged(resource: Resource<*>) {
        when (resource.status) {
            Status.LOADING -> {
                GLog.d("$tag $aTaskName LOADING")
                loading.update()
            }

            Status.ERROR -> {
                GLog.e("$tag $aTaskName ERROR")
                // Setting the value to null makes this source count as missing in the combiner's
                // all-null check.
                lastErrorA.element = resource.error
                lastA.element = null
                error.update()
            }

            Status.SUCCESS -> {
                GLog.d("$tag $aTaskName SUCCESS")
                // A success clears any error left from this source's earlier failure, so it is not
                // reported.
                lastErrorA.element = null
                @Suppress("UNCHECKED_CAST")
                lastA.element = (resource as Resource<A>).data
                update.update()
            }

            else -> {}
        }
    }
}
