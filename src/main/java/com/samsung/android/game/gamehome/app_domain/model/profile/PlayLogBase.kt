package com.samsung.android.game.gamehome.app_domain.model.profile

/**
 * Base of the play log items; [logType] tells the kind of item
 */
abstract class PlayLogBase(val logType: Int) {
    /**
     * This empty companion lets extensions be declared on PlayLogBase.Companion.
     */
    companion object
}
