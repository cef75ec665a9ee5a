/*
 * Performs the same combine-and-publish step as ErrorA and differs only in the success log tag.
 * Each call clears the loading flag and counts one report; on the second it publishes an UNKNOWN
 * error when both values are null, otherwise a success pairing both values with lastErrorA, else
 * lastErrorB, else NONE.
 */
package com.samsung.android.game.gamehome.usecase

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import androidx.lifecycle.MediatorLiveData
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import kotlin.jvm.internal.Ref

internal class UpdateA(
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

    @Synchronized
    override fun invoke() {
        isLoading.element = false
        // With a shared counter, a call here and a call to ErrorA both count toward the same round
        // of two.
        resultCount.element++

        // Publish once both sources have reported
        if (resultCount.element >= 2) {
            if (lastA.element == null && lastB.element == null) {
                GLog.e("${tag}_ERROR")
                mediator.value = Resource.error(
                    ErrorType.UNKNOWN, Pair(lastA.element, lastB.element))
            } else {
                GLog.d("${tag}_SUCCESS")
                mediator.value = Resource.success(
                    Pair(lastA.element, lastB.element),
                    lastErrorA.element ?: lastErrorB.element ?: ErrorType.NONE)
            }

            a.release()
            b.release()

            // Resetting to zero lets the next pair of reports start a fresh round; without it
            // every later report would publish at once.
            resultCount.element = 0
            lastA.element = null
            lastB.element = null
        }
    }

}
