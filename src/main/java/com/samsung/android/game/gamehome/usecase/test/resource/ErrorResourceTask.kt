/*
 * Ignores its input and posts an error Resource carrying the error type given to the constructor.
 */
package com.samsung.android.game.gamehome.usecase.test.resource

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource

class ErrorResourceTask<T> (
    eventValue: T,
    private val errorType: ErrorType
) : UseCase<Resource<out T>, T>(eventValue) {

    override fun doTask(eventValue: T): LiveData<Resource<T>> {
        // postValue hands the value to the main thread later, so observers see the error
        // asynchronously.
        liveData.postValue(Resource.error(errorType))
        return liveData as LiveData<Resource<T>>
    }
}
