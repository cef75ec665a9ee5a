/*
 * Combines two sources' results into one Pair on the MediatorLiveData once two results have been
 * counted. When both values are null it publishes an error with UNKNOWN; otherwise it publishes
 * success with the first stored error, A before B, or NONE. Count, values, errors and the loading
 * flag are held in Ref boxes passed in.
 */
package com.samsung.android.game.gamehome.usecase

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import androidx.lifecycle.MediatorLiveData

import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource

import kotlin.jvm.internal.Ref

internal class CombinePairUpdate<A, B>(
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
        // A result ends loading, so a later loading report emits again.
        isLoading.element = false
        resultCount.element += 1

        if (resultCount.element >= 2) {
            // A source that succeeded with null data counts as missing here.
            if (lastA.element == null && lastB.element == null) {
                GLog.e("${tag}_ERROR")
                liveData.value = Resource.error(ErrorType.UNKNOWN, Pair(lastA.element, lastB.element))
            } else {
                GLog.d("${tag}_SUCCESS")
                liveData.value = Resource.success(
                    Pair(lastA.element, lastB.element),
                    lastErrorA.element ?: lastErrorB.element ?: ErrorType.NONE
                )
                // The errors are cleared only on the success path, after publishing.
                lastErrorA.element = null
                lastErrorB.element = null
            }
        }
    }
}
