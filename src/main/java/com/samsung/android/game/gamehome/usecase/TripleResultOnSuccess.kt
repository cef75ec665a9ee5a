/*
 * Runs when a source succeeds. It clears the shared loading flag, counts the result and, once at
 * least three results have arrived, publishes a Triple of the latest data held in the shared Ref
 * holders. Because the count is shared and never reset, each later success re-emits the combined
 * Triple.
 */
package com.samsung.android.game.gamehome.usecase

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import androidx.lifecycle.MediatorLiveData
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import kotlin.jvm.internal.Ref

/**
 * TripleResultOnSuccess emits the last data from each observable, this emission will only occurred
 * when all the source liveData has emitted data.
 */
internal class TripleResultOnSuccess(
        private val liveData: MediatorLiveData<Resource<Any?>>,
        private val isLoading: Ref.BooleanRef,
        private val resultCount: Ref.IntRef,
        private val lastA: Ref.ObjectRef<Any?>,
        private val lastB: Ref.ObjectRef<Any?>,
        private val lastC: Ref.ObjectRef<Any?>,
        private val lastErrorA: Ref.ObjectRef<IErrorType?>,
        private val lastErrorB: Ref.ObjectRef<IErrorType?>,
        private val lastErrorC: Ref.ObjectRef<IErrorType?>,
        private val useCase: UseCase<*, *>,
        private val tag: String,
        private val aTaskName: String,
        private val useCaseB: UseCase<*, *>,
        private val bTaskName: String,
        private val useCaseC: UseCase<*, *>,
        private val cTaskName: String
) : () -> Unit {
    /**
     * Emits the last data when all the source liveData has emitted data
     */
    @Synchronized
    @Suppress("FunctionName")
    fun publish() {

        isLoading.element = false
        ++resultCount.element

        if (resultCount.element >= 3) {
            // A source that succeeded with null data looks the same here as one that failed,
            // because both leave its slot null. Three such results give an error with
            // ErrorType.UNKNOWN.
            if (lastA.element == null && lastB.element == null && lastC.element == null) {
                GLog.e("${tag}_ERROR")
                liveData.value = Resource.error(ErrorType.UNKNOWN, Triple(lastA.element, lastB.element, lastC.element))
            } else {
                GLog.d("${tag}_SUCCESS")
                // A success can still carry an error: if A succeeded, B failed and C succeeded,
                // the second argument is B's stored error rather than NONE.
                liveData.value = Resource.success(Triple(lastA.element, lastB.element, lastC.element), lastErrorA.element ?: lastErrorB.element ?: lastErrorC.element ?: ErrorType.NONE)
            }
        }
    }

    override fun invoke() {
        publish()
    }
}
