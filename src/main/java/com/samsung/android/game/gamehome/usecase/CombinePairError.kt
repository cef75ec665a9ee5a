/*
 * Combines results from two sources into one Pair on the MediatorLiveData after two results have
 * been counted. If both values are null it publishes an error with UNKNOWN; otherwise it publishes
 * success with A's error, else B's, else NONE. The count, values and loading flag sit in Ref boxes
 * passed in and are shared with any object given the same boxes.
 */
package com.samsung.android.game.gamehome.usecase

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import androidx.lifecycle.MediatorLiveData

import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource

import kotlin.jvm.internal.Ref

internal class CombinePairError<A, B>(
    private val liveData: MediatorLiveData<Resource<Pair<A?, B?>>>,
    private val isLoading: Ref.BooleanRef,
    private val resultCount: Ref.IntRef,
    private val lastA: Ref.ObjectRef<A?>,
    private val lastB: Ref.ObjectRef<B?>,
    private val lastErrorA: Ref.ObjectRef<IErrorType?>,
    private val lastErrorB: Ref.ObjectRef<IErrorType?>,
    private val useCaseA: UseCase<*, *>,
    private val tag: String,
    private val aTaskName: String,
    private val useCaseB: UseCase<*, *>,
    private val bTaskName: String
) {
    @Synchronized
    fun update() {
        isLoading.element = false
        // Errors and successes both count toward the threshold of 2.
        resultCount.element += 1

        if (resultCount.element >= 2) {
            // Both null means neither source gave data, whether it failed or returned null.
            if (lastA.element == null && lastB.element == null) {
                GLog.e("${tag}_ERROR")
                liveData.value = Resource.error(ErrorType.UNKNOWN, Pair(lastA.element, lastB.element))
            } else {
                GLog.d("${tag}_SUCCESS_WITH_ERROR")
                liveData.value = Resource.success(
                    Pair(lastA.element, lastB.element),
                    lastErrorA.element ?: lastErrorB.element ?: ErrorType.NONE
                )
                // The errors are cleared only after success is published, so an error is reported
                // in a single success.
                lastErrorA.element = null
                lastErrorB.element = null
            }
        }
    }
}
