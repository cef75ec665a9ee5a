/*
 * Posts an error Resource typed by U for an input of the unrelated type T, which it never reads.
 */
package com.samsung.android.game.gamehome.usecase.test.resource

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource

class ErrorResourceTask2<U, T> (
    eventValue: T,
    private val errorType: ErrorType
) : UseCase<Resource<out U>, T>(eventValue) {

    override fun doTask(eventValue: T): LiveData<Resource<U>> {
        liveData.postValue(Resource.error(errorType))
        // The cast only retypes the inherited liveData for callers; its value is already posted
        // above.
        return liveData as LiveData<Resource<U>>
    }
}
