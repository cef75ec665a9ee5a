/*
 * Tracks which required init events have arrived and signals once all of them are present. Each
 * event passed to doTask adds or removes states in initSet, and the events that are not required
 * only remove states. Readiness is checked before and after each change. A success is posted only
 * when the set becomes complete, so a PAUSE followed by new SHOW_PET and UPDATE_SCORE events posts
 * again with the next counter value.
 */
package com.samsung.android.game.gamehome.gamelab.domain

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.utility.resource.Resource

class GameLabInitTask(
    initValue: GameLabInitTask.InitState? = null
) : UseCase<Resource<Int>, GameLabInitTask.InitState>(
    initValue
) {
    private val initSet = mutableSetOf<InitState>()

    /**
     * Counter carried in each posted success; it starts at 0 and rises by one per transition.
     */
    private var counterS = 0

    override fun doTask(eventValue: InitState): LiveData<Resource<Int>> {
        val wasInit = isInitialized()
        when (eventValue) {
            InitState.HIDE_PET -> {
                initSet.remove(InitState.SHOW_PET)
            }
            InitState.LOADED_NAME,
            InitState.LOADED_WELCOME,
            InitState.UPDATE_SCORE,
            InitState.SET_IDLE,
            InitState.SHOW_PET -> {
                initSet.add(eventValue)
            }
            InitState.REQUEST_IDLE -> {
                initSet.remove(InitState.SET_IDLE)
            }
            InitState.PAUSE -> {
                initSet.remove(InitState.SHOW_PET)
                initSet.remove(InitState.UPDATE_SCORE)
            }
        }

        val ok = isInitialized()
        GLog.d("send = $eventValue, was = $wasInit, ok = $ok")
        // Post only on the transition into the initialized state
        if (ok && !wasInit) {
            liveData.postValue(Resource.success(counterS++))
        }
        return liveData
    }

    private fun isInitialized(): Boolean {
        val sorted = initSet.toList().sorted()
        // Returns false at the first required state that is missing.
        InitState.listRequired().forEach {
            if (!sorted.contains(it)) {
                GLog.d("not contain $it")
                return false
            }
        }
        return true
    }

    enum class InitState(
        val reqiured: Boolean = true
    ) {
        LOADED_NAME,
        LOADED_WELCOME,
        UPDATE_SCORE,
        SET_IDLE,
        SHOW_PET,
        /**
         * false marks an event that never enters initSet and only clears other states.
         */
        PAUSE(false),
        REQUEST_IDLE(false),
        HIDE_PET(false);

        companion object {
            /**
             * Collects the first five constants, the ones whose reqiured is true.
             */
            fun listRequired(): List<InitState> {
                val list = mutableListOf<InitState>()
                values().forEach {
                    if (it.reqiured) {
                        list.add(it)
                    }
                }
                return list.sorted()
            }
        }
    }
}
