/*
 * Combines two accumulated-time counters into one total, capped at maxAccumulationTime. Progress,
 * usability and full charge are all judged from that capped total.
 */
package com.samsung.android.game.gamehome.data.model.gamification

data class AcceleratorData (
    var accumulationTimeA: Long,
    var accumulationTimeB: Long,
    var maxAccumulationTime: Long = DEFAULT_MAX_ACCUMULATION_TIME
) {

    companion object {
        private const val MINIMUM_TIME_TO_POSSIBLE_TO_USE = 60 * 1_000L; // 1 min

        private const val DEFAULT_MAX_ACCUMULATION_TIME = 60 * 60 * 1_000L // 60 min
        private const val MAXIMUM_MAX_ACCUMULATION_TIME = DEFAULT_MAX_ACCUMULATION_TIME * 5 // 5x default
        private const val EACH_ADD_ACCUMULATION_TIME_PER_CREATURE = 10 * 60 * 1_000L; // 10 min

        /**
         * Adds 10 min per creature to the 60 min default, up to 300 min. For example, 3 creatures
         * give 90 min and 25 give 310, capped to 300.
         */
        fun getMaxAccumulationTimeByCreatureCount(creatureCount: Int) =
            (DEFAULT_MAX_ACCUMULATION_TIME + creatureCount * EACH_ADD_ACCUMULATION_TIME_PER_CREATURE)
                .coerceAtMost(MAXIMUM_MAX_ACCUMULATION_TIME)
    }

    fun getAccumulationTime() = (accumulationTimeA + accumulationTimeB).coerceAtMost(maxAccumulationTime)

    /**
     * The divisor never drops below 60 min, which also avoids division by zero. For example, 30
     * min accumulated against a 90 min max gives 33.
     */
    fun getProgressPercentage(): Int =
        ((getAccumulationTime() * 100) / maxAccumulationTime.coerceAtLeast(DEFAULT_MAX_ACCUMULATION_TIME)).toInt()

    fun isAcceleratable() = getAccumulationTime() >= MINIMUM_TIME_TO_POSSIBLE_TO_USE

    /**
     * Equality holds whenever the raw sum reaches or passes the max, because of the cap.
     */
    fun isFullyCharged() = getAccumulationTime() == maxAccumulationTime

    /**
     * Clears only the counters and keeps maxAccumulationTime. Returns the same instance so calls
     * can chain.
     */
    fun init(): AcceleratorData {
        accumulationTimeA = 0L
        accumulationTimeB = 0L
        return this
    }
}
