/*
 * Publishes the combined outcome of two sources to a MediatorLiveData once both have reported,
 * counting reports in a shared Ref counter. The Ref boxes hold the latest values and errors
 * written elsewhere, such as by an observer, and the reset after publishing readies them for the
 * next round.
 */
package com.samsung.android.game.gamehome.usecase

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import androidx.lifecycle.MediatorLiveData
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import kotlin.jvm.internal.Ref

internal class ErrorA(
    private val mediator: MediatorLiveData<Resource<Pair<Any?, Any?>>>,
    private val isLoading: Ref.BooleanRef,
    private val resultCount: Ref.IntRef,

    private val lastA: Ref.ObjectRef<Any?>,
    private val lastB: Ref.ObjectRef<Any?>,
    private val lastErrorA: Ref.ObjectRef<IErrorType?>,
    private val lastErrorB: Ref.ObjectRef<IErrorType?>,

    private val a: UseCase<*, *>,
    private val tag: String,
    private val b: UseCase<*, *>,
    private val aTaskName: String,
    private val bTaskName: String
) : () -> Unit {

    /**
     * The lock is held on this instance only, so it orders calls to this object but not to another
     * object holding the same Refs.
     */
    @Synchronized
    override fun invoke() {
        isLoading.element = false
        resultCount.element++

        // Publish once both sources have reported
        if (resultCount.element >= 2) {
            // Example: A errors and B succeeds, so on the second report lastA is null but lastB is
            // set, giving a success of (null, B's data) tagged with A's error.
            if (lastA.element == null && lastB.element == null) {
                GLog.e("${tag}_ERROR")
                mediator.value = Resource.error(
                    ErrorType.UNKNOWN, Pair(lastA.element, lastB.element))
            } else {
                GLog.d(
                    "${tag}_SUCCESS_WITH_ERROR")
                mediator.value = Resource.success(
                    Pair(lastA.element, lastB.element),
                    lastErrorA.element ?: lastErrorB.element ?: ErrorType.NONE)
            }

            a.release()
            b.release()

            resultCount.element = 0
            // Count and values reset after release, while the error boxes keep their contents
            // until an observer overwrites them.
            lastA.element = null
            lastB.element = null
        }
    }

}
