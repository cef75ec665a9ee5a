/*
 * Tracks hatching of one egg over a window from startTime to endTime, where endTime converts the
 * egg's hatching time from hours. Percentage, remaining time, image stage and success are all
 * measured from curTime against that window.
 */
package com.samsung.android.game.gamehome.data.model.gamification

import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Egg
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Resource

data class HatcheryData(
    val egg: Egg,
    val startTime: Long = System.currentTimeMillis(),
    var curTime: Long = startTime,
    val endTime: Long = startTime + egg.hatchingTime * 60 * 60 * 1_000L, // hour to millisecond
    var lastTimerStamp: Long = 0L,
) {
    companion object {
        private const val FIRST_STEP_PERCENT = 10
        private const val SECOND_STEP_PERCENT = 35
        private const val THIRD_STEP_PERCENT = 70
        private const val FOURTH_STEP_PERCENT = 100
    }

    private fun isZeroHatchingTime() = egg.hatchingTime == 0L

    /**
     * A zero hatching time or an empty window reports 100, so the division never sees zero. For
     * example, a 2-hour egg 30 min in gives 25.
     */
    fun getProgressPercentage(): Int {
        val curTimeDiff = (curTime - startTime)
        val totalTimeDiff = (endTime - startTime)
        return if(!isZeroHatchingTime() && totalTimeDiff > 0) {
            ((curTimeDiff * 100) / totalTimeDiff).toInt().coerceAtMost(100)
        } else 100
    }

    /**
     * Clamped at zero, so passing endTime never yields a negative value.
     */
    fun getRemainTime(): Long = if(isZeroHatchingTime()) 0L else (endTime - curTime).coerceAtLeast(0L)

    /**
     * Returns null when no resource's index matches the current stage key.
     */
    fun getEggImageResource(): Resource? = getImageStepIndex().let { imageStepIndex ->
        egg.resourceList.find { it.index == imageStepIndex }
    }

    /**
     * Stage keys are chosen by thresholds. For example, 25% gives "10to35", and only 100% gives
     * "done".
     */
    fun getImageStepIndex() = getProgressPercentage().let {
        when {
            it < FIRST_STEP_PERCENT -> "0to10"
            it < SECOND_STEP_PERCENT -> "10to35"
            it < THIRD_STEP_PERCENT -> "35to70"
            it < FOURTH_STEP_PERCENT -> "70to99"
            else -> "done"
        }
    }

    /**
     * Progress then reads 100, the stage becomes "done" and isSuccess turns true.
     */
    fun finishToHatchImmediately() { curTime = endTime }

    fun isSuccess() = curTime >= endTime
}
