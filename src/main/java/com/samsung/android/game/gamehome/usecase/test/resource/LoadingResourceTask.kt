/*
 * Posts a loading Resource through the inherited liveData and ignores the input value.
 */
package com.samsung.android.game.gamehome.usecase.test.resource

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.utility.resource.Resource

class LoadingResourceTask<T> (
    eventValue: T
) : UseCase<Resource<out T>, T>(eventValue) {

    override fun doTask(eventValue: T): LiveData<Resource<T>> {
        // postValue dispatches to the main thread later, so the returned LiveData may not hold
        // this state yet.
        liveData.postValue(Resource.loading())
        return liveData as LiveData<Resource<T>>
    }
}
