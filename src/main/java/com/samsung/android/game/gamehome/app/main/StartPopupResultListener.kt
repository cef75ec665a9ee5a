/*
 * Handles a start-popup result bundle by reading its step and launching the matching setup block
 * in the main fragment's lifecycle scope.
 */
package com.samsung.android.game.gamehome.app.main

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import logging.AppLogger

class StartPopupResultListener(private val fragment: MainFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        // A missing "step" key yields 0.
        val step = result.getInt("step")

        AppLogger.debug("StartPopupResult $step")
        fragment.lifecycleScope.launch(block = setupStartPopupBlock(fragment, step))
    }
}
