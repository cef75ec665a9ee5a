/*
 * Holds the state of one hatching card: LiveData for hatchery, accelerator and summary data, plus
 * the hatched creature. Each predicate reads the current LiveData value when it is called, and
 * missing values fall back to fixed defaults. tryToHatchImmediately makes a random roll and calls
 * its callback only on success.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection

import androidx.lifecycle.MutableLiveData

import com.samsung.android.game.gamehome.data.model.gamification.AcceleratorData
import com.samsung.android.game.gamehome.data.model.gamification.HatcheryData
import com.samsung.android.game.gamehome.domain.data.GamificationSummary
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Creature

import java.util.concurrent.ThreadLocalRandom

class HatchingCardItem {
    val hatcheryData = MutableLiveData<HatcheryData>()
    val acceleratorData = MutableLiveData<AcceleratorData>()
    val summaryData = MutableLiveData<GamificationSummary>()

    var hatchedCreature: Creature? = null

    fun isExistHatchedCreature() = hatchedCreature != null
    fun currentHatcheryData() = hatcheryData.value
    fun hasCompletedMission() = summaryData.value?.hasCompletedMission() ?: false
    /**
     * A missing summary counts as having ready eggs, and so does any eggReadyCount other than 0.
     */
    fun hasReadyEggs() = summaryData.value?.eggReadyCount != 0 || summaryData.value == null
    fun isHatchingFinished() = currentHatcheryData()?.isSuccess() ?: false
    /**
     * False once hatching has succeeded, and also false when accelerator data is missing.
     */
    fun canUseAccelerator(): Boolean =
        isHatchingFinished().not() && (acceleratorData.value?.isAcceleratable() ?: false)
    /**
     * Integer division into tens: 0–9 gives 0, 45 gives 4 and 100 gives 10.
     */
    fun getAcceleratorPercentIndex(): Int = (getAcceleratorPercent() / 10)

    fun getAcceleratorPercent(): Int =
        acceleratorData.value?.getProgressPercentage() ?: 0

    fun tryToHatchImmediately(hatchedEvent: () -> Unit) {
        // A uniform value in [0, 100).
        val randomPercent: Double = ThreadLocalRandom.current().nextDouble(0.0, 100.0)
        // True only when the roll is below 1, so about a 1% chance; otherwise hatchedEvent is not
        // called.
        val isShowEggHatchAnimation = RANDOM_HATCH_SUCCESS_PERCENT > randomPercent
        if (isShowEggHatchAnimation) {
            hatchedEvent()
        }
    }

    companion object {
        private const val RANDOM_HATCH_SUCCESS_PERCENT = 1
    }
}
