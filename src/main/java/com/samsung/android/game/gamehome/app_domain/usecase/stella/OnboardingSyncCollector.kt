/*
 * Receives Boolean values and passes each one to the banner repository's onboarding sync, so it
 * can directly collect a flow result.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.stella

import com.samsung.android.game.gamehome.data.repository.stella.StellaEntryBannerRepositoryImpl
import component.ComponentHolder
import kotlinx.coroutines.flow.FlowCollector
import app.logging.Forest
import java.util.concurrent.CancellationException

class OnboardingSyncCollector(
    private val componentHolder: ComponentHolder,
) : FlowCollector<Boolean> {

    /**
     * Any failure, including a failed cast to the concrete repository type, is logged by class
     * name only and swallowed. Cancellation is rethrown so the collecting coroutine still stops.
     */
    override suspend fun emit(value: Boolean) {
        try {
            (componentHolder.stellaBannerRepository as StellaEntryBannerRepositoryImpl).syncOnboarding(value)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Forest.info("[StellaBanner] failed to synchronize onboarding: ${e::class.java.simpleName}")
        }
    }
}
