/*
 * Counts finished results from three sources and, once three have arrived, publishes their values
 * as one Triple to the MediatorLiveData. If every value is null it publishes an error with
 * UNKNOWN; otherwise it publishes success with the first stored error in A, B, C order, or NONE.
 * It then releases the three use cases and clears the count, values and errors for the next round.
 * State is kept in Ref boxes passed in, so other objects given the same boxes share it.
 */
package com.samsung.android.game.gamehome.usecase

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import androidx.lifecycle.MediatorLiveData

import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource

import kotlin.jvm.internal.Ref

internal class CombineOnceUpdate<A, B, C>(
    private val liveData: MediatorLiveData<Resource<Triple<A?, B?, C?>>>,
    private val isLoading: Ref.BooleanRef,
    private val resultCount: Ref.IntRef,
    private val lastA: Ref.ObjectRef<A?>,
    private val lastB: Ref.ObjectRef<B?>,
    private val lastC: Ref.ObjectRef<C?>,
    private val lastErrorA: Ref.ObjectRef<IErrorType?>,
    private val lastErrorB: Ref.ObjectRef<IErrorType?>,
    private val lastErrorC: Ref.ObjectRef<IErrorType?>,
    private val useCaseA: UseCase<*, *>,
    private val tag: String,
    private val useCaseB: UseCase<*, *>,
    private val useCaseC: UseCase<*, *>,
    private val aTaskName: String,
    private val bTaskName: String,
    private val cTaskName: String
) {
    @Synchronized
    fun update() {
        // A result ends loading, so the next loading report will emit again.
        isLoading.element = false
        resultCount.element += 1

        // For example, after A and B succeed the count is 2 and nothing is published; C's result
        // brings it to 3.
        if (resultCount.element >= 3) {
            // A source that succeeded with null data counts as missing here.
            if (lastA.element == null && lastB.element == null && lastC.element == null) {
                GLog.d("${tag}_ERROR")
                liveData.value = Resource.error(ErrorType.UNKNOWN, Triple(lastA.element, lastB.element, lastC.element))
            } else {
                GLog.d("${tag}_SUCCESS")
                liveData.value = Resource.success(
                    Triple(lastA.element, lastB.element, lastC.element),
                    lastErrorA.element ?: lastErrorB.element ?: lastErrorC.element ?: ErrorType.NONE
                )
            }
            useCaseA.release()
            useCaseB.release()
            useCaseC.release()

            // The reset must follow publishing, so the next round again waits for three results.
            resultCount.element = 0
            lastA.element = null; lastB.element = null; lastC.element = null
            lastErrorA.element = null; lastErrorB.element = null; lastErrorC.element = null
        }
    }
}
