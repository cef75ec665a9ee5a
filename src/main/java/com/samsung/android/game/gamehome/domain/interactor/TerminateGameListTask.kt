/*
 * Asks GosService to terminate the given packages and maps its Boolean reply to LiveData: true
 * becomes success, while false or a stream error becomes GosErrorException.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.gos.GosService
import com.samsung.android.game.gamehome.utility.resource.GosErrorException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class TerminateGameListTask(packageNameList: List<String>) :
    UseCase<Resource2<Boolean>, List<String>>(packageNameList) {

    private val gosService: GosService by inject()

    override fun onRelease() {
        super.onRelease()
        gosService.unsubscribe()
    }

    override fun doTask(packageNameList: List<String>): LiveData<Resource2<Boolean>> {
        val disposable = gosService.terminateGames(packageNameList)
            .subscribe({ result ->
                result?.let {
                    if (result) {
                        // setValue, unlike postValue in the other tasks, must run on the main
                        // thread, so the terminateGames stream has to deliver its results there.
                        liveData.setValue(Resource2.success(result))
                    } else {
                        liveData.setValue(Resource2.error(GosErrorException()))
                    }
                }
            },
                {
                    liveData.setValue(Resource2.error(GosErrorException()))
                })
        addDisposable(disposable)
        return liveData
    }
}
