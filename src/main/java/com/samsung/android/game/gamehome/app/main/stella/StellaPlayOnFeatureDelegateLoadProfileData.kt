/*
 * Loads profile data for the play-on delegate within a given scope. One launched coroutine
 * triggers the availability load. A second combines profile settings, the styleAdded flag and
 * availability into triples for a TaggedHandler. The calling coroutine meanwhile collects added
 * game profiles with a collector that is given styleAdded, the flag shared with the combined flow.
 */
package com.samsung.android.game.gamehome.app.main.stella

import com.samsung.android.game.gamehome.secret.repository.StellaGameProfileAddAvailabilityRepository
import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.extension.rethrowIfNotOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.launch
import app.support.FlowCollectorCase
import app.support.MappedFlow
import app.support.SwitchRunnable
import app.task.TaggedHandler

/**
 * Silences the warning for a suspend function that also takes a CoroutineScope.
 */
@Suppress("SuspendFunctionOnCoroutineScope")
private class LoadProfileData(
    private val delegate: StellaPlayOnFeatureDelegate,
    private val switchRunnable: SwitchRunnable,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Starts false, so the combined flow's triples carry false until the collector changes it.
        val styleAdded = MutableStateFlow(false)

        scope.launch {
            (delegate.analytics.repository as StellaGameProfileAddAvailabilityRepository).loadProfileAddAvailability()
        }

        scope.launch {
            val settings = delegate.profileSettings
            val settingsFlow = d_2.i(MappedFlow(settings.dataStore.data, settings, 5))
            val availability = (delegate.analytics.repository as StellaGameProfileAddAvailabilityRepository).availabilityState
            // combine emits only after all three flows have emitted, then again on each change;
            // only shouldShowBadge is kept from availability.
            combine(
                settingsFlow,
                styleAdded,
                availability
            ) { items, isStyleAdded, state -> Triple(items, isStyleAdded, state.shouldShowBadge) }
                .collect(TaggedHandler(delegate, 21))
        }

        val profileFlow = delegate.profileUseCase.getAddedGameProfile(true)
        val collector = FlowCollectorCase(20, styleAdded, switchRunnable)
        try {
            // invoke suspends here until profile collection ends; the launched coroutines run on
            // in scope.
            profileFlow.collect(collector)
        } catch (e: AbortFlowException) {
            // The collector ends the collection early by aborting the flow
            e.rethrowIfNotOwner(collector)
        }
    }
}
