package com.samsung.android.game.gamehome.app.home.viewmodel

import logging.Logger

/**
 * Logs a failed account flow and refreshes the home list.
 */
internal class AccountErrorHandler(
    private val viewModel: HomeViewModel,
    private val exception: Throwable
) {
    /**
     * Runs from the account flow's catch, so the home list still loads after the failure.
     */
    suspend operator fun invoke() {
        Logger.error("getEncryptedAccessToken error ${exception.localizedMessage}")
        viewModel.updateHomeList()
    }
}
