/*
 * Wraps the eventValue passed to doTask in a success Resource and posts it to the inherited
 * liveData.
 */
package com.samsung.android.game.gamehome.usecase.test.resource

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.utility.resource.Resource

class SuccessResourceTask<T> (
    eventValue: T
) : UseCase<Resource<out T>, T>(eventValue) {

    override fun doTask(eventValue: T): LiveData<Resource<T>> {
        // For example, doTask(5) posts a success Resource holding 5, which observers receive on
        // the main thread.
        liveData.postValue(Resource.success(eventValue))
        return liveData as LiveData<Resource<T>>
    }
}
