/*
 * Publishes one loading Resource with null data into a shared MediatorLiveData when a source
 * reports loading, and uses a shared boolean flag so that several sources reporting loading
 * produce a single emission.
 */
package com.samsung.android.game.gamehome.usecase

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import androidx.lifecycle.MediatorLiveData
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.resource.Resource
import kotlin.jvm.internal.Ref

/**
 * TripleLoading is called when a source reports loading
 */
internal class TripleLoading(
        private val liveData: MediatorLiveData<Resource<Any?>>,
        private val isLoading: Ref.BooleanRef,
        private val useCase: UseCase<*, *>,
        private val tag: String,
        private val aTaskName: String,
        private val useCaseB: UseCase<*, *>,
        private val bTaskName: String,
        private val useCaseC: UseCase<*, *>,
        private val cTaskName: String
) : () -> Unit {

    /**
     * Emits the resource in loading state
     */
    @Synchronized
    fun publish() {
        // The result publishers set this shared flag back to false, so loading is emitted again
        // only after a result has been counted.
        if (!isLoading.element) {
            isLoading.element = true
            GLog.d("${tag}_LOADING")
            liveData.value = Resource.loading(null)
        }
    }

    /**
     * Lets the instance be passed where a () -> Unit callback is expected, such as the loading
     * callback of a source observer.
     */
    override fun invoke() {
        publish()
    }
}
