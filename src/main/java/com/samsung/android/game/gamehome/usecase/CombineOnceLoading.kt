/*
 * Publishes a single loading state for a combined three-source request, however many sources
 * report loading. The isLoading box is shared state that the result handlers set back to false.
 */
package com.samsung.android.game.gamehome.usecase

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import androidx.lifecycle.MediatorLiveData

import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.resource.Resource

import kotlin.jvm.internal.Ref

internal class CombineOnceLoading<A, B, C>(
    private val liveData: MediatorLiveData<Resource<Triple<A?, B?, C?>>>,
    private val isLoading: Ref.BooleanRef,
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
        // Only the first loading report after a result sets the flag and emits, so three sources
        // loading together give one emission.
        if (!isLoading.element) {
            isLoading.element = true

            GLog.d("${tag}_LOADING")
            liveData.value = Resource.loading(null)
        }
    }
}
