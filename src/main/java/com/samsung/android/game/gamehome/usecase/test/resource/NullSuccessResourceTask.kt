/*
 * Posts a success Resource whose data is null, ignoring the input value.
 */
package com.samsung.android.game.gamehome.usecase.test.resource

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.utility.resource.Resource

class NullSuccessResourceTask<T> (
    eventValue: T
) : UseCase<Resource<out T>, T>(eventValue) {

    override fun doTask(eventValue: T): LiveData<Resource<T>> {
        // Observers get a success status, yet the data they read from it is null.
        liveData.postValue(Resource.success(null))
        return liveData as LiveData<Resource<T>>
    }
}
