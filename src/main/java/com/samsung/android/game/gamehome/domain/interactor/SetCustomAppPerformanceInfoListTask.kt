/*
 * Sends a list of GosResponse entries to GosService as custom per-app performance settings and
 * reports the outcome through liveData. doTask publishes a loading state, then subscribes on the
 * IO thread. The service's Boolean result becomes a success, and any error becomes a
 * GosErrorException with null data.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.gos.GosService
import com.samsung.android.game.gamehome.gos.response.GosResponse
import com.samsung.android.game.gamehome.utility.resource.GosErrorException
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class SetCustomAppPerformanceInfoListTask(param: List<GosResponse>) :
    UseCase<Resource<Boolean>, List<GosResponse>>(param) {

    private val context by inject<Context>()
    private val gos by inject<GosService>()

    override fun onRelease() {
        super.onRelease()

        gos.release()
    }

    override fun doTask(param: List<GosResponse>): LiveData<Resource<Boolean>> {

        // Loading is set before the IO work is scheduled, so observers can show progress before
        // the result.
        updateLiveData(Resource.loading(null))

        onIoThread {
            gos.setCustomAppPerformanceInfoList(context, param).subscribe({ result ->
                updateLiveData(Resource.success(result))
            }, {
                updateLiveData(Resource.error(GosErrorException(), null))
            }).also {
                addDispose(it)
            }
        }

        return liveData
    }
}
