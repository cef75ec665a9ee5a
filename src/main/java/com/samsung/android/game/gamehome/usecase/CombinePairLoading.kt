/*
 * Publishes one loading state for a combined two-source request, however many sources report
 * loading. The isLoading box is shared state that the result handlers set back to false.
 */
package com.samsung.android.game.gamehome.usecase

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import androidx.lifecycle.MediatorLiveData

import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.resource.Resource

import kotlin.jvm.internal.Ref

internal class CombinePairLoading<A, B>(
    private val liveData: MediatorLiveData<Resource<Pair<A?, B?>>>,
    private val isLoading: Ref.BooleanRef,
    private val useCaseA: UseCase<*, *>,
    private val tag: String,
    private val aTaskName: String,
    private val useCaseB: UseCase<*, *>,
    private val bTaskName: String
) {
    @Synchronized
    fun update() {
        // Only the first loading report after a result sets the flag and emits.
        if (!isLoading.element) {
            isLoading.element = true

            GLog.d("${tag}_LOADING")
            liveData.value = Resource.loading(null)
        }
    }
}
