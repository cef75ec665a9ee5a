/*
 * Fetches the current performance mode from the injected GosService and exposes it as a Resource
 * through the inherited liveData. It first publishes a loading state, then does the lookup inside
 * onIoThread, where the success or error outcome is published. onRelease releases the service
 * after the base release.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.gos.GosService
import com.samsung.android.game.gamehome.gos.define.GosPerformanceMode
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.resource.GosErrorException
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class GetPerformanceModeTask(eventValue: Unit?) : UseCase<Resource<GosPerformanceMode>, Unit>(eventValue) {

    private val gosService by inject<GosService>()

    override fun onRelease() {
        super.onRelease()
        gosService.release()
    }

    override fun doTask(eventValue: Unit): LiveData<Resource<GosPerformanceMode>> {
        // Loading is published before any IO work starts, so observers see it first.
        setResult(Resource.loading(null))
        onIoThread {
            // The first callback logs the mode and publishes it as success. The second logs the
            // throwable and publishes a GosErrorException in its place. The handle from t goes to
            // addDisposable.
            addDisposable(gosService.getPerformanceMode().t({
                Logger.info("mode is $it")
                setResult(Resource.success(it))
            }, {
                Logger.error(it)
                setResult(Resource.error(GosErrorException()))
            }))
        }
        // Returns at once; the result is set later.
        return liveData
    }
}
