/*
 * Logs a failed config update at debug level without rethrowing it.
 */
package com.samsung.android.game.gamehome.app.home.viewmodel

import logging.Logger

class UpdateConfigErrorHandler {

    suspend operator fun invoke(t: Throwable) {
        Logger.d("updateConfig exception $t")
    }
}
