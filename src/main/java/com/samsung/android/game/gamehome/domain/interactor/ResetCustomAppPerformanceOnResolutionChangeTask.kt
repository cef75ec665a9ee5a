/*
 * Resets the performance settings of every game the repository returns, and reports the outcome
 * through LiveData. doTask posts loading and then works on an IO thread. There it gathers distinct
 * package names and asks the GOS service for a reset. When the service answers, it prepares the
 * reset, applies each returned entry and posts success. If the request fails, it posts a
 * GosErrorException.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.gos.GosService
import com.samsung.android.game.gamehome.utility.resource.GosErrorException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class ResetCustomAppPerformanceOnResolutionChangeTask(initValue: Unit) :
    UseCase<Resource2<Boolean>, Unit>(initValue) {
    private val context: Context by inject()
    private val gos: GosService by inject()
    private val gameRepository: GameRepository by inject()

    override fun onRelease() {
        super.onRelease()
        // Releases the GOS service after the base class has run its own release steps.
        gos.dispose()
    }

    override fun doTask(initValue: Unit): LiveData<Resource2<Boolean>> {
        setResult(Resource2.loading(null))
        onIoThread {
            // Games that share a package name would otherwise send the same package twice.
            val packageNames = gameRepository.getGames().map { it.packageName }.distinct()
            val disposable = gos.resetPerformance(context, packageNames)
                .subscribe({ response ->
                    gos.prepareReset(context, packageNames)

                    response.forEach {
                        it.applyPerformance(context)
                    }

                    gos.resetPerformance(context, packageNames)
                    setResult(Resource2.success(true))
                }, { error ->
                    setResult(Resource2.error(GosErrorException(), null))
                })
            // Registering the subscription lets it be disposed together with the use case.
            addDisposable(disposable)
        }

        return liveData
    }
}
