/*
 * Asks the GOS manager for the package names in its "game" list and exposes them as a Resource2
 * LiveData. The subscription is stored with addDisposable, and release also releases the
 * GosManager. A success carries the list as is. Any error becomes a GosErrorException, so the
 * original throwable is not passed on.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.resource.GosErrorException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class GetGosGamePackageNameListTask(
    eventSrc: Unit
) : UseCase<Resource2<List<String>>, Unit>(eventSrc) {
    private val gosService: GosManager by inject()

    override fun release() {
        super.release()
        gosService.release()
    }

    override fun doTask(eventValue: Unit): LiveData<Resource2<List<String>>> {
        val disposable = gosService.getPackageNameList("game")
            .subscribe({ list ->
                Logger.debug("gos list size ${list.size}")
                // Both callbacks assign liveData.value directly, which LiveData only allows on the
                // main thread. That depends on the thread getPackageNameList delivers on.
                liveData.value = Resource2.success(list)
            }, {
                liveData.value = Resource2.error(GosErrorException())
            })
        addDisposable(disposable)
        // The liveData is returned at once and stays without a value until the subscription emits,
        // since no loading state is set first.
        return liveData
    }
}
