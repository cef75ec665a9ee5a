/*
 * Posts a bare null instead of any Resource, so observers receive null and must handle it.
 */
package com.samsung.android.game.gamehome.usecase.test.resource

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.utility.resource.Resource

class NullResourceTask<T> (
    eventValue: T
) : UseCase<Resource<out T>, T>(eventValue) {

    override fun doTask(eventValue: T): LiveData<Resource<T>> {
        // The input value is ignored; only the null is posted.
        liveData.postValue(null)
        return liveData as LiveData<Resource<T>>
    }
}
