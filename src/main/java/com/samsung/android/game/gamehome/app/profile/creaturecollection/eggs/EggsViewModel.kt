/*
 * Gives the egg screen its list of ready eggs and records how many there are in analytics. The
 * tracker and hatch use case are public so that EggsFragment can call them directly.
 */
package com.samsung.android.game.gamehome.app.profile.creaturecollection.eggs

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.samsung.android.game.gamehome.bigdata.BigDataTracker
import com.samsung.android.game.gamehome.domain.usecase.gamification.HatchEggUseCase
import com.samsung.android.game.gamehome.domain.usecase.gamification.MissionUsecase
import model.EggItem
import com.samsung.android.game.gamehome.bigdata.BigDataEvents

class EggsViewModel(
    application: Application,
    private val getEggsUseCase: MissionUsecase,
    val bigData: BigDataTracker,
    val hatchEggUseCase: HatchEggUseCase
) : AndroidViewModel(application) {

    /**
     * Keeps only entries whose status is exactly "ready" and wraps each one in an EggItem. An
     * exception from getEggs becomes a failed Result instead of propagating. For example, with 5
     * eggs of which 3 are ready, the list holds 3 items and EggNum is 3.
     */
    suspend fun getEggList(): Result<List<EggItem>> {
        val result = runCatching {
            getEggsUseCase.getEggs(false).filter {
                it.status == "ready"
            }.map {
                EggItem(it)
            }
        }

        result.takeIf { it.isSuccess }?.let {
            val eggNum = it.getOrThrow().size
            val screenBuilder = bigData.eventBuilder(
                BigDataEvents.EGG_CATEGORY_COUNT
            )
            screenBuilder.put(eggNum, "EggNum")
            screenBuilder.send()

        }

        // A failure still sends one count event, with EggNum 0, so each call logs exactly one
        // event. The Result is returned unchanged so that the fragment can branch on the exception
        // type.
        result.takeIf { it.isFailure }?.let {
            val screenBuilder = bigData.eventBuilder(
                BigDataEvents.EGG_CATEGORY_COUNT
            )
            screenBuilder.put(0, "EggNum")
            screenBuilder.send()
        }

        return result
    }
}
