/*
 * Holds one game-profile add-availability state in a StateFlow and fetches it on demand, so
 * concurrent refresh callers share one in-flight fetch. All state, job and generation changes
 * happen under one lock. invalidate bumps the generation, resets the state and cancels the pending
 * fetch, so a fetch started before it cannot publish over the reset.
 */
package com.samsung.android.game.gamehome.secret.repository

import app.logging.Forest
import app.stella.model.StellaGameProfileAddAvailabilityState
import com.samsung.android.game.gamehome.secret.api.StellaGameProfileAddAvailabilitySource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class StellaGameProfileAddAvailabilityRepository(
    private val api: StellaGameProfileAddAvailabilitySource,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
) {
    private val lock = Any()
    private val state = MutableStateFlow(StellaGameProfileAddAvailabilityState())
    val availability: StateFlow<StellaGameProfileAddAvailabilityState> by lazy { state.asStateFlow() }
    private var refreshJob: Deferred<Unit>? = null
    /**
     * Counts invalidations; a fetch publishes only if this still equals the value it captured.
     */
    private var generation: Long = 0

    fun invalidate() {
        val oldJob = synchronized(lock) {
            generation += 1
            state.value = StellaGameProfileAddAvailabilityState()
            refreshJob.also { refreshJob = null }
        }
        oldJob?.cancel()
    }

    suspend fun refresh(): StellaGameProfileAddAvailabilityState {
        val job = synchronized(lock) {
            // A completed job is replaced, so each refresh after one finishes runs a new fetch,
            // while a running or not-yet-started job is reused.
            refreshJob?.takeUnless { it.isCompleted } ?: run {
                // The generation is captured when the task is created, so a later invalidate discards its result
                val currentGeneration = generation
                state.value = state.value.copy(isLoading = true)
                scope.async(
                    context = dispatcher,
                    start = CoroutineStart.LAZY
                ) { fetchAndPublish(currentGeneration) }.also { refreshJob = it }
            }
        }

        // The job is lazy so it starts outside the lock; start does nothing for a job already
        // running.
        job.start()
        job.await()
        return availability.value
    }

    private suspend fun fetchAndPublish(generation: Long) {
        val sessionInfo = try {
            api.get()
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            Forest.warn("[Stella] Failed to query game profile add availability: $ex")
            null
        }

        synchronized(lock) {
            if (this.generation != generation) {
                return
            }

            // On failure only isLoading is cleared, keeping any earlier availability.
            state.value = sessionInfo?.let {
                StellaGameProfileAddAvailabilityState(availability = it)
            } ?: state.value.copy(isLoading = false)
        }
    }
}
