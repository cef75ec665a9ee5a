package com.samsung.android.game.gamehome.bigdata.define

/**
 * Key for game home event log.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class FeatureLogKey {
    /**
     * Only these constant values reach runtime; the SOURCE-retained annotation itself does not.
     */
    companion object {
        const val MUTE = "eventlog_mute"
        const val PRIORITY_MODE = "eventlog_prioritymode"
    }
}
