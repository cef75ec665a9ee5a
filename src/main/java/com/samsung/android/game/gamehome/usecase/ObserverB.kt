/*
 * Mirrors ObserverA for the second source, writing into the B-side Ref boxes, but takes its
 * loading, error and update steps as plain functions so any matching callable can be passed.
 */
package com.samsung.android.game.gamehome.usecase

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Status
import kotlin.jvm.internal.Ref

internal class ObserverB(
    private val loading: () -> Unit,
    private val lastErrorB: Ref.ObjectRef<IErrorType?>,
    private val lastB: Ref.ObjectRef<Any?>,
    private val error: () -> Unit,
    private val update: () -> Unit,

    private val a: UseCase<*, *>,
    private val tag: String,
    private val b: UseCase<*, *>,
    private val c: UseCase<*, *>,
    private val aTaskName: String,
    private val bTaskName: String,
    private val cTaskName: String
) : Observer<Resource<*>> {

    override fun onChanged(resource: Resource<*>) {
        when (resource.status) {
            Status.LOADING -> {
                GLog.d("$tag $bTaskName LOADING")
                loading.invoke()
            }
            // Each branch writes the boxes before calling back, because the combining step reads
            // them right away to decide what to publish.
            Status.ERROR -> {
                GLog.e("$tag $bTaskName ERROR")
                // The combining classes prefer lastErrorA and fall back to this error when that is
                // null.
                lastErrorB.element = resource.error
                lastB.element = null
                error.invoke()
            }
            Status.SUCCESS -> {
                GLog.d("$tag $bTaskName SUCCESS")
                // Cleared so a success does not carry a failure recorded earlier.
                lastErrorB.element = null
                lastB.element = resource.data
                update.invoke()
            }
        }
    }

}
