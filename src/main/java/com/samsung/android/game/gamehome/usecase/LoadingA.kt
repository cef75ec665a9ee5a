/*
 * Emits one loading Resource to a MediatorLiveData per round, guarded by a shared flag.
 */
package com.samsung.android.game.gamehome.usecase

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import androidx.lifecycle.MediatorLiveData
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.resource.Resource
import kotlin.jvm.internal.Ref

internal class LoadingA(
    private val mediator: MediatorLiveData<Resource<Pair<Any?, Any?>>>,
    private val isLoading: Ref.BooleanRef,

    private val a: UseCase<*, *>,
    private val tag: String,
    private val b: UseCase<*, *>,
    private val aTaskName: String,
    private val bTaskName: String
) : () -> Unit {

    // Emits a single loading state until a result arrives
    @Synchronized
    override fun invoke() {
        // ErrorA and UpdateA clear this flag when a result arrives; until then, repeated calls
        // emit nothing more.
        if (!isLoading.element) {
            isLoading.element = true
            GLog.d("${tag}_LOADING")
            // LiveData setValue must be called on the main thread.
            mediator.value = Resource.loading(null)
        }
    }

}
